/*
 * One instance can act both as an item, through id and name, and as a container, through the list
 * and the id-to-name map.
 */
package com.zenleria.andi.home.bean;

import com.zenleria.base.bean.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*货物类型数据*/
public class CargoTypesListBean extends MessageInfo<CargoTypesListBean> {

    /*更新时间*/
    public long 更新时间 = 0;

    /**
     * Starts empty; nothing in this class fills it from cargoTypeslist.
     */
    public HashMap<Integer, String> cargoTypesMap = new HashMap<>();

    /*货物类型数据*/
    public List<CargoTypesListBean> cargoTypeslist = new ArrayList<>();
    public int id;
    public String name;
}
