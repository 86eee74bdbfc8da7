package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

public class WalletTxInfoBean extends MessageInfo<WalletTxInfoBean> {


    /**
     * The same class serves as both wrapper and record: txOrder carries the transaction and
     * bankCard the card.
     */
    public WalletTxInfoBean txOrder;
    public BankCardBean bankCard;

    /**
     * id	integer
     * ID
     * order_type	integer
     * 订单类型，1为充值，2为提现
     * amount	double
     * 提交提现金额
     * tx_service_rate	double
     * 手续费率，百分比，如0.88%，则是 0.88
     * tx_service_fee	double
     * 手续费,金额
     * tx_actual_amount	double
     * 提现实际金额
     * tx_bank_card_id	integer
     * 提现绑定银行卡关联ID
     * tx_refuse_msg	string
     * 拒绝（审核没通过）原因说明
     * tx_first_verify_at	integer
     * 第一次审核时间戳
     * tx_second_verify_at	integer
     * 第二次审核时间戳
     * tx_refuse_at	integer
     * 审核拒绝时间戳
     * platform	string
     * 平台标识（后台，用户操作）:background，user
     * type	string
     * 类型：recharge-充值，withdraw-提现
     * type_order_id	integer
     * 第三方支付：充值订单id，提现：提现表id
     * status	string
     * 支付状态，待支付/未审核/已审核待后台放款/已放款/审核不通过，wait-pay/to-audit/to_examine_by_admin/to-payout/refused
     * created_by	string
     * 创建者说明
     * created_at	integer
     * 创建时间
     * updated_by	string
     * 修改者说明
     * updated_at	integer
     * 修改时间
     */

    public int id;
    /**
     * Money fields are strings. The tx_service_rate value is a percent figure: 0.88 means 0.88%,
     * so a withdrawal of 100.00 at that rate has a fee of 0.88.
     */
    public String amount;
    public String type_order_id;
    public String type;
    public String tx_service_rate;
    public String tx_actual_amount;
    public String tx_service_fee;
    public String tx_bank_card_id;
    /**
     * The time fields are boxed Long, so a missing value stays null instead of becoming 0.
     */
    public Long tx_first_verify_at;
    public Long tx_second_verify_at;
    public Long tx_refuse_at;
    public Long updated_at;
    public String tx_refuse_msg;
    public String yii_app_id;
    public String platform;
    public String updated_by;
    public String status_tx;
    public Long created_at;
    public String created_by;
    public String type_orderno;
    public String explain;
    /**
     * orderno	string
     * 订单号
     * status_trade	string
     * 交易状态，支付中，支付失败，等待退款，已退款，支付完成
     * pay_at	integer
     * 支付时间戳
     * refund_at	integer
     * 订单退款时间（支付宝退款就算退款了，微信回调才算退款成功）
     */

    public String orderno;
    public String status_trade;
    /**
     * pay_at and refund_at are strings here, unlike the Long time fields above.
     */
    public String pay_at;
    public String refund_at;

}
