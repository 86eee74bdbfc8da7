/*
 * Builds and shows the app update dialog for a VersionControlBean, keeping one DialogUtils per
 * instance. The title is the version plus a fixed suffix, and the body is desc or empty. The
 * upgrade button either opens this app's detail page through ApkInstallUtils or views
 * download_url. is_force_update decides whether the dialog can be dismissed.
 */
package com.zenleria.andi.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.VersionControlBean;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.ApkInstallUtils;
import com.zenleria.base.utils.DialogUtils;

public class MainDialogLogic extends ILogic<MainActivity, MainControl> {
    public MainDialogLogic(MainActivity layout, MainControl control) {
        super(layout, control);
    }

    DialogUtils utils;

    public void app_updata_dialog(VersionControlBean bean) {
        // Dismissing a still-showing dialog first keeps at most one update dialog from this object
        // on screen.
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }

        View contentView = layout.getLayoutInflater().inflate(R.layout.app_updata_dialog_layout, null);

        //对话框内容
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView message_tv = (TextView) contentView.findViewById(R.id.message_tv);
        message_tv.setText(TextUtils.isEmpty(bean.desc) ? "" : bean.desc);

        //取消 确定按钮
        Button give_up_bt = (Button) contentView.findViewById(R.id.give_up_bt);
        Button upgrade_bt = (Button) contentView.findViewById(R.id.upgrade_bt);
        title_tv.setText(bean.version + "更新说明");

        utils = new DialogUtils(layout, contentView, Gravity.CENTER);
        give_up_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
            }
        });


        upgrade_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If isAvilible gives a package name, the com.zenleria.andi detail page is opened
                // through it. Otherwise download_url is opened with ACTION_VIEW.
                String packageName = ApkInstallUtils.isAvilible(layout);
                if (!TextUtils.isEmpty(packageName)) {
                    //跳转应用并且打开详情页面
                    ApkInstallUtils.launchAppDetail(layout, "com.zenleria.andi", packageName);
                } else {
                    // With no installer package and an empty download_url, the tap does nothing.
                    // The upgrade button never dismisses the dialog in either branch.
                    if (TextUtils.isEmpty(bean.download_url)) {
                        return;
                    }
                    Uri uri = Uri.parse(bean.download_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    layout.startActivity(intent);
                }

            }
        });

        // Values below 1 make the dialog cancelable and reveal the give-up button. Values of 1 or
        // more make it non-cancelable and leave the give-up button as the layout sets it.
        if (bean.is_force_update < 1) {
            utils.setCancelable(true);
            give_up_bt.setVisibility(View.VISIBLE);
        } else {
            utils.setCancelable(false);
        }
        utils.show();
    }
}
