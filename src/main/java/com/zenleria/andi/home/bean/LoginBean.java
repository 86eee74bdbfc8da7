/*
 * Wraps the logged-in user as a UserBean in the user field.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

/*登录基础数据基础*/
public class LoginBean extends MessageInfo<LoginBean> {

    public UserBean user;
}
