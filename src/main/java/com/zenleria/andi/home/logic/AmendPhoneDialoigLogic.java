/*
 * Shows a centered message dialog built from dialog_edit_name for the phone-change screens. The
 * three-argument shoUpapp does the work and returns the inflated view. The two one-argument
 * helpers call it without listeners, and shoUpapp1 then relabels the cancel button. Which buttons
 * appear depends on which listeners are passed.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.AmendPhoneAty;
import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.control.RegisterControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.DialogUtils;

public class AmendPhoneDialoigLogic extends ILogic<AmendPhoneAty, RegisterControl> {

    //*****************************************************************************************************************对话框

    public AmendPhoneDialoigLogic(AmendPhoneAty layout, RegisterControl control) {
        super(layout, control);
    }

    /**
     * With no listeners this gives one button that only dismisses the dialog.
     */
    public void shoUpapp(String msg) {
        View conentView = shoUpapp(msg, null, null);
    }

    public void shoUpapp1(String msg) {
        View conentView = shoUpapp(msg, null, null);
        TextView quxiao = conentView.findViewById(R.id.quxiao);
        quxiao.setText("重新填写");
    }


    /**
     * Holds the dialog from the latest call. Button handlers use their own dialog, not this field.
     */
    DialogUtils utils;
    /**
     * listener goes on quxiao and listener1 on zhuce, and a null one hides its button; when both
     * are null, zhuce is hidden and quxiao becomes a plain cancel. The view is returned so callers
     * can change its texts after it is shown.
     */
    public View shoUpapp(String msg, final View.OnClickListener listener,
                        final View.OnClickListener listener1) {
        View conentView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        final DialogUtils dialog = new DialogUtils(layout, conentView, Gravity.CENTER);
        utils = dialog;
        TextView message_tv = conentView.findViewById(R.id.title_tv);
        // An empty or null msg leaves the title text from the layout in place.
        if (!TextUtils.isEmpty(msg)) {
            message_tv.setText(msg);
        }
        TextView quxiao = conentView.findViewById(R.id.quxiao);
        TextView zhuce = conentView.findViewById(R.id.zhuce);
        if (listener != null || listener1 != null) {
            if (listener != null) {
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        listener.onClick(v);
                    }
                });
            } else {
                quxiao.setVisibility(View.GONE);
            }
            if (listener1 != null) {
                zhuce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // zhuce opens RegisterAty first, then dismisses the dialog, then runs
                        // listener1.
                        layout.goIntent(RegisterAty.class);
                        dialog.dismiss();
                        listener1.onClick(v);
                    }
                });
            } else {
                zhuce.setVisibility(View.GONE);
            }
        } else {
            zhuce.setVisibility(View.GONE);
            quxiao.setText("取  消");
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (!utils.isShowing())
            utils.show();
        return conentView;
    }
}
