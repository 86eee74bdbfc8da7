package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

import java.util.List;

/**
 * 获取用户相关手机号码
 */
public class UsedMobilesBean extends MessageInfo<UsedMobilesBean> {


    /**
     * mobiles : 返回手机号码列表
     */
    public List<String> mobiles;
}
