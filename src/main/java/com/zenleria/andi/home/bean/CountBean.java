package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/**
 * 信息返回统计
 */
public class CountBean extends MessageInfo<CountBean> {
}
