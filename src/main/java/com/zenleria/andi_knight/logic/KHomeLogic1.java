/*
 * Drives the four-page pager inside KHomeFg1. initViews builds four new HYItemFg page fragments,
 * and initData loads them into a DefaultPagerAdapter, binds the ViewPager to the tab layout and
 * opens on page 1. Tab clicks come back through onTabSelect, which pushes a status number into one
 * of the page fragments. A page-change listener hides weidu_dating_tv on MainActivity's kHomeFg
 * when a swipe settles on page 0. courier_update_town posts a town id to the server, and shoUpappd
 * shows a two-button dialog that runs the caller's callback on confirm.
 */
package com.zenleria.andi_knight.logic;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenleria.andi.R;
import com.zenleria.andi.adapter.DefaultPagerAdapter;
import com.zenleria.andi.home.bean.CargoTypesListBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi_knight.control.KHomeControl1;
import com.zenleria.andi_knight.fm.HYItemFg;
import com.zenleria.andi_knight.fm.HYItemFg1;
import com.zenleria.andi_knight.fm.HYItemFg2;
import com.zenleria.andi_knight.fm.HYItemFg3;
import com.zenleria.andi_knight.fm.KHomeFg1;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.SPDataUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class KHomeLogic1 extends ILogic<KHomeFg1, KHomeControl1> implements OnTabSelectListener {
    /**
     * Page fragments are created in initViews and read by both initData and onTabSelect, so both
     * of those need initViews to have run first or they hit null.
     */
    HYItemFg3 review3;
    HYItemFg review;
    HYItemFg1 review1;
    HYItemFg2 review2;

    public KHomeLogic1(KHomeFg1 layout, KHomeControl1 control) {
        super(layout, control);
    }

    @Override
    public void onTabSelect(int position) {
        // Position is the tab index. Tab 0 gives review status 3, and tab 1 gives review1 status
        // 0. Tabs 2 and 3 both go to review2, with status 1 and 2. Any other position does
        // nothing.
        switch (position){
            case 0:
                review.setStatus(3);
                break;
            case 1:
                review1.setStatus(0);
                break;
            case 2:
                review2.setStatus(1);
                break;
            case 3:
                review2.setStatus(2);
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void initViews() {
        // Each call replaces all four fragments with new instances instead of reusing old ones.
        review3 = null;
        review = null;
        review1 = null;
        review2 = null;
        review3 = new HYItemFg3();
        review = new HYItemFg();
        review1 = new HYItemFg1();
        review2 = new HYItemFg2();
    }

    @Override
    protected void initData() {
        // The child fragment manager is used because these pages live inside the KHomeFg1
        // fragment. The order of adding fixes the page indices: 0 is review3, 1 is review, 2 is
        // review1 and 3 is review2.
        pagerAdapter = new DefaultPagerAdapter(layout.getChildFragmentManager());
        pagerAdapter.addFragment(review3);
        pagerAdapter.addFragment(review);
        pagerAdapter.addFragment(review1);
        pagerAdapter.addFragment(review2);

        List<String> list = new ArrayList<>();

        list.add("预	约");
        list.add("大	厅");
        list.add("待取件");
        list.add("进行中");
        // Titles follow the same index order as the fragments, four titles for four pages.
        pagerAdapter.setTabList(list);
        control.view_pager.setAdapter(pagerAdapter);
        control.view_pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The limit equals the page count (4), so every page stays alive and keeps its state while
        // swiping.
        control.view_pager.setOffscreenPageLimit(list.size());
        control.tabLayout.setViewPager(control.view_pager);
        control.tabLayout.setOnTabSelectListener(this);

        // 左右滑动监听
        control.view_pager.setCurrentItem(1);
        // The listener is added after setCurrentItem(1), so the initial selection does not reach
        // it. It remembers the last scroll state, and 2 is ViewPager's settling state. Only a
        // selection made while settling runs the check.
        control.view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int state = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (state == 2) {
                    if (position == 0) {
                        // The cast needs the host activity to be a MainActivity; any other host
                        // throws ClassCastException.
                        MainActivity mainAty = (MainActivity) layout.mAppCompat;
                        mainAty.kHomeFg.control.weidu_dating_tv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                this.state = state;
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Holds the dialog last built by shoUpappd so its button listeners can dismiss it.
     */
    DialogUtils utils;

    /**
     * @param town_id 确认取件区域
     */
    public void courier_update_town(long town_id, RequestUtils.RequestUtilsCallback callback) {
        // town_id goes as a form parameter and the reply is parsed as CargoTypesListBean. The
        // result reaches only the caller's callback.
        HttpParams params = new HttpParams();
        params.put("town_id", town_id);
        RequestTypeUtils.postParams(layout.mAppCompat, UrlUtils.COURIER_UPDATE_TOWN, params, CargoTypesListBean.class, callback);
    }

    public void shoUpappd(DialogUtils.Iok okCallback) {
        // This local layout shadows the field, so the host fragment is reached through
        // this.layout.
        View layout = this.layout.mAppCompat.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        TextView title_tv = layout.findViewById(R.id.title_tv);
        utils = new DialogUtils(this.layout.mAppCompat, layout, Gravity.CENTER);
        TextView quxiao = layout.findViewById(R.id.quxiao);
        TextView zhuce = layout.findViewById(R.id.zhuce);

        quxiao.setText("取 消");
        quxiao.setTextColor(this.layout.mAppCompat.getRColor(R.color.c868686));
        zhuce.setText("更 改");

        UserBean values = SPDataUtils.getUserBean(this.layout.mAppCompat);
        // This default title is replaced when a stored user has a courier_area. In that case
        // merger_name is shown in orange through HtmlParser.
        title_tv.setText("您确定要更改取件区域吗？");
        if (values != null && values.courier_area != null) {
            title_tv.setText(HtmlParser.buildSpannedText("取件区域 : <font color='#ff6900'>" + values.courier_area.merger_name + "</font>", new CustomerTagHandler()));
        }

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so okCallback runs with it already
                // closed.
                utils.dismiss();
                okCallback.onOk();
            }
        });

        // Guards against showing the same dialog twice.
        if (!utils.isShowing()) {
            utils.show();
        }
    }

    protected DefaultPagerAdapter pagerAdapter;  // 定义声明的适配器

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        int state = 0;

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            if (state == 2) {
                switch (position) {
                    case 0:
                        control.view_pager.setCurrentItem(0);
                        break;
                    case 1:
                        control.view_pager.setCurrentItem(1);
                        break;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.state = state;
        }

    }
}
