/*
 * Builds message dialogs for the phone-binding screen from the dialog_edit_name layout. The
 * three-argument shoUpapp decides which of the two buttons (quxiao, zhuce) are shown and what they
 * do, and returns the inflated view. The shorter variants call it and then relabel the quxiao
 * button. The latest dialog is kept in utils.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.BindingPhoneAty;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.control.RegisterControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.DialogUtils;

//绑定手机号 弹窗

public class BindingPhoneDialoigLogic extends ILogic<BindingPhoneAty, RegisterControl> {

    public BindingPhoneDialoigLogic(BindingPhoneAty layout, RegisterControl control) {
        super(layout, control);
    }

    /**
     * Plain message with a single dismissing 取消 button.
     */
    public void shoUpapp(String title) {
        shoUpapp(title, null, null);

    }

    /**
     * Same single-button dialog, relabeled 重新填写 through the returned view.
     */
    public void shoUpapp1(String title) {
        View view = shoUpapp(title, null, null);
        TextView tv = (TextView) view.findViewById(R.id.quxiao);
        tv.setText("重新填写");
    }

    /**
     * The quxiao button, relabeled 去登录, opens LoginAty and closes this screen. With okc2 null the
     * zhuce button is hidden.
     */
    public void shoUpapp2(String title) {
        View view = shoUpapp(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.goIntent(LoginAty.class);
                layout.finish();
            }
        }, null);
        TextView tv = (TextView) view.findViewById(R.id.quxiao);
        tv.setText("去登录");
    }

    /**
     * Overwritten on each shoUpapp call, so it refers only to the most recent dialog.
     */
    DialogUtils utils;

    public View shoUpapp(String title, View.OnClickListener okc, View.OnClickListener okc2) {
        View view = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        final DialogUtils dialog = new DialogUtils(layout, view, Gravity.CENTER);
        utils = dialog;
        TextView tv = (TextView) view.findViewById(R.id.title_tv);
        // An empty or null title keeps the layout's default title text.
        if (!TextUtils.isEmpty(title)) {
            tv.setText(title);
        }
        TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
        TextView zhuce = (TextView) view.findViewById(R.id.zhuce);

        // With no listeners, only a dismissing 取消 button remains. Otherwise each non-null listener
        // gets its button and a missing one hides its button.
        if (okc == null && okc2 == null) {
            zhuce.setVisibility(View.GONE);
            quxiao.setText("取  消");
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            if (okc != null) {
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the caller's listener runs, so a listener
                        // that finishes the activity leaves no open dialog.
                        dialog.dismiss();
                        okc.onClick(view);
                    }
                });
            } else {
                quxiao.setVisibility(View.GONE);
            }
            if (okc2 != null) {
                zhuce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //去注册
                        layout.goIntent(RegisterAty.class);
                        // The zhuce button always opens RegisterAty, then dismisses and runs okc2.
                        dialog.dismiss();
                        okc2.onClick(view);
                    }
                });
            } else {
                zhuce.setVisibility(View.GONE);
            }
        }

        if (!utils.isShowing()) {
            utils.show();
        }
        // The view is returned so callers can relabel buttons after the dialog is already showing.
        return view;
    }

}
