/*
 * Runs the delivery fragment's screen: click handlers on the control's views open other screens,
 * start a barcode scan once camera and storage are granted, or open a dialog to edit the pickup
 * site. get_dispatch fetches the pickup site and writes it into the control's views and into the
 * layout fields site_address and mobile, which dialog_title_edit_layout later uses to prefill its
 * inputs. Saving the dialog calls add_or_update, which on status 200 calls get_dispatch again so
 * those fields and views catch up. statistics separately fills and colours the daily counters.
 * initViews loads the stored user, whose mobile get_dispatch uses when the server sends none.
 */
package com.zenleria.andi_knight.logic;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.ScanAty;
import com.zenleria.andi.home.bean.ChannelBean;
import com.zenleria.andi.home.bean.StatisticsBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi_knight.aty.AddDeliveryAty;
import com.zenleria.andi_knight.aty.InquireAty;
import com.zenleria.andi_knight.aty.PutInStorageAty;
import com.zenleria.andi_knight.bean.SiteVo;
import com.zenleria.andi_knight.control.KDeliveryControl;
import com.zenleria.andi_knight.fm.KDeliveryFg;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.AppUtil;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.lzy.okgo.model.HttpParams;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class KDeliveryFgLogic extends ILogic<KDeliveryFg, KDeliveryControl> {
    UserBean user;
    /**
     * Set by requestEachRxPermission as each grant arrives and never reset here, so a grant seen
     * in an earlier request still counts toward launching a scan in a later one.
     */
    boolean cameraGranted=false;
    boolean storageGranted=false;
    public KDeliveryFgLogic(KDeliveryFg layout, KDeliveryControl control) {
        super(layout, control);
    }
    @Override
    protected void initViews() {
        user=SPDataUtils.getUserBean(layout.mAppCompat);
    }

    @Override
    protected void initEvent() {
        control.leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                layout.mAppCompat.goIntent(AddDeliveryAty.class);

            }
        });

        control.addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_title_edit_layout();
            }
        });
        control.chaxunLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes chaxunLl's on-screen position as the "x" and "y" extras, and
                // overridePendingTransition(0,0) turns off the default activity animation for this
                // launch.
                Intent intent=new Intent(layout.mAppCompat, InquireAty.class);
                int[] locations=new int[2];
                control.chaxunLl.getLocationOnScreen(locations);
                intent.putExtra("x", locations[0]);
                intent.putExtra("y",locations[1]);
                layout.startActivity(intent);
                layout.mAppCompat.overridePendingTransition(0,0);
            }
        });
        control.pandian_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               layout.mAppCompat.showToast("暂未开放");
            }
        });
        control.chaxunTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the label's click through chaxunLl, so both open InquireAty with
                // chaxunLl's position rather than the label's own.
                control.chaxunLl.performClick();
            }
        });
        control.rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With both permissions already granted ScanAty opens at once; otherwise request
                // code 1 tells requestEachRxPermission to open ScanAty after both are granted.
                if (ContextCompat.checkSelfPermission(layout.mAppCompat,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(layout.mAppCompat,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        layout.mAppCompat.goIntent(ScanAty.class);
                } else requestEachRxPermission(1,
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        control.saoyisao_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(layout.mAppCompat,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(layout.mAppCompat,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Starts the HMS Scan Kit default scanner under request code 1003; the result
                    // goes to the host activity's onActivityResult, not to this class. Request
                    // code 2 below asks for this same path once permissions are granted.
                    ScanUtil.startScan(layout.mAppCompat,1003, new HmsScanAnalyzerOptions.Creator().create());
                } else requestEachRxPermission(2,
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        control.putInLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // All four tiles open PutInStorageAty; only the opt_status extra differs: 1 here,
                // then 10, -1 and 2 below.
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
        control.zongheLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("opt_status",2);
                layout.mAppCompat.goIntent(PutInStorageAty.class,bundle);
            }
        });
    }
    /**
     * Holds the dialog most recently built by dialog_title_edit_layout, so that reopening it can
     * dismiss the previous one first.
     */
    DialogUtils utils;
    /**
     * Request each permission separately
     */
    public void requestEachRxPermission(final int requestCode, String... permissions) {
        // requestEach emits one Permission per requested name. Each grant sets its flag, and the
        // scan action runs only once both flags are true.
        RxPermissions rxPermissions = new RxPermissions(layout.mAppCompat);
        // A one-element array, so the anonymous Consumer can change it. If both flags were already
        // true from an earlier request, each emission would pass the check; this flag lets only
        // the first one launch.
        final boolean[] launched = {false};
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // permission.name holds the full permission string, so contains
                            // matches the requested CAMERA or WRITE_EXTERNAL_STORAGE name.
                            if(permission.name.contains(Manifest.permission.CAMERA))
                                cameraGranted=true;
                            if(permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                storageGranted=true;
                            if(cameraGranted&&storageGranted&&!launched[0]) {
                                launched[0]=true;
                                // 用户已经同意该权限

                                if (requestCode == 1) {
                                    layout.mAppCompat.goIntent(ScanAty.class);
                                } else {
                                    ScanUtil.startScan(layout.mAppCompat,1003, new HmsScanAnalyzerOptions.Creator().create());
                                }
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那下次再次启动时，还会提示请求权限的对话框

                            layout.mAppCompat.showToast("已拒绝权限" + permission.name);
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            layout.mAppCompat.showToast("已拒绝权限" + permission.name+ "并不再询问");
                        }
                    }
                });
    }


    public void get_dispatch(boolean isshow){
        RequestTTypeUtils.post(layout.mAppCompat, UrlUtils.DISPATCH_GET_DISPATCH_PCIK_UP_SITE, SiteVo.class, new RequestTUtils.RequestUtilsCallback<SiteVo>() {
            @Override
            public void onSuccess(SiteVo tB) {
                // An empty site_address returns before any change, so the icon, address text and
                // the layout's site_address and mobile keep their previous values. Otherwise the
                // icon switches to fujin and the address is shown.
                if(TextUtils.isEmpty(tB.site_address))return; control.addressIv.setImageResource(R.mipmap.fujin);
                control.addressTv.setText(tB.site_address);
                layout.site_address=tB.site_address;
                layout.mobile=tB.mobile;
                // A blank server mobile falls back to the stored user's mobile, so the edit dialog
                // is then prefilled with the user's own number.
                if(TextUtils.isEmpty(tB.mobile))
                    layout.mobile=user.mobile;
            }
        },isshow);
    }
    public void add_or_update( String mobile,String site_address){
        HttpParams httpParams=new HttpParams();
        httpParams.put("site_address",site_address);
        httpParams.put("mobile",mobile);
        // Sends the typed mobile and address. Only a status of 200 triggers get_dispatch(true),
        // which refreshes the views and the layout fields. Any other status leaves everything as
        // it was.
        RequestTypeUtils.postParams(layout.mAppCompat, UrlUtils.DISPATCH_ADD_OR_UPDATE_PCIK_UP_SITE, httpParams, ChannelBean.class, new RequestUtils.RequestUtilsCallback<ChannelBean>() {
            @Override
            public void onSuccess(ChannelBean tB) {
                if(tB.status==200){
                    get_dispatch(true);
                }
            }
        });

    }

    public void statistics(boolean isshow) {

        HttpParams httpParams=new HttpParams();
        // The statistics request always sends start=0.
        httpParams.put("start",0);
        RequestTTypeUtils.postParams(layout.mAppCompat, UrlUtils.DISPATCH_STATISTICS, httpParams, StatisticsBean.class, new RequestTUtils.RequestUtilsCallback<StatisticsBean>() {
            @Override
            public void onSuccess(StatisticsBean tB) {
                if(tB.status==200){
                    // Every counter is reset to color3, and the unsent-SMS icon is hidden, before
                    // the new values are applied. Without this, a count that drops from 3 to 0
                    // would stay red or green from the last refresh.
                    control.readyCount.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                    control.successCount.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                    control.timeoutCount.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                    control.zonghe.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                    control.weifaduanxing_iv.setVisibility(View.GONE);
                    // todayReadyCount above zero turns green. timeoutCount above zero turns red.
                    // kuCunCount above zero uses color4. todaySuccessCount always stays color3.
                    control.readyCount.setText(""+tB.todayReadyCount);
                    if(tB.todayReadyCount>0){
                        control.readyCount.setTextColor(layout.mAppCompat.getRColor(R.color.green));
                    }
                    control.successCount.setText(""+tB.todaySuccessCount);
                    control.timeoutCount.setText(""+tB.timeoutCount);
                    if(tB.timeoutCount>0){

                        control.timeoutCount.setTextColor(layout.mAppCompat.getRColor(R.color.red));
                    }
                        if(tB.kuCunCount>0)
                     control.zonghe.setTextColor(layout.mAppCompat.getRColor(R.color.color4));
                    control.zonghe.setText(""+tB.kuCunCount);
                        // weifaduanxing_iv is shown only when todayUnSendSmsCount is above zero.
                        if(tB.todayUnSendSmsCount>0){
                            control.weifaduanxing_iv.setVisibility(View.VISIBLE);
                        }
                }
            }
        },isshow);
    }
    public void dialog_title_edit_layout() {
        // A dialog that is still open is dismissed before utils is replaced, so it is not left on
        // screen with no reference to close it.
        if (utils != null && utils.isShowing())
            utils.dismiss();
        View view = layout.mAppCompat.getLayoutInflater().inflate(R.layout.dialog_yizhan_address, null);

        final EditText phone_et = (EditText) view.findViewById(R.id.phone_et);
        final EditText edit_et = (EditText) view.findViewById(R.id.edit_et);
        // Prefills from the layout fields that get_dispatch sets. Before any successful fetch,
        // both inputs stay empty.
        if(!TextUtils.isEmpty(layout.mobile))
            phone_et.setText(layout.mobile);
        if(!TextUtils.isEmpty(layout.site_address))
            edit_et.setText(layout.site_address);
        utils = new DialogUtils(layout.mAppCompat, view, Gravity.CENTER);
        view.findViewById(R.id.esc_bt).setOnClickListener(new  View.OnClickListener() {

            @Override
            public void onClick(View v) {

                utils.dismiss();
            }
        });
        view.findViewById(R.id.ok_bt).setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The phone is checked before the address. Both are trimmed, so whitespace-only
                // input counts as empty, and on either error the dialog stays open with its toast.
                String mobile=phone_et.getText().toString().trim();
                if(TextUtils.isEmpty(mobile)){
                    layout.mAppCompat.showToast("请输入常用手机号");
                    return;
                }
                String site_address=edit_et.getText().toString().trim();
                if(TextUtils.isEmpty(site_address)){
                    layout.mAppCompat.showToast("请输入用户取件地址");
                    return;
                }
                // The dialog closes before the request. The layout fields change only if the later
                // get_dispatch succeeds, not from the typed values directly.
                utils.dismiss();
                add_or_update(mobile,site_address);
            }
        });

        if (!utils.isShowing())
            utils.show();

// 延迟显示键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The keyboard is aimed at the address field rather than the phone field, 500 ms
                // after show() was called on the dialog.
                AppUtil.showSoftInputFromWindow(layout.mAppCompat,edit_et);

            }
        }, 500);
    }
}
