/*
 * Shows centred modal prompts for the registration screen from the dialog_edit_name layout, with
 * up to two buttons: quxiao, which the first listener drives, and zhuce, which the second drives.
 * The general shoUpapp builds, wires and shows the dialog and returns its root view. The other
 * methods call it and then relabel buttons on that view. shoUpapp1 picks its buttons from keywords
 * in the message, and shoUpapp2 offers a single button that leads to the login screen.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.control.RegisterControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.DialogUtils;

/**
 * Builds one-off dialogs from dialog_edit_name; utils always holds the most recently built dialog,
 * and each dialog's buttons close that dialog.
 */
public class RegisterDialoigLogic extends ILogic<RegisterAty, RegisterControl> {

    DialogUtils utils;

    public RegisterDialoigLogic(RegisterAty layout, RegisterControl control) {
        super(layout, control);
    }


    /**
     * This is the one-button form: with both listeners null, the dialog shows only a cancel button
     * that closes it.
     */
    public void shoUpapp(String msg){
        shoUpapp(msg,null,null);
    }

    public void shoUpapp1(String msg){

        // The "错误" check wins when a message holds both keywords, and a message with neither
        // keyword shows no dialog at all.
        if (msg.contains("错误")) {
            // Relabels the lone cancel button to "重新填写"; a click on it still only dismisses the
            // dialog.
            TextView dTextView = (TextView) shoUpapp(msg, null, null).findViewById(R.id.quxiao);
            dTextView.setText("重新填写");
        } else if (msg.contains("手机号")){
            // The first listener is empty, so the left button only closes the dialog through the
            // wrapper in shoUpapp; the second listener opens LoginAty and finishes the
            // registration screen.
            View rootView = shoUpapp(msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout.goIntent(LoginAty.class);
                    layout.finish();
                }
            });
            TextView dTextView = (TextView) rootView.findViewById(R.id.quxiao);
            dTextView.setText("取消");
            TextView dTextView1 = (TextView) rootView.findViewById(R.id.zhuce);
            dTextView1.setText("去登录");
        }
    }

    public void shoUpapp2(String msg){

        // Passing only the first listener hides zhuce and leaves one quxiao button, which closes
        // the dialog, opens LoginAty and finishes this screen.
        View rootView = shoUpapp(msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                layout.goIntent(LoginAty.class);
                layout.finish();
            }
        }, null);

        TextView dTextView = (TextView) rootView.findViewById(R.id.quxiao);
        dTextView.setText("去登录");

    }

    public View shoUpapp(String msg, View.OnClickListener listener1, View.OnClickListener listener2) {

        // Each call builds a fresh view and DialogUtils, so earlier dialogs are never reused, and
        // utils is overwritten with the new one.
        View rootView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        final DialogUtils dialog = new DialogUtils(layout, rootView, Gravity.CENTER);
        utils = dialog;
        TextView tvTitle = rootView.findViewById(R.id.title_tv);
        // An empty or null msg keeps whatever title the layout defines.
        if (!TextUtils.isEmpty(msg)){
            tvTitle.setText(msg);
        }
        TextView tvContent = (TextView) rootView.findViewById(R.id.quxiao);
        TextView tvConfirm = (TextView) rootView.findViewById(R.id.zhuce);
        if (listener1 == null && listener2 == null) {
            tvConfirm.setVisibility(View.GONE);
            tvContent.setText("取  消");
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            if (listener1 != null) {
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the caller's listener runs, so the button
                        // closes it whatever the listener does.
                        dialog.dismiss();
                        listener1.onClick(v);
                    }
                });
            } else {
                // A null listener hides its button rather than leaving the button without a click
                // handler.
                tvContent.setVisibility(View.GONE);
            }


            if (listener2 != null) {
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        listener2.onClick(view);
                    }
                });
            } else {
                tvConfirm.setVisibility(View.GONE);
            }
        }

        if (!utils.isShowing()) {
            utils.show();
        }
        // The root view is returned so callers can find quxiao or zhuce and relabel them after the
        // dialog is shown.
        return rootView;
    }

}
