/*
 * Empty subclass of ListBean typed by BuildBean, with no fields of its own.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.ListBean;

public class BuildListBean extends ListBean<BuildBean> {

}
