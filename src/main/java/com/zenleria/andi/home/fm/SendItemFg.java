/*
 * Shows the send list inside MainActivity and refreshes it from several triggers: first load,
 * EventBus events, results returning to the fragment, and the notification prompt. Each refresh
 * fetches filter parameters first and only then resets the list to page 1 and requests it. If
 * notifications are off on first load, a dialog appears instead, and the version check and list
 * load wait until the user cancels it or a result returns.
 */
package com.zenleria.andi.home.fm;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.FilterParamsBean;
import com.zenleria.andi.home.control.SendItemControl;
import com.zenleria.andi.home.logic.SendFgXRecycleyLogic;
import com.zenleria.andi.home.logic.SendItemLogic;
import com.zenleria.andi.home.utils.NotificatUtil;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi.request.Request;
import com.zenleria.base.callback.AbstractRecycleyFgLogic3;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendItemFg extends BaseFragment<MainActivity> {

    public AbstractRecycleyFgLogic3 xRecycleyLogic;
    SendItemLogic logic;
    DialogUtils utils;
    private RecycleyControl control;
    private SendItemControl itemControl;
    /**
     * Guard flag that makes the attach button ignore taps for 2 seconds after it opens MailAty.
     */
    boolean type;
    Handler handler;


    @Override
    protected void initViews(View view) {
        // Registration is checked first because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        type = false;
        handler = new Handler();
        // control holds the SendItemControl set in getLayoutId, so the cast succeeds, and both
        // logic objects share that one control.
        logic = new SendItemLogic(this, (SendItemControl) control);
        xRecycleyLogic = new SendFgXRecycleyLogic<>(this, control);
    }

    @Override
    protected void initEnvent() {
        itemControl.attachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type) {
                    return;
                }
                type = true;
                mAppCompat.goIntent(MailAty.class);
                // Example: a tap at time 0 opens MailAty and sets the flag; taps before 2000 ms
                // return early, and then the posted runnable clears the flag.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        type = false;
                    }
                }, 2000);
            }
        });
    }

    @Override
    public int getLayoutId() {
        itemControl = new SendItemControl();
        control = itemControl;
        return itemControl.getLayoutId();
    }

    @Override
    public void initData() {
        // With notifications disabled, the load is deferred to the dialog's buttons instead of
        // running now.
        if (!NotificatUtil.isNotificationEnabled(mAppCompat)) {
            shoUpapp();
        } else {
            ((MainActivity) mAppCompat).requestLogic.versionControl();
            get_json_filter_params();
        }
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Posting any SendItemFg instance to EventBus reruns the full first-load path, including the
     * notification check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(SendItemFg sendAty) {
        initData();
    }

    /**
     * An ExpressBean event only refreshes the list and skips the notification and version checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(ExpressBean bean) {
        get_json_filter_params();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        get_json_filter_params();
        ((MainActivity) mAppCompat).requestLogic.versionControl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initViews, so a destroyed fragment
        // receives no more events.
        EventBus.getDefault().unregister(this);
    }

    public void shoUpapp() {
        View view = getLayoutInflater().inflate(R.layout.dialog_notification, null);
        utils = new DialogUtils(mAppCompat, view, Gravity.CENTER);
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses the prompt and runs the deferred load and version check anyway.
                utils.dismiss();
                get_json_filter_params();
                ((MainActivity) mAppCompat).requestLogic.versionControl();
            }
        });
        view.findViewById(R.id.zhuce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // This button starts no load itself; the list refreshes once a result returns
                // through onActivityResult.
                NotificatUtil.gotoNotificationSetting(SendItemFg.this);
            }
        });
        if (!utils.isShowing())
            utils.show();
    }

    private void get_json_filter_params() {
        Request.get_json_filter_params(mAppCompat, new Request.IRequestFilterParamsBeanEvent() {
            @Override
            public void onEvent(FilterParamsBean filterParamsBean) {
                // Resetting pageNo before the request makes the list reload from its first page.
                xRecycleyLogic.pageNo = 1;
                xRecycleyLogic.isNetWorkRequest(true);
            }
        });
    }

}
