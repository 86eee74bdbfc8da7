/*
 * Drives the waybill lookup screen. A number that is typed, sent from the keyboard's search
 * action, scanned, or passed in as the intent extra "originalValue" is posted to the stage-search
 * endpoint, and a status-200 reply is drawn into the result card. The scan button starts the HMS
 * scanner only when camera and storage permissions are both held; otherwise it asks for both
 * through RxPermissions and scans once both grants arrive. fillData rewrites the same card views
 * on each search and rebinds the card's click to the latest result.
 */
package com.zenleria.andi.home.logic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.SearchAty;
import com.zenleria.andi.home.control.SearchControl;
import com.zenleria.andi.request.SPUBean;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty2;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.bean.StageSearchVo;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.utils.AppUtil;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.ExpressionUtil;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.widget.datepicker.DateFormatUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class SearchLogic extends ILogic<SearchAty, SearchControl> {
    public SearchLogic(SearchAty layout, SearchControl control) {
        super(layout, control);
    }

    @Override
    protected void requestVolley(Object object, boolean isJson) {

    }

    @Override
    protected void initData() {
        if (layout.getIntent().hasExtra("originalValue")){
            String originalValue = layout.getIntent().getExtras().getString("originalValue");
            control.et_code.setText(originalValue);
            // Unlike the button and keyboard paths, this one does not call SPUBean, so a number
            // passed in is not added to the history.
            dispatch_stage_search(originalValue);
        }else {
            // A plain Handler posts the keyboard request 500 ms later instead of making it during
            // initData.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtil.showSoftInputFromWindow(layout, control.et_code);
                }
            }, 500);
        }
    }

    @Override
    protected void initEvent() {
        control.saoyisao_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both permissions must already be granted to scan directly. If either is missing,
                // both are requested together, so that both grant flags in requestEachRxPermission
                // can be set.
                if (PackageManager.PERMISSION_GRANTED ==
                        ContextCompat.checkSelfPermission(layout, Manifest.permission.CAMERA) && PackageManager
                        .PERMISSION_GRANTED == ContextCompat.checkSelfPermission(layout,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Request code 1003 tags the scanner's result when it returns to the activity.
                    ScanUtil.startScan(layout, 1003, new HmsScanAnalyzerOptions.Creator().create());
                }else {
                    requestEachRxPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }


            }
        });

        control.chaxunTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed, so input of only spaces counts as empty and is rejected
                // before anything is stored or sent.
                String order_no = control.et_code.getText().toString().trim();
                if (TextUtils.isEmpty(order_no)){
                    layout.showToast("输入内容不能为空");
                    return;
                }
                // The number is recorded before the request, so it stays in the history even if
                // the search then fails.
                SPUBean.设置寄件端查询记录(layout, order_no);
                dispatch_stage_search(order_no);
            }
        });
        control.et_code.setHint("请输入运单号查询");
        control.et_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. It returns true even for empty
                // input, so the action is consumed; any other action returns false and keeps its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String order_no = control.et_code.getText().toString().trim();
                    if (TextUtils.isEmpty(order_no)){
                        layout.showToast("请输入运单号");
                        return true;
                    }
                    // Unlike the button path, this path closes the keyboard before searching.
                    AppUtil.closeSoftInput(layout);
                    SPUBean.设置寄件端查询记录(layout, order_no);
                    dispatch_stage_search(order_no);
                    return true;
                }
                return false;
            }
        });

    }
    /**
     * Set as the grants of one request arrive, and reset at the start of each request.
     */
    boolean cameraGranted = false, storageGranted = false;
    //申请相机与存储权限，全部授予后开始扫码
    @SuppressLint("CheckResult")
    public void requestEachRxPermission(String... permission) {
        // The flags are reset first, so a grant from an earlier request cannot pair with this one
        // to start the scan.
        cameraGranted = false;
        storageGranted = false;

        RxPermissions rxPermission = new RxPermissions(layout);
        // requestEach emits one Permission per requested name, already-granted ones included, so
        // the flags fill in one emission at a time.
        rxPermission.requestEach(permission)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            if (permission.name.contains(Manifest.permission.CAMERA)){
                                cameraGranted = true;
                            }
                            if (permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                storageGranted = true;
                            }
                            // For the two-permission call from initEvent, this becomes true only
                            // on the second grant, so the scanner opens once per request.
                            if (cameraGranted && storageGranted){
                                ScanUtil.startScan(layout, 1003, new HmsScanAnalyzerOptions.Creator().create());
                            }
                        } else if (permission.shouldShowRequestPermissionRationale){
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            layout.showToast("已拒绝权限" + permission.name);
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            layout.showToast("已拒绝权限" + permission.name + "并不再询问");
                        }
                    }
                });
    }
    //运单号查询
   public void dispatch_stage_search(String orderNo){
       HashMap map = new HashMap<>();
       map.put("express_orderno", orderNo);
       // The number is sent as the single field express_orderno and the reply is parsed into
       // StageSearchVo; only the success callback is handled here.
       RequestTTypeUtils.postParams(layout, UrlUtils.DISPATCH_ORDER_STAGE_SEARCH,map, StageSearchVo.class, new RequestTUtils.RequestUtilsCallback<StageSearchVo>() {
           @Override
           public void onSuccess(StageSearchVo bean) {
                   // The empty-state view is shown first and hidden again only for status 200. Any
                   // other status leaves it visible and shows the server's msg as a toast.
                   control.noneBg.setVisibility(View.VISIBLE);
                   if(bean.status == 200){
                       if(control.noneBg.getVisibility() == View.VISIBLE){
                           control.noneBg.setVisibility(View.GONE);
                       }
                       if(control.linearLayout.getVisibility() == View.GONE){
                           control.linearLayout.setVisibility(View.VISIBLE);
                       }
                       fillData(bean);
                   }else{
                       layout.showToast(bean.msg);
                       control.noneBg.setVisibility(View.VISIBLE);
                   }


           }
       });
   }

   /**
    * Requires searchVo.orderDispatch to be non-null, since its fields are read without a check.
    * The recipient line below shows only the masked phone when to_name is empty; otherwise it
    * shows the name, two spaces and the masked phone.
    */
   public void fillData(StageSearchVo searchVo){
       DispatchOrderVo vo = searchVo.orderDispatch;
       control.orderNo.setText("运单号："+vo.express_orderno);
       //收件人姓名手机号
       control.namePhone.setText(TextUtils.isEmpty(vo.to_name) ? ExpressionUtil.hidePhone(vo.to_mobile) : vo.to_name +
               "  " + ExpressionUtil.hidePhone(vo.to_mobile));
       // With place_code "A1" and pick_up_code "0203" this shows "A1-0203"; an empty place_code
       // shows "0203" alone.
       control.placeCode.setText(TextUtils.isEmpty(vo.place_code) ? vo.pick_up_code : vo.place_code+"-"+vo.pick_up_code);
       // The colour is reset before the switch because the -2 and 10 cases grey it out, and the
       // card's views carry over from the previous search.
       control.placeCode.setTextColor(layout.getRColor(R.color.color4));
       String address = "暂存地址："+String.format("<font color='#3c3c3c' size='14'>%s</font>", vo.dispatch_site_address);
       // The address value is wrapped in a font tag and turned into styled text by HtmlParser with
       // CustomerTagHandler.
       control.addressTv.setText(HtmlParser.buildSpannedText(address,new CustomerTagHandler()));
       control.dayTv.setVisibility(View.GONE);
       control.timeTv.setVisibility(View.VISIBLE);
       switch (vo.opt_status){
           // 待签收
           case -1:
           // Statuses -1 and 1 share one branch and show the ru_ku_at time.
           case 1:
               control.stateTv.setText("待签收");
               control.stateTv.setBackgroundResource(R.drawable.orange_fillet_5r_bg);
               // The long literal 1000l makes the product long, so a value of 1,700,000,000
               // becomes 1,700,000,000,000 without int overflow before it is formatted.
               String rkTime = DateFormatUtils.long2Str_s(vo.ru_ku_at*1000l);
               control.timeTv.setText("入库时间："+rkTime);
               break;
           // 已退回
           case -2:
               control.stateTv.setText("已退回");
               control.stateTv.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
               control.placeCode.setTextColor(layout.getRColor(R.color.c868686));
               String backTime = DateFormatUtils.long2Str_s(vo.tui_ku_at*1000l);
               control.timeTv.setText("退库时间："+backTime);
               break;
           // 已完成
           case 10:
               control.stateTv.setText("已完成");
               control.stateTv.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
               control.placeCode.setTextColor(layout.getRColor(R.color.c868686));
               String timeS = DateFormatUtils.long2Str_s(vo.wan_cheng_at*1000l);
               control.timeTv.setText("取件时间："+timeS);
               break;
           // Any other status keeps the previous stateTv text and background and only hides the
           // time line.
           default:
               control.timeTv.setVisibility(View.GONE);
               break;
       }
       // The listener is rebound on each fill, so the click captures the latest searchVo. The
       // detail screen gets the dispatch id under "Id" and the whole result under "StageSearchVo",
       // which putSerializable requires to be Serializable.
       control.linearLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Bundle bundle = new Bundle();
               bundle.putLong("Id",searchVo.orderDispatch.id);
               bundle.putSerializable("StageSearchVo", searchVo);
               layout.goIntent(ToSendNewInfoAty2.class,bundle);
           }
       });
   }

}
