/*
 * Wraps a single keyword string; unlike the other beans it has no MessageInfo base.
 */
package com.zenleria.andi_knight.bean;

public class KeywordVo {

    public String keyword;

    public KeywordVo(String keyword) {
        this.keyword = keyword;
    }
}
