package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*快递下单*/
public class ExpressPlaceBean extends MessageInfo<ExpressPlaceBean> {

    /*订单信息*/
    public OrderBean order;
}
