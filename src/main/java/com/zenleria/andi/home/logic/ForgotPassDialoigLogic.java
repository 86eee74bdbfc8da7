/*
 * Shows message dialogs for the password-reset screen, all built by the three-argument shoUpapp.
 * With no listeners, only a cancel button is shown. shoUpapp1 relabels that button for re-entering
 * the form. shoUpapp2 gives the left button a listener that opens the login screen and finishes
 * this activity. A non-null second listener shows the right button, which first opens the register
 * screen.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.ForgotPassAty;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.control.RegisterControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.DialogUtils;

public class ForgotPassDialoigLogic extends ILogic<ForgotPassAty, RegisterControl> {
    DialogUtils utils;

    public ForgotPassDialoigLogic(ForgotPassAty layout, RegisterControl control) {
        super(layout, control);

    }

    /**
     * Both listeners are null, so the dialog only displays txt with a cancel button that dismisses
     * it.
     */
    public void shoUpapp(String txt) {
        shoUpapp(txt, null, null);
    }

    public void shoUpapp1(String txt) {
        // Both listeners are null, so only the left button shows and it dismisses the dialog. Only
        // its label changes here.
        View drict_call = shoUpapp(txt, null, null);
        TextView txt_call = drict_call.findViewById(R.id.quxiao);
        txt_call.setText("重新填写");
    }

    public void shoUpapp2(String txt) {
        // Only the left button is shown because the second listener is null. A click dismisses the
        // dialog, then opens LoginAty and finishes this activity.
        View drict_call = shoUpapp(txt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.goIntent(LoginAty.class);
                layout.finish();
            }
        }, null);
        TextView txt_call = drict_call.findViewById(R.id.quxiao);
        txt_call.setText("去登录");
    }

    /**
     * Each call inflates a new dialog and stores it in utils; its buttons dismiss that dialog. An
     * empty txt keeps the layout's default title. A button whose listener is null is
     * hidden.
     */
    public View shoUpapp(String txt, View.OnClickListener listener, View.OnClickListener listener1) {
        View dialogAll = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        final DialogUtils dialog = new DialogUtils(layout, dialogAll, Gravity.CENTER);
        utils = dialog;
        TextView title_tv = dialogAll.findViewById(R.id.title_tv);
        if (!TextUtils.isEmpty(txt)) {
            title_tv.setText(txt);
        }
        TextView quxiao = dialogAll.findViewById(R.id.quxiao);
        TextView queren = dialogAll.findViewById(R.id.zhuce);
        // With no listeners, the right button is hidden and the left one just dismisses.
        if (listener == null && listener1 == null) {
            queren.setVisibility(View.GONE);
            quxiao.setText("取  消");
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            if (listener != null) {
                // Dismissing first means the dialog is already gone before the caller's listener
                // runs.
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
                queren.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // RegisterAty is started before the dialog is dismissed and before
                        // listener1 runs.
                        layout.goIntent(RegisterAty.class);
                        dialog.dismiss();
                        listener1.onClick(v);
                    }
                });
            } else {
                queren.setVisibility(View.GONE);
            }

        }
        // utils was just set to the new dialog, so this shows the one built in this call.
        if (!utils.isShowing()) {
            utils.show();
        }

        return dialogAll;
    }
}
