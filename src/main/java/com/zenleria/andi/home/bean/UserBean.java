package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/**
 * The id field is an int even though the sample shows it as a quoted string.
 */
public class UserBean extends MessageInfo<UserBean> {
    /**
     * {
     * "id":"10001",
     * "token":"<TOKEN>",
     * "idcard":"<ID_CARD_NO>",
     * "mobile":"<MOBILE>",
     * "userName":"示例用户",
     * "password":"<PASSWORD_HASH>",
     * "is_courier":"1",
     * "dot_belong":"0",
     * "realname_validate_status":"1",
     * "alipay_account":"",
     * "alipay_realname":"",
     * "auth_key":"<AUTH_KEY>",
     * "key":"<AUTH_KEY>",
     * "real_name":"示例用户"
     * }
     */

    public int id;
    public String token;
    public String idcard;
    /**
     * avatar
     * 头像地址
     * realname_validate
     * 是否实名认证与审核信息视图， 0为未认证或审核不通过，1为审核通过
     * realname_validate_status
     * 实名认证数据状态:
     * 0 用户首次上传认证信息,（注意根据前端情景，可能编辑）并等待后台人员审核;
     * 1后台人员通过审核;
     * 9 审核不通过,（可以编辑信息后再审核）
     */
    public String is_courier, dot_belong,
            mobile, userName, password, passWord, pay_password, auth_key, key, realname,deposit,
            wechat_openid,frozen,avatar;
    public ApplyBean courier_apply,dot_apply;
    public DepositBean courier_deposit,dot_deposit;
    public AreaBean courier_area;
    public double amount;//实时余额
    /**
     * Reuses StatusRealnameBean, whose lastLog holds the latest real-name submission and its
     * review reply.
     */
    public StatusRealnameBean realname_validate;
    public String pwd_back;
    public LastLogBean dot;
    /**
     * created_at is a long here, while created_at in most other beans is a string.
     */
    public long created_at;
}
