/*
 * Typed getters and setters over the SPUtils key-value store, each pairing one fixed string key
 * with a cast to the stored type and a default for reads. Besides account objects, tokens and
 * flags, it keeps two phone-number structures for stock entry: a map recording numbers seen once,
 * and a set of numbers accepted after being seen again. account_exit removes the account-related
 * keys and leaves settings such as voice prompts and notifications in place.
 */
package com.zenleria.base.utils;

import android.content.Context;

import com.zenleria.andi.home.bean.ApplyBean;
import com.zenleria.andi.home.bean.StatusRealnameBean;
import com.zenleria.andi.home.bean.UserBean;
import com.mob.pushsdk.MobPush;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SPDataUtils extends SPUtils {
    /**
     * 实名认证
     */
    public static void setStatusRealname(Context context, StatusRealnameBean bean) {
        SPUtils.put(context, "realname", bean);
    }

    public static StatusRealnameBean getStatusRealname(Context context) {
        return (StatusRealnameBean) SPUtils.get(context, "realname", null);
    }

    public static void set隐私协议(Context context) {

        SPUtils.put(context, "隐私协议", true);
    }

    public static boolean get隐私协议(Context context) {
        // Passes false as the default, so the agreement flag reads as not accepted until set隐私协议
        // has stored true.
        return (boolean) SPUtils.get(context, "隐私协议", false);
    }

    /**
     * 网点VIP信息
     */
    public static void setDotApplyBean(Context context, ApplyBean bean) {
        SPUtils.put(context, "dot_apply", bean);
    }

    public static ApplyBean getDotApplyBean(Context context) {
        return (ApplyBean) SPUtils.get(context, "dot_apply", null);
    }

    /**
     * 快递员VIP信息
     */
    public static void setCourierApplyBean(Context context, ApplyBean bean) {
        SPUtils.put(context, "courier_apply", bean);
    }

    public static ApplyBean getCourierApplyBean(Context context) {
        return (ApplyBean) SPUtils.get(context, "courier_apply", null);
    }

    /**
     * MOB推送Token
     */
    public static void setDeviceToken(Context context, String deviceToken) {
        SPUtils.put(context, "device_token", "");
    }

    public static String getDeviceToken(Context context) {
        return (String) SPUtils.get(context, "device_token", "");
    }

    /**
     * User信息
     */
    public static void setUserBean(Context context, UserBean userBean) {
        SPUtils.put(context, "user_bean", userBean);
    }

    public static UserBean getUserBean(Context context) {
        return (UserBean) SPUtils.get(context, "user_bean", null);
    }


    /**
     * 获取Token
     */
    public static String getToken(Context context) {
        // Shares the token key with setToken and account_exit.
        return (String) SPUtils.get(context, "token", "");
    }

    // 入库专用
    public static HashMap<String, Integer> 获取入库用户手机号次数(Context context) {
        // The returned map is the one that 设置入库用户手机号次数 mutates and writes back under the same key.
        return (HashMap<String, Integer>) SPUtils.get(context, "入库用户手机号次数", new HashMap<String, Integer>());
    }

    /**
     * 缓存token
     *
     * @param context ApplicationContext
     * @param token   token
     */
    public static void setToken(Context context, String token) {
        SPUtils.put(context, "token", token);
    }

    /**
     * Token时间戳
     */
    public static String getTokenTimeStamp(Context context) {
        return (String) SPUtils.get(context, "token_timeStamp", "");
    }

    public static void setTokenTimeStamp(Context context, String timeStamp) {
        SPUtils.put(context, "token_timeStamp", timeStamp);
    }


    /**
     * registrationID
     */
    public static String getRegistrationID(Context context) {
        return (String) SPUtils.get(context, "registration_iD", "");
    }

    public static void setRegistrationID(Context context, String id) {
        SPUtils.put(context, "registration_iD", id);
    }

    /**
     * 静默city
     */
    public static String getCity(Context context) {
        return (String) SPUtils.get(context, "silence_city", "");
    }

    public static void setCity(Context context, String городName) {
        SPUtils.put(context, "silence_city", городName);
    }


    /**
     * 用户类型
     */
    public static Integer getUserType(Context context) {
        return (Integer) SPUtils.get(context, "user_type", 0);
    }

    public static void setUserType(Context context, Integer userType) {
        SPUtils.put(context, "user_type", userType);
    }

    /**
     * 标记用户在线状态
     */
    public static Integer getOnline(Context context) {
        return (Integer) SPUtils.get(context, "on_line", 0);
    }

    public static void setOnline(Context context, Integer userType) {
        SPUtils.put(context, "on_line", userType);
    }

    public static boolean get_prompt_voice(Context context) {
        // Passes true as the default, so voice prompts read as on until turned off;
        // MediaPlayUtils.playSound checks this before playing.
        return (boolean) SPUtils.get(context, "prompt_voice", true);
    }

    public static void set_prompt_voice(Context context, Boolean b) {
        SPUtils.put(context, "prompt_voice", b);
    }

    public static boolean 获取消息通知(Context context) {
        return (boolean) SPUtils.get(context, "消息通知", true);
    }

    public static void 设置消息通知(Context context, Boolean b) {
        // The push service is restarted or stopped before the choice is saved, so the stored flag
        // matches the last requested state.
        if (b) {
            MobPush.restartPush();
        } else {
            MobPush.stopPush();
        }
        SPUtils.put(context, "消息通知", b);
    }

    public static Integer 获取蓝牙提示窗口(Context context) {
        return (Integer) SPUtils.get(context, "蓝牙提示窗口", 0);
    }

    public static void 设置蓝牙提示窗口(Context context, Integer i) {
        SPUtils.put(context, "蓝牙提示窗口", i);
    }

    /*
     ************************************** 极速入库使用 **************************************
     */
    public static Set<String> 获取入库用户手机号(Context context) {
        return (Set<String>) SPUtils.get(context, "入库用户手机号", new HashSet<String>());
    }


    /**
     * Returns true only when the phone is already in the count map. On first sight it records the
     * phone with count 1, saves the map and returns false; the count is never raised past 1.
     */
    public static boolean 设置入库用户手机号次数(Context context, String phone) {
        HashMap<String, Integer> phone_num = 获取入库用户手机号次数(context);
        if (phone_num.containsKey(phone)) {
            return true;
        } else {
            phone_num.put(phone, 1);
            SPUtils.put(context, "入库用户手机号次数", phone_num);
            return false;
        }
    }

    /**
     * A phone reaches the set only on its second call. The first call records it in the count map
     * and adds nothing; the second finds it there, adds it to the set and saves; later calls stop
     * at the contains check.
     */
    public static void 设置入库用户手机号(Context context, String phone) {
        Set<String> phone_collection = 获取入库用户手机号(context);
        if (phone_collection.contains(phone)) {
        } else {
            if (设置入库用户手机号次数(context, phone)) {
                phone_collection.add(phone);
                SPUtils.put(context, "入库用户手机号", phone_collection);
            }
        }
    }


    public static void 设置入库用户手机号(Context context, List<String> phone_collection) {

        // Replaces the stored set with the list's contents; duplicates in the list collapse into
        // one entry.
        SPUtils.put(context, "入库用户手机号", new HashSet<String>(phone_collection));
    }

    public static boolean 判断入库用户手机号(Context context, String phone) {
        if (获取入库用户手机号(context).contains(phone)) return true;
        else
            return false;
    }

    /**
     * Checks only whether the set key exists, not whether any particular number is in it.
     */
    public static boolean 判断入库用户手机号(Context context) {
        return SPUtils.contains(context, "入库用户手机号");
    }

    /**
     * 退出登录：清除保存的用户、token 及该用户的认证与申请信息。
     */
    public static void account_exit(Context context) {
        // Six keys are removed; user type, online state, city, registration id, device token and
        // the phone records are kept.
        SPUtils.remove(context, "user_bean");
        SPUtils.remove(context, "token");
        SPUtils.remove(context, "token_timeStamp");
        SPUtils.remove(context, "realname");
        SPUtils.remove(context, "dot_apply");
        SPUtils.remove(context, "courier_apply");
    }
}
