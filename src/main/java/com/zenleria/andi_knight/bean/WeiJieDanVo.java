/*
 * Declares no members of its own; all of its state comes from the raw MessageInfo base.
 */
package com.zenleria.andi_knight.bean;

import com.zenleria.base.bean.MessageInfo;

public class WeiJieDanVo extends MessageInfo{
}
