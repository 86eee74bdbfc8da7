/*
 * Runs a four-level region picker on AddressSelector. The first three levels come from
 * SelectAddressOperateLogic.areaListRegion, and the fourth is fetched from the PUBLIC_GET_AREAS
 * endpoint. Each pick is stored in map under a level key: "0" holds the root list and "1" to "4"
 * hold the chosen items, and tab switches read lists back from it. The chain ends when a
 * fourth-level item is picked or when no fourth level exists; returnValue then joins the stored
 * picks into one AreaListVO and finishes the activity.
 */
package com.zenleria.andi.home.logic;

import android.content.Intent;
import android.text.TextUtils;

import com.zenleria.andi.home.aty.SelectAddressAty;
import com.zenleria.andi.home.bean.GetAreasBean;
import com.zenleria.base.bean.AreaListVO;
import com.zenleria.base.bean.CityInterface;
import com.zenleria.base.callback.IControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.widget.AddressSelector;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectAddressLogic extends ILogic<SelectAddressAty, IControl> {

    protected ArrayList<AreaListVO> cities1 = new ArrayList<AreaListVO>();
    protected ArrayList<AreaListVO> cities2 = new ArrayList<AreaListVO>();
    protected ArrayList<AreaListVO> cities3 = new ArrayList<AreaListVO>();
    protected ArrayList<AreaListVO> cities4 = new ArrayList<AreaListVO>();
    protected HashMap<String, AreaListVO> map;

    /**
     * key holds the value of the last clicked item and is passed on as the parent of the next
     * level. postion holds that click's level and picks the branch in returnValue.
     */
    protected long key = 0;
    protected int postion = -1;
    AreaListVO areaListVO;
    AreaListVO listVO;

    public SelectAddressLogic(SelectAddressAty layout) {
        super(layout);
    }



    @Override
    public void initData() {
        map = new HashMap<>();//键值对  后面要获取每个item的值
        layout.address.setTabAmount(4);//共4级地址
        // Parent 0 loads the top level. The root entry is kept under "0" so that tab 0 can show
        // its citylist again.
        listVO = SelectAddressOperateLogic.areaListRegion(layout, 0L);
        cities1 = listVO.citylist;
        layout.address.setCities(listVO.citylist);
        map.put("0", listVO);
    }

    @Override
    public void initEvent() {
        layout.address.setOnItemClickListener(new AddressSelector.OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int position) {
                areaListVO = (AreaListVO) city;//当前选中的item
                postion = position;
                switch (position) {
                    case 0://处理第一个
                        key = areaListVO.value;
                        AreaListVO areaListVO0 = SelectAddressOperateLogic.areaListRegion(layout, key);
                        cities2 = areaListVO0.children;
                        layout.address.setCities(areaListVO0.children);
                        // SelectAddressLogic.this points to the clicked-item field rather than the
                        // freshly loaded list holder.
                        map.put("1", SelectAddressLogic.this.areaListVO);
                        break;
                    case 1://处理第二个
                        key = areaListVO.value;
                        AreaListVO areaListVO1 = SelectAddressOperateLogic.areaListRegion(layout, key);
                        cities3 = areaListVO1.children;
                        layout.address.setCities(areaListVO1.children);
                        map.put("2", SelectAddressLogic.this.areaListVO);
                        break;
                    case 2://处理第三个，从接口获取下一级
                        key = areaListVO.value;
                        // The children of the third level come from the network; map "3" is set
                        // and the result returned in that callback.
                        getAreas(key);
                        break;
                    case 3://第四级，结束
                        map.put("4", SelectAddressLogic.this.areaListVO);
                        returnValue();
                        break;
                }
            }
        });

        layout.address.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Tab 0 shows the root's citylist. Tabs 1 to 3 show the children of the item
                // stored for the level before.
                switch (tab.getIndex()) {//找到tab的位置
                    case 0:
                        selector.setCities(map.get("0").citylist);
                        break;
                    case 1:
                        selector.setCities(map.get("1").children);
                        break;
                    case 2:
                        selector.setCities(map.get("2").children);
                        break;
                    case 3:
                        selector.setCities(map.get("3").children);
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }

    public void getAreas(Long key) {
        // The list is emptied first, so a second fetch does not append to the entries of the
        // first.
        cities4.clear();
        HttpParams params = new HttpParams();
        // Long is unboxed for the comparison. A key of 110105 is sent as the number 110105, while
        // a key of 5 is sent as the string "5000000".
        if(key+0 > 6){
            params.put("pid", key.longValue());
        }else{
            params.put("pid", key +""+"000000");
        }
        RequestTypeUtils.postParams(layout, UrlUtils.PUBLIC_GET_AREAS,params, GetAreasBean.class, new RequestUtils.RequestUtilsCallback<GetAreasBean>() {
            @Override
            public void onSuccess(GetAreasBean bean) {
                if(null != bean && null !=bean.list && bean.list.size() >= 1){
                    for(GetAreasBean area : bean.list){
                        AreaListVO areaListVO = new AreaListVO();
                        areaListVO.children = new ArrayList<AreaListVO>();
                        areaListVO.text = area.name;
                        areaListVO.value = area.id;
                        cities4.add(areaListVO);
                    }
                    layout.address.setCities(cities4);
                    // The loop's local areaListVO is out of scope here, so this stores the field,
                    // which is the item picked on the third level.
                    map.put("3", areaListVO);
                }else{
                    // With no fourth level the third pick is final: it is stored under "3" and
                    // returnValue runs while postion is still 2.
                    map.put("3", areaListVO);
                    returnValue();
                }
            }
        });


    }

    public void returnValue() {
        AreaListVO areaListVO = new AreaListVO();
        // With picks P, C and D whose values are 11, 1101 and 110101, case 2 gives value 110101,
        // text "P C D" and valueStr "11,1101,110101". Case 3 appends the fourth pick in the same
        // way.
        switch (postion) {
            case 0:
                areaListVO.value = map.get("1").value;
                areaListVO.text = map.get("1").text + "\t";
                break;
            case 1:
                areaListVO.value = map.get("2").value;
                areaListVO.text = map.get("1").text + "\t" + map.get("2").text;
                break;
            case 2:
                areaListVO.value = map.get("3").value;
                areaListVO.text = map.get("1").text + " " + map.get("2").text + " " + map.get("3").text;
                areaListVO.valueStr = map.get("1").value+","+map.get("2").value+","+map.get("3").value;
                break;
            case 3:
                areaListVO.value = map.get("4").value;
                // If the third or fourth pick is missing or has empty text, nothing is returned
                // and the activity stays open.
                if(null == map.get("3") || TextUtils.isEmpty(map.get("3").text) || null == map.get("4") || TextUtils.isEmpty(map.get("4").text)) return;
                areaListVO.text = map.get("1").text + " " + map.get("2").text + " " + map.get("3").text + " " + map.get("4").text;
                areaListVO.valueStr = map.get("1").value+","+map.get("2").value+","+map.get("3").value+","+map.get("4").value;
                break;
        }

        // The launching intent itself carries the result back under the key "areaListVO", with
        // result code 100.
        Intent intent = layout.getIntent();
        intent.putExtra("areaListVO", areaListVO);
        layout.setResult(100, intent);
        layout.finish();


    }
}
