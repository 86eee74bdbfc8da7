/*
 * Drives a three-tab address picker. initData loads the root of the cached area tree and shows its
 * top-level list. Each item click then looks up the clicked area's children and shows them in the
 * next tab, recording the pick in map. Picking a leaf, or anything in the third tab, ends the
 * selection through returnValue.
 */
package com.zenleria.andi.home.logic;

import com.zenleria.andi.home.aty.SelectAddressAty;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.bean.AreaListVO;
import com.zenleria.base.bean.CityInterface;
import com.zenleria.base.widget.AddressSelector;

import java.util.HashMap;

public class SelectAddressLogic1 extends SelectAddressLogic {
    /**
     * Holds the most recently clicked item; the cast from CityInterface relies on every list given
     * to setCities here being AreaListVO items.
     */
    AreaListVO areaListVO;

    public SelectAddressLogic1(SelectAddressAty layout) {
        super(layout);
    }

    @Override
    public void initData() {
        // A fresh map on each initData, so picks from an earlier run are not carried over.
        map=new HashMap<>();
        ((SelectAddressAty) layout).address.setTabAmount(3);
        // Area 0 makes areaListRegion return the root node itself, whose citylist is the first
        // tab's content.
        listVO = SelectAddressOperateLogic.areaListRegion(layout, 0);
        cities1=listVO.citylist;
        ((SelectAddressAty) layout).address.setCities(listVO.citylist);
        // Key "0" holds the root; keys "1" to "3" hold the item picked in tabs 0 to 2.
        map.put("0",listVO);
    }
    @Override
    public void initEvent() {
        super.initEvent();
        ((SelectAddressAty) layout).address.setOnItemClickListener(new AddressSelector.OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int index) {
                areaListVO = (AreaListVO) city;
                postion = index;
                // The index is the tab the click came from: 0 for top level, 1 for second, 2 for
                // third.
                switch (index) {
                    case 0:
                        key = areaListVO.value;
                        map.put("1",areaListVO);
                        // Re-finds the clicked area by its value in the cached tree to reach its
                        // children; e.g. clicking an item with value 7 returns the node whose
                        // value is 7.
                        AreaListVO listVO1 = SelectAddressOperateLogic.areaListRegion((BaseActivity) layout, key);
                        // With no children the pick ends here, so map holds only "0" and "1" when
                        // returnValue runs.
                        if (listVO1.children != null && listVO1.children.size() >= 1) {
                            cities2=listVO1.children;
                            ((SelectAddressAty) layout).address.setCities(listVO1.children);
                        } else {
                            returnValue();
                        }
                        break;
                    case 1:
                        key = areaListVO.value;
                        map.put("2",areaListVO);
                        AreaListVO listVO = SelectAddressOperateLogic.areaListRegion((BaseActivity) layout, key);
                        if (listVO.children != null && listVO.children.size() >= 1) {
                            cities3 =listVO.children;
                            ((SelectAddressAty) layout).address.setCities(listVO.children);
                        } else {
                            returnValue();
                        }
                        break;
                    // The third tab is the deepest level, so a pick there always finishes.
                    case 2:
                        map.put("3",areaListVO);
                        returnValue();
                        break;
                }
            }
        });
    }

}
