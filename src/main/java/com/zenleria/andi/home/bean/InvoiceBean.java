package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*发票信息*/
public class InvoiceBean extends MessageInfo<InvoiceBean> {

    /*公司地址*/
    public String company_area;
    /*发票类型*/
    public long type;
    /*银行账号*/
    public String bank_account;
    /*联系电话*/
    public String tel;
    /*邮箱*/
    public String email;
    /*开户银行*/
    public String opened_bank;
    /*身份证号*/
    public String idcard;
    /*名称*/
    public String name;
    /*ID*/
    public long id;
    /*手机号码*/
    public String mobile;
    /*纳税人识别号*/
    public String tax_number;
}
