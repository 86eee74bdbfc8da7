/*
 * Holds only an id, starting at -1, on a raw, untyped MessageInfo base.
 */
package com.zenleria.andi_knight.bean;

import com.zenleria.base.bean.MessageInfo;

public class QuJianVo extends MessageInfo {

    public long id = -1;
}
