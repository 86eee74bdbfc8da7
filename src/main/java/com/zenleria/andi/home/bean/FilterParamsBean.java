/*
 * Groups filter strings on two levels: courier and shou_huo_ding_dan are Bean objects, and user is
 * a User holding two more Bean objects. Each Bean holds one String per list screen, all null until
 * set, and the inner classes are non-static, so building them by hand needs an outer instance.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*筛选条件参数*/
public class FilterParamsBean extends MessageInfo<FilterParamsBean> {

    public Bean courier;
    public Bean shou_huo_ding_dan;
    public User user;

    public class User extends MessageInfo {

        /*寄件*/
        public Bean ji_jian;
        /*订单*/
        public Bean ding_dan;
    }

    public class Bean extends MessageInfo {

        /*首页*/
        public String shou_ye;
        /*待取件*/
        public String dai_qu_jian;
        /*取消订单*/
        public String qu_xiao_ding_dan;
        /*待完成订单*/
        public String dai_wan_cheng_ding_dan;
        /*大厅*/
        public String da_ting;
        /*已取消*/
        public String yi_qu_xiao;
        /*已完成*/
        public String yi_wan_cheng;
        /*进行中*/
        public String jin_xing_zhong;
    }
}
