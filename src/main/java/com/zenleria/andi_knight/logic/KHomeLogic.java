/*
 * Sets up the courier order home fragment: it creates four order-list fragments, places them in a
 * pager with a tab strip, and maps each tab selection to a status value set on one of those
 * fragments. The start page depends on the host activity's "type" extra. initViews must run before
 * initData, because initData adds the fragments initViews creates. courier_update_town posts a
 * town change, and shoUpappd shows a confirm dialog for changing the pickup area that runs the
 * caller's callback on confirm.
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
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.control.KHomeControl;
import com.zenleria.andi_knight.fm.KHomeFg;
import com.zenleria.andi_knight.fm.KOrderItemFg;
import com.zenleria.andi_knight.fm.KOrderItemFg1;
import com.zenleria.andi_knight.fm.KOrderItemFg2;
import com.zenleria.andi_knight.fm.KOrderItemFg3;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.status.Utils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class KHomeLogic extends ILogic<KHomeFg, KHomeControl> implements   OnTabSelectListener {
    protected DefaultPagerAdapter pagerAdapter;
    /**
     * Pager order is review3, review, review1, review2. The field suffix does not match the page
     * index.
     */
    KOrderItemFg review;
    KOrderItemFg1 review1;
    KOrderItemFg2 review2;
    KOrderItemFg3 review3;
    public KHomeLogic(KHomeFg layout, KHomeControl control) {
        super(layout, control);
    }

    @Override
    public void initViews() {
        // The fields are cleared and recreated, so each initViews call yields new fragment
        // instances for initData to add.
        review3=null;
        review=null;
        review1=null;
        review2=null;
       review3=new KOrderItemFg3();
        review=new KOrderItemFg();
        review1=new KOrderItemFg1();
        review2=new KOrderItemFg2();

    }

    @Override
    protected void initEvent() {
        int statusBarHeight = Utils.getStatusBarHeight(layout.mAppCompat);
        // Pads the header's top by the status bar height.
        control.head_fl.setPadding(0, statusBarHeight, 0, 0);
        control.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((KMainAty)layout.mAppCompat).control.view_pager.setCurrentItem(0);
            }
        });
    }

    @Override
    protected void initData() {
        // Uses the child fragment manager because the order pages are nested inside this fragment.
        pagerAdapter = new DefaultPagerAdapter(layout.getChildFragmentManager());
        pagerAdapter.addFragment(review3);
        pagerAdapter.addFragment(review);
        pagerAdapter.addFragment(review1);
        pagerAdapter.addFragment(review2);
        List<String> tabEntityList=new ArrayList<>();
        tabEntityList.add("预\t约");
        tabEntityList.add("大\t厅");
        tabEntityList.add("待取件");
        tabEntityList.add("进行中");
        pagerAdapter.setTabList(tabEntityList);
            control.view_pager.setAdapter(pagerAdapter);
            control.view_pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // The offscreen limit equals the page count (4), so every order page stays alive while
            // the user switches tabs.
            control.view_pager.setOffscreenPageLimit(tabEntityList.size());
            control.tabLayout.setViewPager(control.view_pager);
        control.tabLayout.setOnTabSelectListener(this);
        // Type 201 opens the first tab. Any other value, or none, opens the second. The push puts
        // the type as a String.
        String type=layout.mAppCompat.getIntent().getStringExtra("type");
        if("201".equals(type)){
            control.view_pager.setCurrentItem(0);
        }else {
            control.view_pager.setCurrentItem(1);
        }
        control.view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the last scroll state. ViewPager's state 2 is SCROLL_STATE_SETTLING, so only a
            // selection reached through a settling scroll hides the badge.
            int state = 0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(state==2){
                    if(position==0){
                        ((KMainAty) layout.mAppCompat).kHomeFg.control.weidu_dating_tv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                state=i;
            }
        });
    }

    @Override
    public void onTabSelect(int position) {
        // Tab 0 sets status 3 on review, and tab 1 sets status 0 on review1. Tabs 2 and 3 both go
        // to review2, with 1 and 2. Other positions do nothing.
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

    /**
     * When a settling scroll lands on page 0 or 1, it sets that same page as current again. Other
     * pages are left alone.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        int state = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            if(state==2){
                switch(position){
                    case 0 : control.view_pager.setCurrentItem(0);
                        break;

                    case 1 : control.view_pager.setCurrentItem(1);
                        break;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
           state=i;

        }
    }
    /**
     * Sends town_id and parses the reply as CargoTypesListBean. The result goes straight to the
     * caller's untyped callback, with no handling here.
     */
    public void courier_update_town(long town_id, RequestUtils.RequestUtilsCallback callback
    ){
        HttpParams httpMaps = new HttpParams();
        httpMaps.put("town_id", town_id);
        RequestTypeUtils.postParams(layout.mAppCompat, UrlUtils.COURIER_UPDATE_TOWN, httpMaps,
                CargoTypesListBean.class,callback);

    }

    DialogUtils utils;
    public void shoUpappd(final DialogUtils.Iok okCallback) {
        // Reuses the dialog_edit_name layout, renaming its buttons to cancel and change.
        View view = layout.mAppCompat.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        utils = new DialogUtils(layout.mAppCompat, view, Gravity.CENTER);
        TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
        TextView zhuce = (TextView) view.findViewById(R.id.zhuce);
        quxiao.setText("取 消");
        quxiao.setTextColor(layout.mAppCompat.getRColor(R.color.c868686));
        zhuce.setText("更 改");
        UserBean userBean= SPDataUtils.getUserBean(layout.mAppCompat);
        title_tv.setText("您确定要更改取件区域吗？");
        // The default confirm question is replaced by the stored courier area's merger_name in
        // orange, but only when both the user and its courier_area are present.
        if(userBean!=null&&userBean.courier_area!=null)
            title_tv.setText(HtmlParser.buildSpannedText("取件区域 : <font color='#ff6900'>" +
                    userBean.courier_area.merger_name+ "</font>",
                    new CustomerTagHandler()));

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
            }
        });
        zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is dismissed before onOk runs. The area change itself is left to the
                // caller's callback.
                utils.dismiss();
                okCallback.onOk();
            }
        });

        if (!utils.isShowing())
            utils.show();

    }
}
