/*
 * Empty response bean that adds no fields to its generic MessageInfo base.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class TextBean extends MessageInfo<TextBean> {
}
