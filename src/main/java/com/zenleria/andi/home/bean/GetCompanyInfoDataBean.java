/*
 * Extends ListBean of GetCompanyInfoBean and adds one company field of the same type.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.ListBean;

public class GetCompanyInfoDataBean extends ListBean<GetCompanyInfoBean> {

    public GetCompanyInfoBean company;
}
