/*
 * Empty subclass that types MessageInfo by AddressBean instead of by itself.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class AddressListBean extends MessageInfo<AddressBean> {
}
