/*
 * Generic response envelope carrying a status code, messages, one data item or an item list, and
 * inherited paging counters.
 */
package com.zenleria.base.bean;

import java.util.List;

/**
 * 通用返回数据, 带分页属性
 */
public class MessageInfo<T extends MessageInfo> extends PagerVO {
    public long code;
    public String message;
    public String msg;
    public String sign;
    public int status;
    public Long timestamp;
    public T data;
    public List<T> list;

}
