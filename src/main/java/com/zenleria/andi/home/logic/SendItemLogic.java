/*
 * Shows a prompt for the notification that opened the host activity. initData reads the "type" and
 * "id" extras and calls qujianDialog three seconds later. qujianDialog picks the title, button
 * colour and text by the numeric type, builds a centred DialogUtils on the top activity, and wires
 * the confirm button to open an order detail screen with the id. Some types only post an EventBus
 * event and show nothing. The dialog field keeps the last dialog, so a call while it is showing
 * does nothing.
 */
package com.zenleria.andi.home.logic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.OrderInfoAty;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.control.SendItemControl;
import com.zenleria.andi.home.fm.SendItemFg;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.aty.KOrderInfoAty;
import com.zenleria.andi_knight.fm.KOrderItemFg;
import com.zenleria.andi_knight.fm.KOrderItemFg3;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

public class SendItemLogic extends ILogic<SendItemFg, SendItemControl> {
    /**
     * Last dialog built; checked so a second prompt is not stacked on a visible one.
     */
    DialogUtils dialog;

    public SendItemLogic(SendItemFg layout, SendItemControl control) {
        super(layout, control);
    }

    @Override
    protected void initData() {
        // Either extra is enough to trigger; an absent one reaches qujianDialog as null.
        if (layout.mAppCompat.getIntent().hasExtra("type") || layout.mAppCompat.getIntent().hasExtra("id")) {
            Bundle extras = layout.mAppCompat.getIntent().getExtras();
            String type = extras.getString("type");
            String id = extras.getString("id");
            // Waits 3000 ms on a Handler bound to the current thread's looper before building the
            // prompt.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    qujianDialog(type, id);
                }
            }, 3 * 1000);

        }
    }


    /**
     * 根据推送类型弹出订单提示
     */
    public void qujianDialog(String type, String id) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Inflated from whichever activity is on top, not from this fragment's host.
        View inflate = AppManager.getAppManager().getTopActivity().getLayoutInflater().inflate(R.layout.dialog_order, null);
        TextView title_tv = (TextView) inflate.findViewById(R.id.title_tv);
        TextView qujian = (TextView) inflate.findViewById(R.id.qujian);
        // type must parse as an int; a null or non-numeric value makes parseInt throw.
        switch (Integer.parseInt(type)) {
            // Type 1 shows nothing.
            case 1:
                return;
            case 102:
                title_tv.setText("您有订单已经超时了，请尽快处理。");
                qujian.setBackgroundResource(R.drawable.red_fillet_botton_5r_bg);
                qujian.setText("查 看");
                break;
            case 101:
                title_tv.setText("附近下单任务已满，订单已被系统自动取消。");
                qujian.setBackgroundResource(R.drawable.orange_fillet_botton_5r_bg);
                qujian.setText("查 看");
                break;
            // Returns whether or not the top activity is KMainAty, so type 2 never reaches the
            // dialog below; only the EventBus post has an effect.
            case 2:
                if (AppManager.getAppManager().getTopActivity() instanceof KMainAty) {
                    title_tv.setText("您有新订单了，请及时处理。");
                    qujian.setBackgroundResource(R.drawable.green_fillet_botton_5r_bg);
                    EventBus.getDefault().post(new ExpressBean(4));
                }
                return;
            case 3:
                title_tv.setText("您的订单已有骑手接单，请耐心等待。");
                qujian.setBackgroundResource(R.drawable.green_fillet_botton_5r_bg);
                qujian.setText("查 看");
                break;
            case 4:
                title_tv.setText("您有订单即将超时，请及时处理。");
                qujian.setBackgroundResource(R.drawable.orange_fillet_botton_5r_bg);
                qujian.setText("查 看");
                break;
            // Type 201 posts a new KOrderItemFg3 as an event and shows no dialog.
            case 201:
                EventBus.getDefault().post(new KOrderItemFg3());
                return;
        }

        // Types not matched above, such as 5, reach here with the layout's default texts and get
        // only the cancel button wired.
        dialog = new DialogUtils(AppManager.getAppManager().getTopActivity(), inflate, Gravity.CENTER);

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
            // Types 3 and 101 open OrderInfoAty; types 4 and 102 open KOrderInfoAty; both pass the
            // notification id as the "id" extra.
            case 3:
            case 101:
                qujian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);

                        Intent toMainPage = new Intent(layout.mAppCompat, OrderInfoAty.class);
                        toMainPage.putExtras(bundle);
                        layout.mAppCompat.startActivity(toMainPage);

                    }
                });
                break;
            case 4:
            case 102:
                qujian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);

                        Intent toMainPage = new Intent(layout.mAppCompat, KOrderInfoAty.class);
                        toMainPage.putExtras(bundle);
                        layout.mAppCompat.startActivity(toMainPage);

                    }
                });
                break;
        }

        // Cancel only dismisses; after that isShowing is false, so the next call can build a new
        // dialog.
        inflate.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }

    }
}
