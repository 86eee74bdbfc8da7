/*
 * Sets up KMainAty's two-page ViewPager, with KMineFg at index 0 and MainFg at index 1, opening on
 * MainFg. The status-bar text colour switches when a swipe settles on a page. When the launching
 * Intent carries a "type" or "id" extra, initData waits three seconds and then calls qujianDialog.
 * That method maps the numeric type to a message and shows a dialog on the top activity. On
 * confirm it opens an order detail screen with the id. stage_commonly_used_mobiles fetches a list
 * of mobiles and saves it through SPDataUtils on success.
 */
package com.zenleria.andi_knight.logic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenleria.andi.R;
import com.zenleria.andi.adapter.DefaultPagerAdapter;
import com.zenleria.andi.home.aty.OrderInfoAty;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.UsedMobilesBean;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.andi_knight.control.KMainControl;
import com.zenleria.andi_knight.fm.KMineFg;
import com.zenleria.andi_knight.fm.KOrderItemFg;
import com.zenleria.andi_knight.fm.KOrderItemFg3;
import com.zenleria.andi_knight.fm.MainFg;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.status.Utils;

import org.greenrobot.eventbus.EventBus;

public class KMainLogic extends ILogic<KMainAty, KMainControl> {
    /**
     * Both fragments are built in initViews; initData adds them to the adapter, so it needs them
     * to be non-null.
     */
    KMineFg review;
    MainFg review1;

    public KMainLogic(KMainAty layout, KMainControl control) {
        super(layout, control);
    }

    @Override
    public void initViews() {
        review = null;
        review1 = null;
        review = new KMineFg();
        review1 = new MainFg();
        // Status 2 is set on KMineFg before it is handed to the adapter.
        review.setStatus(2);

    }

