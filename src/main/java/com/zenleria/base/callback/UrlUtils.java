/*
 * Holds the absolute addresses of the server endpoints the client calls, each formed by appending
 * a fixed path to one base address. The base comes from the system property andi.api.url, with a
 * built-in default when the property is unset. All fields are static and are computed once, in
 * declaration order, when the class is first initialized, so each endpoint field captures the base
 * as it stood at that moment. The fields are public and non-final, so any caller can overwrite a
 * single address, and nothing here recomputes the others afterwards.
 */
package com.zenleria.base.callback;

public class UrlUtils {
    /**
     * Not final, but reassigning it at runtime does not change the other fields, which were
     * already concatenated from this value. To move every endpoint, set the system property
     * andi.api.url before this class is first initialized.
     */
    public static String URL = System.getProperty("andi.api.url", "https://www.courier-service.example/api");
    /**
     * Joining is plain string concatenation with no separator handling, so a base of B yields
     * B/site/login1, and a base that itself ends in a slash produces a doubled slash. This line
     * and every later one read URL by simple name, which Java allows only because URL is declared
     * above them; moving URL below them fails to compile.
     */
    public static String SITE_LOGIN = URL + "/site/login1";//登录
    /**
     * The three login addresses differ only in their trailing digit; each is a separate endpoint,
     * and which one a request uses is chosen by the caller, not here.
     */
    public static String SITE_LOGIN_2 = URL + "/site/login2";
    public static String SITE_LOGIN_3 = URL + "/site/login3";
    public static String SITE_SEND_LOGIN_CODE = URL + "/site/send-login-code";
    public static String USER_FILE_UPLOAD = URL + "/user/file/upload";
    //获取手机注册验证码
    public static String SITE_SEND_SIGNUP_CODE = URL + "/site/send-signup-code";
    //注册
    public static String SITE_SIGNUP = URL + "/site/signup";
    //升级
    public static String PUBLIC_GET_API_DATA_UPDATE_INFO = URL + "/public/get-api-data-update-info";
    //获取设置密码验证码
    public static String SITE_SEND_RESET_PASSWORD_CODE = URL + "/site/send-reset-password-code";
    public static String SITE_SEND_WECHAT_BIND_CODE = URL + "/site/send-wechat-bind-code";
    public static String SITE_WECHAT_BIND = URL + "/site/wechat-bind";
    //设置密码
    public static String SITE_RESET_PASSWORD = URL + "/site/reset-password";
    //获取网点信息
    public static String USER_DOT_GET_DOT_INFO_BY_ID = URL + "/user/dot/get-dot-info-by-id";
    //获取修改手机号的验证码
    public static String USER_SETTING_SEND_UPDATE_MOBILE_CODE = URL + "/user/setting/send-update-mobile-code";
    //修改手机号
    public static String USER_SETTING_UPDATE_MOBILE = URL + "/user/setting/update-mobile";
    //获取首页信息
    public static String USER_INFO_INDEX = URL + "/user/info/index";
    //获取或者搜索专送单
    public static String USER_COURIER_GET_EXCLUSIVE_PACKAGE_LIST = URL + "/user/courier/get-exclusive-package-list";
    //识别用户地址
    public static String PUBLIC_IDENTIFY_USER_ADDRESS = URL + "/public/identify-user-address";
    /**
     * The field name contains INFO but the path does not; the request goes to
     * /user/setting/update-avatar, alongside the other /user/setting endpoints.
     */
    public static String USER_INFO_SETTING_UPDATE_AVATAR = URL + "/user/setting/update-avatar";
    //获取物品信息
    public static String PUBLIC_GET_CARGO_TYPES = URL + "/public/get-cargo-types";
    //提交认证
    public static String USER_VALIDATE_REALNAME = URL + "/user/validate/realname";
    //获取认证状态
    public static String USER_VALIDATE_GET_STATUS_REALNAME = URL + "/user/validate/get-status-realname";
    //申请成为网点
    public static String USER_DOT_APPLY = URL + "/user/dot/apply";
    public static String USER_DOT_UPDATE = URL + "/user/dot/update";
    public static String PUBLIC_GET_JSON_FILTER_PARAMS = URL + "/public/get-json-filter-params";
    //获取网点信息
    public static String USER_COURIER_GET_DOT = URL + "/user/courier/get-dot";
    /**
     * These three share the /user/setting prefix; the notify pair splits writing and reading into
     * two paths, set-is-receive-notify and get-is-receive-notify.
     */
    public static String USER_SETTING_DELETE = URL + "/user/setting/delete";
    public static String USER_SETTING_SET_IS_RECEIVE_NOTIFY = URL + "/user/setting/set-is-receive-notify";
    public static String USER_SETTING_GET_IS_RECEIVE_NOTIFY = URL + "/user/setting/get-is-receive-notify";
    public static String ORDER_EXPRESS_PLACE = URL + "/order/express/place";
    public static String ORDER_EXPRESS_CALC_PRICE = URL + "/order/express/calc-price";
    public static String ORDER_EXPRESS_GRAB = URL + "/order/express/grab";
    public static String ORDER_EXPRESS_PRICING = URL + "/order/express/pricing";
    public static String ORDER_EXPRESS_PICK_UP = URL + "/order/express/pick-up";
    public static String ORDER_EXPRESS_SONG_DA_DOT = URL + "/order/express/song-da-dot";
    //获取常用电话
    public static String ORDER_DISPATCH_STAGE_COMMONLY_USED_MOBILES = URL + "/order/dispatch/stage-commonly-used-mobiles";
    public static String ORDER_DISPATCH_PRINT = URL + "/order/dispatch/print";
    public static String PUBLIC_APP_VERSIONS = URL + "/public/app-versions";
    /**
     * The field name ends in VERSIONS but the path is last-app-version, singular, while the field
     * above targets app-versions; keep the path string exactly as written.
     */
    public static String PUBLIC_LAST_APP_VERSIONS = URL + "/public/last-app-version";
    /**
     * Both WeChat fields resolve under /user/setting even though their names lack the USER prefix;
     * the path segment is spelled ubind-wechat, matching the field name.
     */
    public static String SETTING_BIND_WECHAT = URL + "/user/setting/bind-wechat";
    public static String SETTING_UBIND_WECHAT = URL + "/user/setting/ubind-wechat";
    /**
     * The COURIER_ fields from here resolve under /user/courier, the same prefix used by the
     * USER_COURIER_ fields elsewhere in this class.
     */
    public static String COURIER_UPDATE_TOWN = URL + "/user/courier/update-town";
    public static String COURIER_ESTIMATE_TOBE_INCOME = URL + "/user/courier/estimate-tobe-income";
    public static String COURIER_TAKE_ORDER_EXCLUSIVE_PACKAGE = URL + "/user/courier/take-order-exclusive-package";
    public static String COURIER_SET_EXCLUSIVE_PACKAGE_PRICE = URL + "/user/courier/set-exclusive-package-price";
    public static String ORDER_EXPRESS_PAY = URL + "/order/express/pay";
    //获取地区列表
    public static String PUBLIC_GET_AREAS = URL + "/public/get-areas";
    public static String USER_AREA_LIST_ADDRESS = URL + "/user/area/list-address";
    public static String USER_AREA_ADD_ADDRESS = URL + "/user/area/add-address";
    public static String USER_AREA_DELETE_ADDRESS = URL + "/user/area/delete-address";
    public static String USER_AREA_UPDATE_ADDRESS = URL + "/user/area/update-address";
    public static String PUBLIC_TEST_PAY = URL + "/public/test-pay";
    public static String ORDER_DEPOSIT_PLACE = URL + "/order/deposit/place";
    public static String ORDER_DEPOSIT_PAY = URL + "/order/deposit/pay";
    public static String COURIER_GENERATE_AGENT_PLACE_EXPRESS_ORDER_URL = URL + "/user/courier/generate-agent-place-express-order-url";
    public static String ORDER_EXPRESS_LIST = URL + "/order/express/list";
    public static String ORDER_EXPRESS_INFO = URL + "/order/express/info";
    public static String ORDER_EXPRESS_DELETE = URL + "/order/express/delete";
    public static String ORDER_EXPRESS_CANCEL = URL + "/order/express/cancel";
    public static String USER_COURIER_EXPRESS_LIST = URL + "/user/courier/express-list";
    /**
     * Although their names carry no PUBLIC prefix, both addresses resolve under /public.
     */
    public static String CANCEL_REASON_LIST = URL + "/public/cancel-reason-list";
    public static String GET_AREA_TREE = URL + "/public/get-area-tree";
    public static String USER_COURIER_APPLY = URL + "/user/courier/apply";
    public static String USER_COURIER_LOGOFF = URL + "/user/courier/logoff";
    public static String USER_COURIER_CANCEL_LOGOFF = URL + "/user/courier/cancel-logoff";
    public static String USER_COURIER_CANCEL_EXCLUSIVE_PACKAGE = URL + "/user/courier/cancel-exclusive-package";
    public static String USER_COURIER_GET_DOTS = URL + "/user/courier/get-dots";
    /**
     * This wallet address lives under /order/wallet, whereas the other wallet fields in this class
     * use /user/wallet.
     */
    public static String ORDER_WALLET_TX_INFO = URL + "/order/wallet/tx-info";
    public static String USER_WALLET_GET_AMOUNT = URL + "/user/wallet/get-amount";
    public static String USER_BANK_CARD_ADD = URL + "/user/bank-card/add";
    public static String USER_BANK_CARD_LIST = URL + "/user/bank-card/list";
    public static String USER_BANK_CARD_UPDATE = URL + "/user/bank-card/update";
    public static String USER_BANK_CARD_DELETE = URL + "/user/bank-card/delete";
    public static String USER_BANK_CARD_GET_TX_CARD = URL + "/user/bank-card/get-tx-card";
    public static String USER_COURIER_CAN_ONE_KEY_PRINT = URL + "/user/courier/can-one-key-print";
    public static String USER_COURIER_IS_BIND_DOT = URL + "/user/courier/is-bind-dot";
    /**
     * Both addresses resolve under /order/express whatever the spelling of the field names, so
     * they share a prefix with ORDER_EXPRESS_LIST and the other express-order fields.
     */
    public static String ORDEUR_EXPRESS_ONE_KEY_PRINT = URL + "/order/express/one-key-print";
    public static String ORDEUR_EXPRESS_ONE_KEY_PRINT_SUCCESS = URL + "/order/express/one-key-print-success";

