/*
 * Static, mutable fields shared across the app in memory: list page size, printer connection
 * state, cargo types, cancel reasons and update info. Nothing here is saved, so every value
 * returns to its initializer when the process restarts, and the lists and map start empty until
 * code fills them.
 */
package com.zenleria.base.callback;

import com.zenleria.andi.home.bean.CancelReasonBean;
import com.zenleria.andi.home.bean.CargoTypesListBean;
import com.zenleria.andi.home.bean.UpdateInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全局共享的运行时数据（进程内，不持久化）。
 */
public class Constant {
    /** 列表每页条数；分页计算用它做除数，不能为 0。 */
    public static int page_size = 10;

    /** 蓝牙打印机连接状态 */
    public static boolean bluetooth_connect = false;
    public static String bluetooth_name = "";
    public static String bluetooth_address = "";

    /** 物品类型 id -> 名称 */
    public static HashMap<Integer, String> cargoTypesMap = new HashMap<>();
    public static List<CargoTypesListBean> cargoTypeslist = new ArrayList<>();

    /** 取消订单理由：用户端、骑手端 */
    public static List<CancelReasonBean> cancelReasonList = new ArrayList<>();
    public static List<CancelReasonBean> qishou_cancelReasonList = new ArrayList<>();

    /** 版本更新信息，未请求时为 null */
    public static UpdateInfoBean dataUpdate;
}
