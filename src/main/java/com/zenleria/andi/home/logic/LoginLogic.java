/*
 * Prepares the login screen on entry and owns its two dialogs. initViews clears the app's dynamic
 * launcher shortcuts. initData logs the stored account out and then takes one of two branches.
 * When layout.canXieyi is false it shows the agreement dialog after a short delay; otherwise it
 * clears the MobPush alias, tags and notifications and prefills the saved user name. dialog_yinsi
 * builds text with two tappable links that open WebAty, and its buttons either close the screen or
 * record acceptance. shoUpapp shows a reusable prompt that can lead to RegisterAty.
 */
package com.zenleria.andi.home.logic;

import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.LoginAty;
import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.aty.WebAty;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.LoginControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.mob.pushsdk.MobPush;

public class LoginLogic extends ILogic<LoginAty, LoginControl> {
    public LoginLogic(LoginAty layout, LoginControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        // ShortcutManager exists from API 25 (N_MR1), so older devices skip shortcut removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = layout.getSystemService(ShortcutManager.class);
            shortcutManager.removeAllDynamicShortcuts();//清除全部快捷方式
        }
    }

    @Override
    protected void initData() {
        // Read before account_exit, so the name used for prefilling comes from the data as it
        // stood before that call.
        UserBean userBean = SPDataUtils.getUserBean(layout);
        SPDataUtils.account_exit(layout);
        if (!layout.canXieyi) {
            // A Handler created on the calling thread's looper posts the dialog to that thread 500
            // ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog_yinsi();
                }
            }, 500);
        } else {
            // Reached only when canXieyi was already true on entry. Accepting through the dialog
            // sets canXieyi but does not run this branch.
            MobPush.deleteAlias();
            MobPush.cleanTags();
            MobPush.clearLocalNotifications();//清空通知栏
            if (userBean != null && !TextUtils.isEmpty(userBean.userName))
                control.nameEt.setText(userBean.userName);
        }
    }

    /**
     * Used by dialog_yinsi, which replaces it on every call.
     */
    DialogUtils utils;

    /**
     * The register prompt dialog of shoUpapp, built once and shown again on later calls.
     */
    private DialogUtils upappUtils;

    public void shoUpapp() {
        // Built lazily on the first call; later calls reuse the same dialog and its listeners.
        if (upappUtils == null) {
            View v = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
            upappUtils = new DialogUtils(layout, v, Gravity.CENTER);
            v.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    upappUtils.dismiss();
                }
            });
            v.findViewById(R.id.zhuce).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout.goIntent(RegisterAty.class);
                    upappUtils.dismiss();
                }
            });
        }
        // The isShowing guard stops a second call from showing the dialog again while it is open.
        if (!upappUtils.isShowing())
            upappUtils.show();
    }

    public void dialog_yinsi() {
        // A dialog still open from an earlier call is closed before the field is replaced, so at
        // most one of these dialogs is tracked at a time.
        if (utils != null && utils.isShowing())
            utils.dismiss();

        View v = layout.getLayoutInflater().inflate(R.layout.dialog_yinsi, null);
        utils = new DialogUtils(layout, v, Gravity.CENTER);
        TextView yinsi_tv = v.findViewById(R.id.yinsi_tv);

        // The span offsets below are character indexes into this exact text, so changing the
        // wording means recomputing them.
        SpannableStringBuilder ssb = new SpannableStringBuilder("首先，感谢您对安的的支持和信任，我们更新了《安的软件许可及服务》和《安的隐私保护条例》（请点击了解详细内容），特向您说明如下：");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#3596D4"));
        ForegroundColorSpan redSpan1 = new ForegroundColorSpan(Color.parseColor("#3596D4"));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("url", "http://www.company.example/others/agreement/软件许可及服务.html");
                b.putString("title", "软件许可及服务");
                layout.goIntent(WebAty.class, b);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //安的隐私保护条例
                Bundle b = new Bundle();
                b.putString("url", "http://www.company.example/others/agreement/隐私保护条例.html");
                b.putString("title", "安的隐私保护条例");
                layout.goIntent(WebAty.class, b);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };


        // Ranges are end-exclusive: 21–32 covers 11 characters and 33–43 covers 10. Each range
        // gets a click handler and the same colour, and character 32 between them stays plain.
        ssb.setSpan(clickableSpan, 21, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan1, 33, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(redSpan, 21, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(redSpan1, 33, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it the
        // links are coloured but do nothing.
        yinsi_tv.setMovementMethod(LinkMovementMethod.getInstance());
        yinsi_tv.setText(ssb);
        v.findViewById(R.id.esc_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
                layout.finish();

            }
        });

        v.findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
                // Sets layout.canXieyi, which initData checks, and then calls SPDataUtils.set隐私协议.
                layout.canXieyi = true;
                SPDataUtils.set隐私协议(layout);
            }
        });
        if (!utils.isShowing())
            utils.show();
    }

}