    //获取渠道
    public static String PUBLIC_GET_EXPRESS_CHANNELS = URL + "/public/get-express-channels";
    /**
     * The DISPATCH_ prefix does not fix the path base: most of these resolve under
     * /order/dispatch, including this one, but DISPATCH_GET_YOUR_ORDERS, DISPATCH_ORDER_OPT_INFO,
     * DISPATCH_ORDER_DELETE and DISPATCH_ORDER_STAGE_SEARCH resolve under /user/dispatch.
     */
    public static String DISPATCH_ORDER_LIST = URL + "/order/dispatch/order-list";
    public static String DISPATCH_ADD_OR_UPDATE_SOURCE = URL + "/order/dispatch/add-or-update-source";
    public static String DISPATCH_PLACE = URL + "/order/dispatch/place";//新增
    public static String DISPATCH_SOURCE_LIST = URL + "/order/dispatch/source-list";
    public static String DISPATCH_DELETE_SOURCE = URL + "/order/dispatch/delete-source";
    public static String DISPATCH_DELETE = URL + "/order/dispatch/delete";
    /**
     * The path segment reads pick-up-site, so searching the address strings for the field's
     * spelling finds nothing; DISPATCH_ADD_OR_UPDATE_PCIK_UP_SITE uses the same segment.
     */
    public static String DISPATCH_GET_DISPATCH_PCIK_UP_SITE = URL + "/order/dispatch/get-dispatch-pick-up-site";
    public static String DISPATCH_GET_TODAY_DISPATCH = URL + "/order/dispatch/get-today-dispatch";
    public static String DISPATCH_ADD_OR_UPDATE_PCIK_UP_SITE = URL + "/order/dispatch/add-or-update-pick-up-site";
    public static String DISPATCH_STATISTICS = URL + "/order/dispatch/statistics";
    public static String DISPATCH_GET_INFO_BY_EXPRESS_ORDERNO = URL + "/order/dispatch/get-info-by-express-orderno";
    /**
     * DISPATCH_INFO and USER_DISPATCH_INFO are different endpoints: the first is
     * /order/dispatch/info, the second /user/dispatch/order-info.
     */
    public static String DISPATCH_INFO = URL + "/order/dispatch/info";
    public static String USER_DISPATCH_INFO = URL + "/user/dispatch/order-info";
    public static String DISPATCH_BACK = URL + "/order/dispatch/back";
    public static String DISPATCH_MONTH_STATISTICS = URL + "/order/dispatch/month-statistics";//月统计(统计)
    public static String DISPATCH_BATCH_SEND_SMS_TO_RECIPIENT = URL + "/order/dispatch/batch-send-sms-to-recipient";//收件人批量短信通知
    public static String DISPATCH_SEND_SMS_TO_RECIPIENT = URL + "/order/dispatch/send-sms-to-recipient";//通知客户
    public static String DISPATCH_SUCCESS = URL + "/order/dispatch/success";// 妥投（统计）
    public static String DISPATCH_GET_YOUR_ORDERS = URL + "/user/dispatch/get-your-orders";
    public static String DISPATCH_ORDER_OPT_INFO = URL + "/user/dispatch/order-opt-info";//配单订单信息
    public static String DISPATCH_ORDER_DELETE = URL + "/user/dispatch/order-delete";
    public static String DISPATCH_ORDER_STAGE_SEARCH = URL + "/user/dispatch/stage-search";
    public static String DISPATCH_OPT_INFO = URL + "/order/dispatch/opt-info";
    public static String DISPATCH_SEARCH = URL + "/order/dispatch/search";
    public static String DISPATCH_SEARCH_LOG = URL + "/order/dispatch/search-log";
    /********************网点绑定********************/
    public static String USER_COURIER_UBIND_DOT = URL + "/user/courier/ubind-dot";
    public static String USER_COURIER_BIND_DOT = URL + "/user/courier/bind-dot";
    /********************消息列表********************/
    public static String USER_MESSAGE_LIST = URL + "/user/message/list";
    public static String USER_MESSAGE_UNREAD = URL + "/user/message/unread";
    public static String USER_MESSAGE_INFO = URL + "/user/message/info";
    /********************获取物流地理位置*****************/
    public static String APP_EXPRESS_ORDER_LOGISTICS_INFO = URL + "/order/express/trail-info";
    /*****************************发票*********************/
    public static String USER_INVOICE_LIST = URL + "/user/invoice/list";
    public static String USER_INVOICE_UPDATE = URL + "/user/invoice/update";
    public static String USER_INVOICE_ADD = URL + "/user/invoice/add";
    public static String USER_INVOICE_DELETE = URL + "/user/invoice/delete";
    /**
     * Separate from USER_SETTING_DELETE and from USER_COURIER_LOGOFF; the three addresses are
     * distinct paths and callers choose among them.
     */
    public static String USER_SETTING_LOG_OFF = URL + "/user/setting/log-off";
    /*****************************计价参数*********************/
    public static String PUBLIC_GET_CALC_PARAMS = URL + "/public/get-calc-params";
    /**
     * Holds one element, the value ORDER_EXPRESS_LIST had during initialization; assigning a new
     * string to ORDER_EXPRESS_LIST later does not change this array, and the array itself stays
     * writable by any caller. It compiles only because ORDER_EXPRESS_LIST is declared above it.
     */
    public static String[] urls = new String[]{ORDER_EXPRESS_LIST};
    //获取消费记录
    public static String USER_WALLET_GET_ORDERS = URL + "/user/wallet/get-orders";
    //钱包下单
    public static String USER_WALLET_PLACE_ORDERS = URL + "/user/wallet/place-order";
    //提现申请
    public static String USER_WALLET_PLACE_TX_APPLY = URL + "/user/wallet/tx-apply";
    //获取短信模板
    public static String MAIN_APP_SMS_TEMPLATE_LIST = URL + "/main/app/smsTemplateList";
}
