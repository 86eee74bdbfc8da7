package com.zenleria.base.bean;

/**
 * description 用于单独请求列表, 没有分页
 */
public class ListBean<Q extends MessageInfo> extends MessageInfo<Q> {

}
