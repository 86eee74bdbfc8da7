/*
 * Builds and shows the settings screen's modal dialogs: a password prompt, confirmations for
 * deleting the account, logging out and unbinding WeChat, and an app-update prompt. The deletion
 * and unbinding confirmations dismiss themselves and then open the password prompt, whose callback
 * passes the trimmed password to the inherited setting_delete or ubind_wechat. The password prompt
 * and the confirmations all share the utils field, so creating one replaces the reference that
 * earlier button listeners dismiss. The update dialog uses the separate dialogUtils field instead.
 */
package com.zenleria.andi.home.logic;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.SettingAty;
import com.zenleria.andi.home.bean.VersionControlBean;
import com.zenleria.andi.home.control.SettingControl;
import com.zenleria.base.utils.ApkInstallUtils;
import com.zenleria.base.utils.DialogUtils;

public class SettingDialoigLogic extends SettingRequestLogic {
    public SettingDialoigLogic(SettingAty layout, SettingControl control) {
        super(layout, control);
    }

    /**
     * Holds the most recently created password or confirmation dialog. Listeners read this field
     * only when clicked, so they dismiss whatever dialog it refers to at that moment, not
     * necessarily the one they were attached to.
     */
    DialogUtils utils;
    /**
     * Handle to the update dialog, kept apart from utils; shoUpapp(VersionControlBean) dismisses a
     * showing one before building its replacement.
     */
    public DialogUtils dialogUtils;

