/*
 * Empty subclass of ListBean typed by GwBean, with no fields of its own.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.ListBean;

public class GwListBean extends ListBean<GwBean> {
}
