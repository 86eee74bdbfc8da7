/*
 * Drives the delivery home screen: it wires the header and shortcut views to their screens,
 * fetches and edits the pickup site, and fills in the order counts. Network replies arrive through
 * the request helpers' callbacks. They update the control's views and the fragment's site_address
 * and mobile, which the edit dialog reads back as defaults. Saving the dialog posts the new site
 * and, on a 200 status, fetches it again so the header shows what the server stored. The
 * right-menu popup offers scan and query, and scanning checks permissions first and may request
 * the camera at runtime.
 */
package com.zenleria.andi_knight.logic;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.ScanAty;
import com.zenleria.andi.home.bean.ChannelBean;
import com.zenleria.andi.home.bean.StatisticsBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi_knight.aty.AddDeliveryAty;
import com.zenleria.andi_knight.aty.InquireAty;
import com.zenleria.andi_knight.aty.PutInStorageAty;
import com.zenleria.andi_knight.bean.SiteVo;
import com.zenleria.andi_knight.control.KDeliveryNewControl;
import com.zenleria.andi_knight.fm.KDeliveryNewFg;
import com.zenleria.andi_knight.ppw.PopWinShare;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.AppUtil;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.SPUtils;
import com.lzy.okgo.model.HttpParams;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class KDeliveryNewLogic extends ILogic<KDeliveryNewFg, KDeliveryNewControl> implements PopWinShare.ItemOnclick {

    /**
     * Created in initViews. onClick matches its two labels by their text, so renaming one needs
     * both places changed.
     */
    public PopWinShare popwindows;
    public KDeliveryNewLogic(KDeliveryNewFg layout, KDeliveryNewControl control) {
        super(layout, control);
    }

    @Override
    protected void initEvent() {
        control.leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.mAppCompat.goIntent(AddDeliveryAty.class);
            }
        });
        control.editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_title_edit_layout();
            }
        });
        control.rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindows.showPopupWindow(control.popLine);
            }
        });
        // The three shortcuts open the same storage screen and differ only by the opt_status value
        // in the bundle: 1 here, 10 for chukuLl, -1 for zhiliuLl.
        control.putInLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("opt_status",1);
                layout.mAppCompat.goIntent(PutInStorageAty.class,bundle);
            }
        });
        control.chukuLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("opt_status",10);
                layout.mAppCompat.goIntent(PutInStorageAty.class,bundle);
            }
        });
        control.zhiliuLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("opt_status",-1);
                layout.mAppCompat.goIntent(PutInStorageAty.class,bundle);
            }
        });
    }

    @Override
    protected void initViews() {
        // get_dispatch reads user later, for the fallback mobile and for the name shown in userTv.
        user = SPUtils.getUserBean(layout.mAppCompat);
        popwindows = new PopWinShare(layout.mAppCompat);
        List<String> shareaws = new ArrayList<>();
        shareaws.add("扫一扫");
        shareaws.add("查询");
        popwindows.setData(shareaws, this);
    }
    /**
     * Set true when the coarse or fine location permission is granted through
     * requestEachRxPermission.
     */
    boolean dw1 = false, dw2 = false;
    /**
     * Requests the given permissions one by one and receives one callback per permission.
     */
    public void requestEachRxPermission(String... permissions) {
        new RxPermissions(layout.mAppCompat)
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A granted camera opens the scanner with the same capturecode 1003 as the
                        // direct path in onClick, and a granted location sets its flag. A denial
                        // shows a toast, and a permanent denial (no rationale to show) adds "and
                        // don't ask again" to the message.
                        if (permission.granted)
                            if (permission.name.contains("android.permission.CAMERA")) {
                                Bundle b = new Bundle();
                                b.putInt("capturecode", 1003);
                                layout.mAppCompat.goIntent(ScanAty.class, b);
                            }else {
                                if (permission.name.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                                    dw1 = true;
                                }
                                if (permission.name.contains("android.permission.ACCESS_FINE_LOCATION")) {
                                    dw2 = true;
                                }
                            }
                        else if (permission.shouldShowRequestPermissionRationale)
                            layout.mAppCompat.showToast("已拒绝权限" + permission.name);
                        else
                            layout.mAppCompat.showToast("已拒绝权限" + permission.name + "并不再询问");
                    }
                });
    }

    UserBean user;
    /**
     * Fetches the saved pickup site; d is handed unchanged to the request helper. A reply with an
     * empty address returns early, so the address row and user line keep their current state.
     */
    public void get_dispatch(boolean d) {
        RequestTTypeUtils.post(layout.mAppCompat, UrlUtils.DISPATCH_GET_DISPATCH_PCIK_UP_SITE, SiteVo.class, new RequestTUtils.RequestUtilsCallback<SiteVo>() {
            @Override
            public void onSuccess(SiteVo bean) {
                if (TextUtils.isEmpty(bean.site_address))
                    return;
                if (control.addressLl.getVisibility() == View.GONE) {
                    control.addressLl.setVisibility(View.VISIBLE);
                }
                // Only the address sits inside the font tag, so after HtmlParser and
                // CustomerTagHandler build the styled text, only the address takes the blue color
                // and the label keeps its own.
                String html = "取件地址：<font color='#3596D4' size='15dp'>" + bean.site_address + "</font>";
                Html.TagHandler headTagHandler = new CustomerTagHandler();
                control.addressTv.setText(HtmlParser.buildSpannedText(html, headTagHandler));
                layout.site_address = bean.site_address;
                layout.mobile = bean.mobile;
                // When the site has no mobile, the logged-in user's number is shown and stored
                // instead, so the edit dialog still prefills a phone.
                if (TextUtils.isEmpty(bean.mobile)) {
                    layout.mobile = user.mobile;
                }
                control.userTv.setText(user.realname + "  " + layout.mobile);
            }
        }, d);
    }

    /**
     * 配置取件地址
     **/
    public void add_or_update(String mobile,String site_address) {
        // Sends the phone and address as form params. Any status other than 200 leaves the screen
        // unchanged; on 200, get_dispatch(true) reloads so the header reflects the stored values.
        HttpParams params = new HttpParams();
        params.put("site_address", site_address, new boolean[0]);
        params.put("mobile", mobile, new boolean[0]);
        RequestTypeUtils.postParams(layout.mAppCompat, UrlUtils.DISPATCH_ADD_OR_UPDATE_PCIK_UP_SITE, params, ChannelBean.class, new RequestUtils.RequestUtilsCallback<ChannelBean>() {
            @Override
            public void onSuccess(ChannelBean bean) {
                if (bean.status == 200) {
                    get_dispatch(true);
                }
            }
        });
    }

    public void statistics(boolean d) {
        HttpParams params = new HttpParams();
        params.put("start", "0", new boolean[0]);
        RequestTTypeUtils.postParams(layout.mAppCompat, UrlUtils.DISPATCH_STATISTICS, params, StatisticsBean.class, new RequestTUtils.RequestUtilsCallback<StatisticsBean>() {
            @Override
            public void onSuccess(StatisticsBean bean) {
                if(bean.status==200){
                    // All four counts are reset to color3 first because the same views are reused
                    // across refreshes. Without this, a count that drops to zero would keep an
                    // earlier green or red.
                    control.readyCount.setTextColor(layout.mAppCompat.getResources().getColor(R.color.color3));
                    control.successCount.setTextColor(layout.mAppCompat.getResources().getColor(R.color.color3));
                    control.timeoutCount.setTextColor(layout.mAppCompat.getResources().getColor(R.color.color3));
                    control.zonghe.setTextColor(layout.mAppCompat.getResources().getColor(R.color.color3));
                    // Concatenating with "" passes a String; setText with a bare int would be
                    // taken as a string resource id.
                    control.readyCount.setText(""+bean.readyCount);
                    if(bean.readyCount>0){
                        control.readyCount.setTextColor(layout.mAppCompat.getResources().getColor(R.color.green));
                    }
                    control.successCount.setText(""+bean.successCount);
                    control.timeoutCount.setText(""+bean.timeoutCount);
                    if(bean.timeoutCount>0){
                        control.timeoutCount.setTextColor(layout.mAppCompat.getResources().getColor(R.color.red));
                    }
                    // zonghe is ready plus timeout. For example, 3 ready and 2 timed out show 5 in
                    // color4, with ready in green and timeout in red; 0 and 0 show 0, with every
                    // count in color3.
                    if((bean.readyCount+bean.timeoutCount)>0){
                        control.zonghe.setTextColor(layout.mAppCompat.getResources().getColor(R.color.color4));
                    }
                    control.zonghe.setText(""+(bean.readyCount+bean.timeoutCount));
                }
            }
        }, d);
    }

    DialogUtils utils;
    public void dialog_title_edit_layout() {
        // Dismissing an open dialog first stops repeated taps from stacking dialogs; a fresh view
        // and DialogUtils are built on every call.
        if (utils != null && utils.isShowing())
            utils.dismiss();
        View view = layout.mAppCompat.getLayoutInflater().inflate(R.layout.dialog_yizhan_address, null);
        EditText phone_et = view.findViewById(R.id.phone_et);
        EditText edit_et = view.findViewById(R.id.edit_et);//取件地址
        // Prefills from the last successful fetch; empty values leave the fields blank.
        if (!TextUtils.isEmpty(layout.mobile)) {
            phone_et.setText(layout.mobile);
        }
        if (!TextUtils.isEmpty(layout.site_address)) {
            edit_et.setText(layout.site_address);
        }
        utils = new DialogUtils(layout.mAppCompat, view, Gravity.CENTER);
        view.findViewById(R.id.esc_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        view.findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed and checked in order, phone first, so an all-space entry
                // counts as empty and only the first missing field is reported.
                String nu1 = phone_et.getText().toString().trim();
                if (TextUtils.isEmpty(nu1)) {
                    layout.mAppCompat.showToast("请输入常用手机号");
                    return;
                }
                String nu2 = edit_et.getText().toString().trim();
                if (TextUtils.isEmpty(nu2)) {
                    layout.mAppCompat.showToast("请输入用户取件地址");
                    return;
                }
                // The dialog closes before the request is sent, and the header refreshes only if
                // the save returns 200.
                utils.dismiss();
                add_or_update(nu1,nu2);
            }
        });
        if(!utils.isShowing()){
            utils.show();
        }
        // The 500 ms delay means the keyboard is requested for edit_et after the dialog has been
        // shown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                AppUtil.showSoftInputFromWindow(layout.mAppCompat, edit_et);
            }

        }, 500);
    }
    @Override
    public void onClick(String shareaw) {
        // Matches the labels added in initViews. Scan opens ScanAty directly only when both camera
        // and external storage are already granted. Otherwise only the camera is requested, and
        // the scanner opens from the permission callback once it is granted.
        switch (shareaw) {
            case "扫一扫":
                if (ContextCompat.checkSelfPermission(layout.mAppCompat, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(layout.mAppCompat, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Bundle b = new Bundle();
                    b.putInt("capturecode", 1003);
                    layout.mAppCompat.goIntent(ScanAty.class, b);
                } else {
                    requestEachRxPermission(Manifest.permission.CAMERA);
                }
                break;
            case "查询":
                layout.mAppCompat.goIntent(InquireAty.class);
                break;
        }
    }
}
