package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*取件信息*/
public class ExpressInfoBean extends MessageInfo<ExpressInfoBean> {

    /*快递信息*/
    public ExpressBean info;
}
