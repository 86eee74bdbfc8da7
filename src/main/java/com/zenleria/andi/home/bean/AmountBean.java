package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*资金基础*/
public class AmountBean extends MessageInfo<AmountBean> {

    /*可用余额（单位：元）*/
    public double amount = 0d;
}
