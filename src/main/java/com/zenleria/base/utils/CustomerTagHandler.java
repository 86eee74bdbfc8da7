package com.zenleria.base.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 处理 &lt;font color='#xxxxxx' size='18'&gt;：color 为文字颜色，size 为字号（dp，可带 "dp"）。
 * 与 HtmlParser 一起使用，HtmlParser 把标签的属性传进来。
 */
public class CustomerTagHandler implements Html.TagHandler {
    private final Deque<Object[]> opened = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Tags reach here without their attributes; the font tag is handled with them below.
    }

    /** 返回 true 表示标签已在此处理 */
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        if (!"font".equalsIgnoreCase(tag)) {
            return false;
        }
        if (opening) {
            opened.push(new Object[]{output.length(), attributes.getValue("color"), attributes.getValue("size")});
        } else if (!opened.isEmpty()) {
            Object[] o = opened.pop();
            int start = (Integer) o[0];
            int end = output.length();
            if (start < end) {
                String color = (String) o[1];
                String size = (String) o[2];
                if (color != null && !color.trim().isEmpty()) {
                    try {
                        output.setSpan(new ForegroundColorSpan(Color.parseColor(color.trim())), start, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (IllegalArgumentException ignored) {
                        // an unknown colour leaves the text as it is
                    }
                }
                if (size != null) {
                    try {
                        int dp = Integer.parseInt(size.trim().replace("dp", "").replace("px", "").trim());
                        output.setSpan(new AbsoluteSizeSpan(dp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (NumberFormatException ignored) {
                        // a size that is no number leaves the text size as it is
                    }
                }
            }
        }
        return true;
    }
}
