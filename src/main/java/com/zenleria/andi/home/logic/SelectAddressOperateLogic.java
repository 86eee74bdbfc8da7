/*
 * Static helpers over an area tree three levels deep (root citylist, then children, then their
 * children), read from SPUBean.getAreaListVO. getAddressStr and areaListRegion both walk that tree
 * depth-first for a node whose value equals the given area id: the first builds the space-joined
 * names along the path, the second returns the node. initAddress fetches the tree through
 * Request.get_area_tree and flattens it into name-keyed maps saved with SPUBean.setAddRess.
 * areaList reads the areaList.json asset as text.
 */
package com.zenleria.andi.home.logic;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenleria.andi.home.bean.AddRessVO;
import com.zenleria.andi.request.Request;
import com.zenleria.andi.request.SPUBean;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.bean.AreaListVO;
import com.zenleria.base.utils.DialogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectAddressOperateLogic {
    /**
     * Splitting on a single space gives one, two or three names depending on the depth of the
     * match, e.g. "A B C" becomes ["A","B","C"]; an id that matches nothing gives "" and so [""].
     */
    public static String[] companyRegion(BaseActivity baseActivity, long area, TextView addressTv) {
        String address = getAddressStr(baseActivity, area);
        return address.split(" ");
    }

    /**
     * Returns the joined path unsplit; null when no tree is cached.
     */
    public static String companyRegionStr(BaseActivity baseActivity, long area) {
        String address = getAddressStr(baseActivity, area);
        return address;
    }
    /**
     * Same split as the three-argument overload.
     */
    public static String[] companyRegion(BaseActivity baseActivity, long area) {
        String address = getAddressStr(baseActivity, area);
        return address.split(" ");
    }

    /**
     * The work happens in the callback, after get_area_tree delivers the tree.
     */
    public static void initAddress(Context baseActivity) {
        Request.get_area_tree(baseActivity, new DialogUtils.IObject<AreaListVO>() {
            @Override
            public void onObject(AreaListVO o) {
                AreaListVO areaListVO = SPUBean.getAreaListVO(baseActivity);
                if (areaListVO==null){
                    areaListVO=new AreaListVO();
                }
                AddRessVO addRessVO=new AddRessVO();
                int size = o.citylist.size();
                for (int i = 0; i < size; i++) {
                    AreaListVO listVO = o.citylist.get(i);
                    // Collects the names of this province's cities that have at least one
                    // district.
                    List<String> list=new ArrayList<>();
                    // Requires every top-level node to have a non-null children list.
                    int size1 = listVO.children.size();
                    for (int j = 0; j < size1; j++) {
                        List<AddRessVO.AreaVO> list1=new ArrayList<>();
                        AreaListVO areaListVO1 = listVO.children.get(j);
                        // Cities without districts are skipped entirely: no name in the province
                        // list and no cityMap entry.
                        if (areaListVO1.children == null || areaListVO1.children.size() < 1) {
                           continue;
                        }
                        int size2 = areaListVO1.children.size();
                        for (int k = 0; k < size2; k++) {
                            AreaListVO areaListVO2 = areaListVO1.children.get(k);
                            // AreaVO and CityVO are inner classes, so each needs an enclosing
                            // AddRessVO instance; a throwaway one is made for each.
                            AddRessVO.AreaVO areaVO = (new AddRessVO()).new AreaVO(areaListVO2.text, areaListVO2.value);
                            list1.add(areaVO);
                        }
                        list.add(areaListVO1.text);
                        AddRessVO.CityVO cityVO=(new AddRessVO()).new CityVO();
                        cityVO.province=listVO.text;
                        cityVO.list=list1;
                        // cityMap is keyed by city name, so a same-named city in a later province
                        // overwrites the earlier entry.
                        addRessVO.cityMap.put(areaListVO1.text,cityVO);
                    }

                    // A province whose cities all lack districts still gets an entry, with an
                    // empty list.
                    addRessVO.provinceMap.put(listVO.text,list);
                }
                // The raw tree is kept alongside the flattened maps.
                addRessVO.listVO=o;
                SPUBean.setAddRess(baseActivity, addRessVO);
                AddRessVO addRess = SPUBean.getAddRess(baseActivity);
                System.out.print("");
            }
        });
    }

    /**
     * Only a top-level match stops the whole walk; a second- or third-level match ends only its
     * innermost loop, so with duplicate values the last match found in walk order wins.
     */
    private static String getAddressStr(BaseActivity baseActivity, long area) {
        AreaListVO areaListVO = SPUBean.getAreaListVO(baseActivity);
        if (areaListVO == null) {
            return null;
        }
        // Stays "" when nothing matches, so an unknown id yields an empty string rather than null.
        String addressStr = "";

        int size = areaListVO.citylist.size();
        for (int i = 0; i < size; i++) {
            AreaListVO listVO = areaListVO.citylist.get(i);
            if (listVO.value == area) {
                addressStr = listVO.text;
                break;
            } else {
                if (listVO.children == null || listVO.children.size() < 1) {
                    continue;
                }
            }
            int size1 = listVO.children.size();
            for (int j = 0; j < size1; j++) {
                AreaListVO areaListVO1 = listVO.children.get(j);
                if (areaListVO1.value == area) {
                    // A second-level match gives "Province City".
                    addressStr = listVO.text + " " + areaListVO1.text;
                    break;
                } else {
                    if (areaListVO1.children == null || areaListVO1.children.size() < 1) {
                        continue;
                    }
                }
                int size2 = areaListVO1.children.size();
                for (int k = 0; k < size2; k++) {
                    AreaListVO areaListVO2 = areaListVO1.children.get(k);
                    if (areaListVO2.value == area) {
                        // A third-level match gives "Province City District".
                        addressStr = listVO.text + " " + areaListVO1.text + " " + areaListVO2.text;
                        break;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(addressStr)) {
            addressStr = "";
        }
        return addressStr;
    }

    /**
     * Returns the first node whose value equals area, checking each province before its cities and
     * each city before its districts; with no match the root is returned, the same object as for
     * area 0.
     */
    public static AreaListVO areaListRegion(BaseActivity baseActivity, long area) {
        AreaListVO areaListVO = SPUBean.getAreaListVO(baseActivity);
        if (areaListVO == null) {
            return null;
        }

        // 0 always selects the root; the root's own value is never compared.
        if (area==0){
            return areaListVO;
        }

        int size = areaListVO.citylist.size();
        for (int i = 0; i < size; i++) {
            AreaListVO listVO = areaListVO.citylist.get(i);
            if (listVO.value == area) {
                return listVO;
            }
            if (listVO.children == null || listVO.children.size() < 1) {
                continue;
            }
            int size1 = listVO.children.size();
            for (int j = 0; j < size1; j++) {
                AreaListVO areaListVO1 = listVO.children.get(j);
                if (areaListVO1.value == area) {
                    return areaListVO1;
                }
                if (areaListVO1.children == null || areaListVO1.children.size() < 1) {
                    continue;
                }
                int size2 = areaListVO1.children.size();
                for (int k = 0; k < size2; k++) {
                    AreaListVO areaListVO2 = areaListVO1.children.get(k);
                    if (areaListVO2.value == area) {
                        return areaListVO2;
                    }
                }
            }
        }

        return areaListVO;
    }

    public static String areaList(Context baseActivity) {
        try {
            InputStream open = baseActivity.getAssets().open("areaList.json");
            // The buffer is sized from available() and filled by one read; any IOException yields
            // null.
            int size = open.available();
            byte[] buffer = new byte[size];
            open.read(buffer);
            String text = new String(buffer,  "utf8");
            open.close();
            return text;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


}
