/*
 * TextView helper that parses HTML with itself as font handler; null text shows as empty.
 */
package com.zenleria.base.utils;

import android.widget.TextView;

/**
 * 把带 font 标签的文字显示到 TextView 上。
 */
public class HtmlTagHandler extends CustomerTagHandler {

    public void setText(TextView textView, String html) {
        textView.setText(HtmlParser.buildSpannedText(html == null ? "" : html, this));
    }
}
