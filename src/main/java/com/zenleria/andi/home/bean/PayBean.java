package com.zenleria.andi.home.bean;

import java.io.Serializable;

public class PayBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored instances readable after compatible field changes.
     */
    private static final long serialVersionUID = -3679417966470423292L;
    /**
     * appid : <APP_ID>
     * noncestr : <NONCE_STR>
     * package : Sign=WXPay
     * partnerid : <PARTNER_ID>
     * prepayid : <PREPAY_ID>
     * sign : <SIGNATURE>
     * timestamp : 1599284345
     */

    public String appid;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
}
