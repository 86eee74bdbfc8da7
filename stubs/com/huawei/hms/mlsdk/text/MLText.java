// Stand-in for Huawei ML Kit's recognised text (blocks of lines); the stand-in analyzer makes none.
package com.huawei.hms.mlsdk.text;

import java.util.ArrayList;
import java.util.List;

public class MLText {
    private final List<Block> blocks;

    public MLText(List<Block> blocks) {
        this.blocks = blocks == null ? new ArrayList<>() : blocks;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public static class Block {
        private final List<TextLine> contents;

        public Block(List<TextLine> contents) {
            this.contents = contents == null ? new ArrayList<>() : contents;
        }

        public List<TextLine> getContents() {
            return contents;
        }
    }

    public static class TextLine {
        private final String stringValue;

        public TextLine(String stringValue) {
            this.stringValue = stringValue;
        }

        public String getStringValue() {
            return stringValue;
        }
    }
}