    /**
     * 登录密码输入对话框
     */
    public void dialog_title_edit_layout(final DialogUtils.IString iok) {
        // Closes a dialog still on screen before utils is pointed at the new one, so the old
        // dialog does not stay visible with nothing referencing it.
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        View dialogView = layout.getLayoutInflater().inflate(R.layout.dialog_title_edit_layout, null);
        final EditText addressEt = (EditText) dialogView.findViewById(R.id.edit_et);
        TextView message_tv = (TextView) dialogView.findViewById(R.id.message_tv);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        title_tv.setText("登录密码");

        message_tv.setVisibility(View.GONE);
        addressEt.setHint("请输入登录密码");
        // Combining the text class with the password variation masks the typed characters.
        addressEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        utils = new DialogUtils(layout, dialogView, Gravity.CENTER);
        dialogView.findViewById(R.id.esc_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        dialogView.findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input keeps the dialog open and shows a toast.
                // Otherwise the dialog is dismissed before the callback runs, so the callback is
                // free to open another dialog through utils.
                String input = addressEt.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    layout.showToast("请输入登录密码");
                    return;
                }
                utils.dismiss();
                iok.onString(input);
            }
        });

        if (!utils.isShowing()) {
            utils.show();
        }
    }

    /**
     * 注销账号
     */
    public void zhuxiao() {
        // Asks the user to confirm deleting the account, warning that the data will be cleared. On
        // confirm it hands over to the password prompt, and the entered password goes to
        // setting_delete.
        View dialogView = layout.getLayoutInflater().inflate(R.layout.dialog_ruin_below, null);
        TextView title = (TextView) dialogView.findViewById(R.id.title_tv);
        title.setText("您确定要注销？注销成功数据将清零！");

        utils = new DialogUtils(layout, dialogView, true);
        dialogView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        TextView shanchu = (TextView) dialogView.findViewById(R.id.shanchu);
        shanchu.setText("确定注销");
        shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed here because dialog_title_edit_layout reassigns utils. After that,
                // this confirmation dialog could no longer be reached through the field.
                utils.dismiss();
                dialog_title_edit_layout(new DialogUtils.IString() {
                    @Override
                    public void onString(String s) {
                        setting_delete(s);

                    }
                });
            }
        });
        if (!utils.isShowing()) {
            utils.show();
        }
    }

    /**
     * 退出登录
     */
    public void tuichu() {
        // Confirms logging out. On confirm it closes the settings screen and opens the login
        // screen.
        View dialogView = layout.getLayoutInflater().inflate(R.layout.dialog_ruin_below, null);
        TextView title = (TextView) dialogView.findViewById(R.id.title_tv);
        title.setText("您确定要退出登录？");

        // Unlike zhuxiao, any dialog still showing in utils is closed before the field is
        // replaced.
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        utils = new DialogUtils(layout, dialogView, true);
        dialogView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });

        TextView shanchu = (TextView) dialogView.findViewById(R.id.shanchu);
        shanchu.setText("确定");
        shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // finish() does not end this method, so LoginAty is still started while the
                // settings screen is closing.
                layout.finish();
                layout.goIntent(LoginAty.class);
            }
        });
        if (!utils.isShowing()) {
            utils.show();
        }
    }

    /**
     * 更新新版本
     */
    public void shoUpapp(final VersionControlBean versionControlBean) {
        // Shows the update prompt for versionControlBean. Only one update dialog is kept; a
        // showing one is closed first.
        if (dialogUtils != null && dialogUtils.isShowing()) {
            dialogUtils.dismiss();
        }
        final View dialogView = layout.getLayoutInflater().inflate(R.layout.app_updata_dialog_layout, null);
        dialogUtils = new DialogUtils(layout, dialogView, Gravity.CENTER);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView message_tv = (TextView) dialogView.findViewById(R.id.message_tv);
        // A null or empty desc shows an empty message.
        message_tv.setText(TextUtils.isEmpty(versionControlBean.desc) ? "" : versionControlBean.desc);
        Button give_up_bt = (Button) dialogView.findViewById(R.id.give_up_bt);

        // For example, version 2.1 produces the title "V2.1更新说明".
        title_tv.setText("V" + versionControlBean.version + "更新说明");
        give_up_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUtils.dismiss();
            }
        });
        dialogView.findViewById(R.id.upgrade_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes on every tap. With no download_url, nothing else happens.
                dialogUtils.dismiss();
                if (TextUtils.isEmpty(versionControlBean.download_url)) {
                    return;
                }
                // isAvilible returns a package name. If it is non-empty, the app details page for
                // this app's package is opened through that package. If it is empty, download_url
                // is opened with ACTION_VIEW in whatever app handles the link, such as a browser.
                String pkname = ApkInstallUtils.isAvilible(layout);
                if (!TextUtils.isEmpty(pkname)) {
                    //跳到指定包名的app详情，如果存在，则跳转到应用市场
                    ApkInstallUtils.launchAppDetail(layout, "com.zenleria.andi", pkname);
                } else {
                    if (TextUtils.isEmpty(versionControlBean.download_url)) {
                        return;
                    }
                    Uri uri = Uri.parse(versionControlBean.download_url);
                    Intent in = new Intent(Intent.ACTION_VIEW, uri);
                    layout.startActivity(in);

                }
            }
        });

        // An is_force_update below 1, for example 0, makes the update optional: the dialog can be
        // cancelled and the give-up button is made visible. A value of 1 or more makes the dialog
        // non-cancelable and leaves give_up_bt as the layout inflated it.
        if (versionControlBean.is_force_update < 1) {
            dialogUtils.setCancelable(true);
            give_up_bt.setVisibility(View.VISIBLE);
        } else {
            dialogUtils.setCancelable(false);
        }
        dialogUtils.show();
    }

    /**
     * 解除微信绑定
     */
    public void shoUpapp() {
        // Confirms unbinding WeChat, then asks for the login password and passes it to
        // ubind_wechat.
        View dialogView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        utils = new DialogUtils(layout, dialogView, Gravity.CENTER);

        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        title_tv.setText("您确定要解除微信绑定功能吗？");

        TextView quxiao = (TextView) dialogView.findViewById(R.id.quxiao);
        quxiao.setText("取 消");
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
            }
        });

        TextView zhuce = (TextView) dialogView.findViewById(R.id.zhuce);
        zhuce.setText("确 定");
        zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                dialog_title_edit_layout(new DialogUtils.IString() {
                    @Override
                    public void onString(String s) {
                        ubind_wechat(s);
                    }
                });
            }
        });

        if (!utils.isShowing()) {
            utils.show();
        }
    }


}
