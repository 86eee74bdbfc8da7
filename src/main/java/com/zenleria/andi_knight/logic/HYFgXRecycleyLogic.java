/*
 * Sets up the courier order lists in the HY fragments. It names the express-order endpoint and
 * ExpressBean as the row type, builds rows with KOrderFgAdapter4, and adds a status filter chosen
 * by the class of the hosting fragment. After each request it resets the refresh cues on the plain
 * HYItemFg tab and posts a CanOneKeyBean event on the EventBus.
 */
package com.zenleria.andi_knight.logic;

import android.view.View;

import com.zenleria.andi.home.bean.CanOneKeyBean;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi_knight.adapter.KOrderFgAdapter4;
import com.zenleria.andi_knight.fm.HYItemFg;
import com.zenleria.andi_knight.fm.HYItemFg1;
import com.zenleria.andi_knight.fm.HYItemFg2;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class HYFgXRecycleyLogic<T extends BaseFragment> extends AbstractRecycleyFgLogic2  {

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        return new KOrderFgAdapter4((BaseFragment) layout).getRecyclerViewAdapter();
    }

    @Override
    public HashMap getParams() {
        // Starts from the base parameters and adds courier flags and a JSON status filter.
        // HYItemFg2 gets status in [8], HYItemFg1 gets status in [3,5], and any other fragment
        // gets status = 1.
        HashMap hashMap = super.getParams();

        String s = 	"[\"=\",\"status\",1]";
        if(layout instanceof HYItemFg2) {
            s = "[\"in\",\"status\",[8]]";
        } else if(layout instanceof HYItemFg1) {
            s = "[\"in\",\"status\",[3,5]]";
        }

        hashMap.put("is_courier", "1");
        hashMap.put("is_optimize_resp", "1");
        hashMap.put("json_filter_params", s);
        return hashMap;
    }

    public HYFgXRecycleyLogic(T layout, RecycleyControl control) {
        super(layout, control);
    }

    @Override
    public void isNetWorkRequest(boolean b) {
        super.isNetWorkRequest(b);
        // Only the plain HYItemFg tab has the refresh label and new-order badge to reset. This
        // branch takes fg.mAppCompat as MainActivity so it can also hide the unread badge on the
        // home fragment.
        if(!(layout instanceof HYItemFg1) && !(layout instanceof HYItemFg2)) {
            HYItemFg fg = (HYItemFg) layout;
            fg.itemControl.shuaxin_tv.setText("刷 新");
            fg.itemControl.xin_dingdan_tv.setVisibility(View.GONE);
            ((MainActivity)fg.mAppCompat).kHomeFg.control.weidu_dating_tv.setVisibility(View.GONE);
        }
        // Posted after every request, whatever the fragment type.
        EventBus.getDefault().post(new CanOneKeyBean());
    }

    @Override
    public String getUrl() {
        return UrlUtils.ORDER_EXPRESS_LIST;
    }

    @Override
    public Class getEntity() {
        return ExpressBean.class;
    }
}
