/*
 * Runs the to-send dispatch screen. initViews reads the site address, name and id from the intent,
 * shows the name and current month, and keeps the account-creation month and today's month as the
 * date picker's bounds. The month field opens a year-month picker, the number field opens
 * InSalesAty with the id, and the refresh button leads to the ScanAty2 scanner with capture code
 * 1003. If no pickup site address is known, a dialog asks for one and add_or_update saves it to
 * the server. The scanner then opens at once if camera and storage are already granted, or else
 * once requestEachRxPermission sees both granted.
 */
package com.zenleria.andi_knight.logic;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.ScanAty2;
import com.zenleria.andi.home.bean.ChannelBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi_knight.aty.InSalesAty;
import com.zenleria.andi_knight.aty.ToSendAty;
import com.zenleria.andi_knight.control.ToSendControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.AppUtil;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.widget.datepicker.CustomDatePicker;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.lzy.okgo.model.HttpParams;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class ToSendLogic extends ILogic<ToSendAty, ToSendControl> {

    /**
     * Set to true as the camera and storage grants arrive, and reset at the start of each
     * request.
     */
    boolean cameraGranted = false, storageGranted = false;
    /**
     * startMonth comes from the user's created_at and stopMonth from the current time; both are
     * formatted by DateFormatUtils without time and bound the date picker. year is the first
     * '-'-separated part of stopMonth.
     */
    String startMonth,//开始月
            stopMonth//当前月
            , year;
    UserBean userBean;
    long beginTimestamp,//开始时间
            endTimestamp;//结束时间
    DialogUtils utils;
    /**
     * Pickup site address. When it is empty, the refresh button asks for one first; a successful
     * add_or_update stores the new value here.
     */
    String site_address;
    long id;

    public ToSendLogic(ToSendAty layout, ToSendControl control) {
        super(layout, control);

    }

    @Override
    protected void initViews() {
        site_address = layout.getIntent().getExtras().getString("site_address");
        String name = layout.getIntent().getExtras().getString("name");
        id = layout.getIntent().getExtras().getLong("id");
        if (!TextUtils.isEmpty(name)) {
            control.nameTv.setText(name);
        }
        userBean = SPDataUtils.getUserBean(layout);
        // created_at is in seconds, hence the multiplication by 1000 to get milliseconds; at 1 or
        // below, startMonth is left unset.
        if (userBean.created_at > 1) {
            startMonth = DateFormatUtils.long2Str(userBean.created_at * 1000L, false);
        }
        stopMonth = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
        // The formatted current date is split on '-'; part 0 becomes year, and part 1 is shown in
        // the month field followed by 月.
        String spilt[] = stopMonth.split("-");
        year = spilt[0];
        control.monthTv.setText(spilt[1] + "月 ");
    }

    @Override
    protected void initEvent() {
        control.monthFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePicker(control.monthTv, true);
            }
        });
        control.numberFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundler = new Bundle();
                bundler.putLong("Id", id);
                layout.goIntent(InSalesAty.class, bundler);
            }
        });
        control.shuaxinBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(site_address)) {
                    dialog_title_edit_layout();
                } else {
                    // A checkSelfPermission result of 0 is PackageManager.PERMISSION_GRANTED. Only
                    // with both grants does the scanner open at once, carrying capture code 1003,
                    // the id and the site address.
                    if (ContextCompat.checkSelfPermission(layout, Manifest.permission.CAMERA) ==
                            0 && ContextCompat.checkSelfPermission(layout, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            0) { //已有权限
                        Bundle bundler6 = new Bundle();
                        bundler6.putInt("capturecode", 1003);
                        bundler6.putLong("id", id);
                        bundler6.putString("site_address", site_address);
                        layout.goIntent(ScanAty2.class, bundler6);
                    } else {//没有权限
                        requestEachRxPermission(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }


            }
        });
    }

    /**
     * @param textView 控件
     */
    private void initDatePicker(TextView textView, final boolean mark) {
        // The picker range runs from the account's creation month to now; startMonth is turned
        // back into a timestamp using the same no-time flag it was formatted with.
        String beginTime = startMonth;
        beginTimestamp = DateFormatUtils.str2Long(beginTime, false);
        endTimestamp = System.currentTimeMillis();

        // 通过时间戳初始化日期，毫秒级别
        CustomDatePicker mTimerPicker = new CustomDatePicker(this.layout, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // 回调接口，获得选中的时间戳
                String spilt[] = DateFormatUtils.long2Str(timestamp, false).split("-");
                String data;
                // A selection in the current year shows only its month part followed by 月. A
                // selection in another year shows its year, a dash and its month, so the year is
                // visible.
                if (spilt[0].contains(year)) {
                    data = spilt[1] + "月 ";
                } else {
                    data = spilt[0] + "-" + spilt[1] + " ";
                }
                textView.setText(data);
            }
        }, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(false);
        // 不显示时和分
        mTimerPicker.setCanShowDayTime(false);
        // 时间不循环滚动
        mTimerPicker.setScrollLoop(false);
        // 允许滚动动画
        mTimerPicker.setCanShowAnim(true);
        // 显示
        mTimerPicker.show(stopMonth);
    }

    /**
     * 请求多个权限
     *
     * @param permissions 权限组
     */
    public void requestEachRxPermission(String... permissions) {
        // The flags are reset so grants from an earlier request cannot count. requestEach reports
        // each permission separately, so both flags become true only in the callback where the
        // second grant arrives, and the scanner opens from that callback.
        cameraGranted = false;
        storageGranted = false;
        new RxPermissions(layout)
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //已授权
                            if (permission.name.contains(Manifest.permission.CAMERA)) {
                                cameraGranted = true;
                            }
                            if (permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                storageGranted = true;
                            }
                            if (cameraGranted && storageGranted) {
                                Bundle bundler6 = new Bundle();
                                bundler6.putInt("capturecode", 1003);
                                bundler6.putLong("id", id);
                                bundler6.putString("site_address", site_address);
                                layout.goIntent(ScanAty2.class, bundler6);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //已拒绝
                            layout.showToast("已拒绝权限" + permission.name);
                        } else {
                            //已拒绝
                            layout.showToast("已拒绝权限" + permission.name + "并不再询问");
                        }
                    }
                });
    }

    /**
     * 添加站点
     */
    public void dialog_title_edit_layout() {
        // A dialog still open from an earlier call is dismissed, so only one address dialog shows
        // at a time.
        if (utils != null && utils.isShowing()) {
            utils.dismiss();
        }
        View view1 = layout.getLayoutInflater().inflate(R.layout.dialog_yizhan_address, null);
        EditText editText = (EditText) view1.findViewById(R.id.edit_et);
        // Pre-fills any known address. The refresh button reaches this dialog only when the
        // address is empty, so on that path the field starts blank.
        if (!TextUtils.isEmpty(site_address)) {
            editText.setText(site_address);
        }
        utils = new DialogUtils(layout, view1, Gravity.CENTER);
        view1.findViewById(R.id.esc_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
            }
        });
        view1.findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = editText.getText().toString().trim();
                // Blank input after trimming keeps the dialog open with a prompt toast; otherwise
                // the dialog is dismissed and the address is sent.
                if (TextUtils.isEmpty(msg)) {
                    layout.showToast("请输入用户取件地址");
                    return;
                }
                utils.dismiss();
                add_or_update(msg);
            }
        });

        if (utils.isShowing()) {

        } else {
            utils.show();
        }
        // Delays the soft keyboard by 500 ms so it is requested after show() has been called on
        // the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //显示软键盘
                AppUtil.showSoftInputFromWindow(layout, editText);
            }
        }, 500);

    }

    /**
     * 添加站点
     */
    public void add_or_update(final String str) {
        HttpParams params = new HttpParams();
        params.put("site_address", str);
        RequestTypeUtils.postParams(layout, UrlUtils.DISPATCH_ADD_OR_UPDATE_PCIK_UP_SITE, params, ChannelBean.class, new RequestUtils.RequestUtilsCallback<ChannelBean>() {
            @Override
            public void onSuccess(ChannelBean channelBean) {
                // Only a 200 status stores the address here, posts the ChannelBean on EventBus and
                // goes on to the scanner through the same permission check as the refresh button;
                // any other status does nothing.
                if (channelBean.status == 200) {
                    site_address = str;
                    EventBus.getDefault().post(channelBean);
                    if (ContextCompat.checkSelfPermission(layout, Manifest.permission.CAMERA) ==
                            0 && ContextCompat.checkSelfPermission(layout, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            0) { //已有权限
                        Bundle bundler6 = new Bundle();
                        bundler6.putInt("capturecode", 1003);
                        bundler6.putLong("id", id);
                        bundler6.putString("site_address", site_address);
                        layout.goIntent(ScanAty2.class, bundler6);
                    } else {//没有权限
                        requestEachRxPermission(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }

            }

        });
    }

}
