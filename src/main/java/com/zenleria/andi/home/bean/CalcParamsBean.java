package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*计算参数*/
public class CalcParamsBean extends MessageInfo<CalcParamsBean> {

    /*保价手续费率*/
    public double insuredPriceRate;
    /*服务费率*/
    public double txServiceRate;
}
