package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/**
 * 获取手机基础信息最后更新日期/公用数据最后更新时间
 */
public class UpdateInfoBean extends MessageInfo<UpdateInfoBean> {
    /**
     * info : 信息
     * getApiExceptionCodeDesc : 接口异常code对应说明
     * getCalcParams : 上次更新时间 缓存起来
     * getCompanyInfo : 客户公司信息，短信内容中使用
     * getExpressChannels : 客户服务渠道及优惠份数，登录页面右下角按钮显示
     * getCargoTypes : 包裹类型列表
     * getCancelReasonList : 标准取消原因列表
     * getAreas : 高德地图开放接口获取区域列表（区县）
     */

    public InfoVo info = new InfoVo();


    /**
     * This is a non-static inner class with one DataTimeVo per cached data set. Each of these
     * fields stays null until it is assigned.
     */
    public class InfoVo{

        /**
         * getApiExceptionCodeDesc : route	string
         * 当前更新的哪一个相关文件运单接口/getExpressOrderList
         * lastUpdateAt	interger
         * 最后一次更新时间，时间戳
         */
        public DataTimeVo getApiExceptionCodeDesc ;//接口异常code对应说明
        public DataTimeVo getCalcParams ;//上次更新时间 缓存起来
        public DataTimeVo getCompanyInfo ;//客户公司信息，短信内容中使用
        public DataTimeVo getExpressChannels ;//客户服务渠道及优惠份数，登录页面右下角按钮显示
        public DataTimeVo getCargoTypes ;//包裹类型列表
        public DataTimeVo getCancelReasonList ;//标准取消原因列表
        public DataTimeVo getAreas ;//高德地图开放接口获取区域列表（区县）
        public DataTimeVo getEnumDesc ;//获取数据表中的枚举值的说明
        public DataTimeVo getAreaTree ;//导入高德中国省、市、区县编码表 CSV 文件
        public DataTimeVo getJsonFilterParams ;//导初始化地址解析数据文件
    }

    /**
     * This is also an inner class. The route and desc fields start empty and lastUpdateAt starts
     * at 0, so an entry that was never filled reads as timestamp 0.
     */
    public class DataTimeVo{

        /**
         * route : string,当前更新的哪一个相关文件(表)接口
         * 最后一次更新日期，Y-m-d
         */
        //   /getApiExceptionCodeDesc
        public String route = "";
        public String desc = "";
        /**
         * The 0l literal is a long zero, written with a lowercase L suffix.
         */
        public long lastUpdateAt = 0l;
    }

}