    @Override
    protected void initData() {
        // Adding order fixes the indices (0 is KMineFg, 1 is MainFg), and the listener's page
        // cases depend on them.
        pagerAdapter = new DefaultPagerAdapter(layout.getSupportFragmentManager());
        pagerAdapter.addFragment(review);
        pagerAdapter.addFragment(review1);

        control.view_pager.setAdapter(pagerAdapter);
        control.view_pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 2 is the page count, so both pages stay alive.
        control.view_pager.setOffscreenPageLimit(2);
        control.view_pager.setCurrentItem(1);
        control.view_pager.addOnPageChangeListener(new MyOnPageChangeListener());
        // Page 1 opens first, so the status text starts with the same false setting the listener
        // uses for page 1. The listener is added after setCurrentItem, so that first selection
        // does not reach it.
        Utils.setStatusTextColor(false, layout);

        // Either extra enters this branch. getString returns null for a missing key, and
        // qujianDialog parses type with Integer.parseInt, so type must hold a decimal integer
        // string.
        if (layout.getIntent().hasExtra("type") || layout.getIntent().hasExtra("id")) {
            String type = layout.getIntent().getExtras().getString("type");
            String id = layout.getIntent().getExtras().getString("id");
            // Handler() binds to the current thread's looper and runs the task after 3000 ms. By
            // then the dialog is built on whatever activity is on top.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    qujianDialog(type, id);
                }
            }, 3 * 1000);
        }
    }

    DialogUtils dialog;

    public void qujianDialog(String type, String id) {
        // Only one dialog shows at a time; a call made while one is showing is dropped.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // The view is inflated from the top activity, which may not be KMainAty. This local layout
        // shadows the field, which is why later code uses KMainLogic.this.layout.
        View layout = AppManager.getAppManager().getTopActivity().getLayoutInflater().inflate(R.layout.dialog_order, null);

        TextView title_tv = layout.findViewById(R.id.title_tv);
        TextView qujian = layout.findViewById(R.id.qujian);

        // Type 2 posts ExpressBean(4), only when KMainAty is on top, and returns without a dialog.
        // Type 201 posts a new KOrderItemFg3 and returns. Types 3, 4, 101 and 102 set text and
        // button colour, then go on to build the dialog. Any other number returns silently.
        switch (Integer.parseInt(type)) {
            case 2:
                if (AppManager.getAppManager().getTopActivity() instanceof KMainAty) {
                    title_tv.setText("您有新订单了，请及时处理。");
                    qujian.setBackgroundResource(R.drawable.green_fillet_botton_5r_bg);
                    EventBus.getDefault().post(new ExpressBean(4));
                }
                return;
            case 4:
                title_tv.setText("您有订单即将超时，请及时处理。");
                qujian.setBackgroundResource(R.drawable.orange_fillet_botton_5r_bg);
                qujian.setText("查 看");
                break;
            case 3:
                title_tv.setText("您的订单已有骑手接单，请耐心等待。");
                qujian.setBackgroundResource(R.drawable.green_fillet_botton_5r_bg);
                qujian.setText("查 看");
                break;
            case 101:
                title_tv.setText("附近下单任务已满，订单已被系统自动取消。");
                qujian.setBackgroundResource(R.drawable.orange_fillet_botton_5r_bg);
                qujian.setText("查 看");
                break;
            case 102:
                title_tv.setText("您有订单已经超时了，请尽快处理。");
                qujian.setBackgroundResource(R.drawable.red_fillet_botton_5r_bg);
                qujian.setText("查 看");
                break;
            case 201:
                EventBus.getDefault().post(new KOrderItemFg3());
                return;
            default:
                return;
        }


        // The dialog is attached to the top activity, while detail screens are started from
        // KMainAty.
        dialog = new DialogUtils(AppManager.getAppManager().getTopActivity(), layout, Gravity.CENTER);


        switch (Integer.parseInt(type)) {
            case 2:
                qujian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        EventBus.getDefault().postSticky(new KOrderItemFg());
                    }
                });
                break;
            case 3:
            case 4:
            case 101:
            case 102:
                // Both targets receive the id in a bundle. Types 4 and 102 open KOrderInfoAty,
                // while 3 and 101 open OrderInfoAty. For example, type 102 gives KOrderInfoAty.
                qujian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        Intent intent = new Intent(KMainLogic.this.layout, OrderInfoAty.class);
                        if (Integer.parseInt(type) == 4 || Integer.parseInt(type) == 102) {
                            intent = new Intent(KMainLogic.this.layout, KOrderInfoAty.class);
                        }
                        intent.putExtras(bundle);
                        KMainLogic.this.layout.startActivity(intent);
                    }
                });
                break;
        }

        // Cancel only dismisses; no event or navigation follows.
        layout.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Guards against showing the same dialog twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 经常使用手机号
     */
    public void stage_commonly_used_mobiles() {
        // Only a response with status 200 saves the mobiles; any other status leaves the stored
        // list unchanged.
        RequestTTypeUtils.post(layout, UrlUtils.ORDER_DISPATCH_STAGE_COMMONLY_USED_MOBILES, UsedMobilesBean.class, new RequestTUtils.RequestUtilsCallback<UsedMobilesBean>() {

            @Override
            public void onSuccess(UsedMobilesBean response) {
                if (response.status == 200) {
                    //得到数据
                    SPDataUtils.设置入库用户手机号(layout, response.mobiles);
                }
            }
        }, false);
    }

    /**
     * Keeps the last scroll state; a selection counts only while settling (state 2). Page 0
     * (KMineFg) sets the status text colour with true, and page 1 (MainFg) with false.
     */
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
                        Utils.setStatusTextColor(true, layout);
                        break;
                    case 1:
                        control.view_pager.setCurrentItem(1);
                        Utils.setStatusTextColor(false, layout);
                        break;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.state = state;
        }

    }

    /**
     * Assigned in initData, and nothing here reads it before that.
     */
    protected DefaultPagerAdapter pagerAdapter;  // 定义声明的适配器

}
