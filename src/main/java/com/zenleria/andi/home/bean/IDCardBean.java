/*
 * Each map entry wraps its text in an inner WordsResult, so reading a value takes get(key).words.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

import java.util.Map;

public class IDCardBean extends MessageInfo {

    /*识别结果，key为字段名*/
    public Map<String, WordsResult> words_result;

    public class WordsResult extends MessageInfo {

        /*值*/
        public String words;
    }
}
