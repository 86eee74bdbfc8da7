/*
 * Builds and shows the courier's order dialogs on top of the request logic it extends: paying,
 * confirming, entering a weight, going online, contacting a branch and choosing pickup. Every
 * method inflates its own layout, closes whatever dialog the shared utils field is showing and
 * replaces it with a new DialogUtils. The click listeners read utils when they fire, so each one
 * dismisses whichever dialog the field holds at that moment. Payment flows chain: qujian_type can
 * open payType, and its wallet option opens the wallet confirmation. Both hand an order id, the
 * order number kept in bianhao[0] and a type code to commintLogin. Other results leave through
 * EventBus posts, activity navigation or the Iok and IString callbacks.
 */
package com.zenleria.andi_knight.logic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.ExpressBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi_knight.aty.CurrentSiteAty1;
import com.zenleria.andi_knight.aty.CurrentSiteAty2;
import com.zenleria.andi_knight.aty.KBranchesListAty;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.fm.KOrderItemFg;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.IntInputFilter;
import com.zenleria.base.utils.MediaPlayUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class KOrderItemDialogLogic extends KOrderItemRequestLogic {
    /**
     * Only index 0 is used. payType stores the order number there, and the payment and
     * wallet-confirm handlers read it back, skipping commintLogin when it is empty.
     */
    String[] bianhao = new String[2];
    public KOrderItemDialogLogic(BaseActivity aty) {
        super(aty);
    }
    /*付款类型*/
    public void payType(ExpressBean bean) {
        // Stored before any dialog is built, so the wallet confirmation opened later from this
        // dialog can still read the order number.
        bianhao[0] = bean.orderno;
        View customView = layout.getLayoutInflater().inflate(R.layout.dialog_pay_type,null);
        TextView wallet_tv = (TextView) customView.findViewById(R.id.wallet_tv);
        UserBean userBean = SPDataUtils.getUserBean(layout);
        if(userBean != null){
            // A zero or negative balance, or no stored user at all, is shown as 0.0 rather than
            // the raw amount.
            if(userBean.amount>0){
                wallet_tv.setText("(余额"+userBean.amount+"元)");
            }else{
                wallet_tv.setText("(余额0.0元)");
            }
        }else{
            wallet_tv.setText("(余额0.0元)");
        }
        // Closes a still-visible previous dialog before the field is overwritten; once replaced,
        // that dialog could no longer be reached through utils.
        if(utils != null && utils.isShowing()){utils.dismiss();}
        utils = new DialogUtils(layout,customView,true);
        customView.findViewById(R.id.wallet_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The price string is parsed as a double and compared with the stored balance. For
                // example, price "15" against an amount of 10.0 shows the insufficient-balance
                // toast and keeps this dialog open.
                if(userBean == null || Double.parseDouble(bean.price) > userBean.amount){
                    ToastUtils.showToast("余额费用不足",layout);
                    return;
                }
                utils.dismiss();
                // The dismiss above must come first, because after shoUpapp runs, utils points at
                // the confirmation dialog instead of this one.
                shoUpapp(bean.id,bean.price);
            }
        });
        customView.findViewById(R.id.pay_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
                if(bianhao != null && !TextUtils.isEmpty(bianhao[0])){
                    // Type code "1" is sent both to commintLogin and, as a plain String event, to
                    // EventBus subscribers. Nothing is sent when no order number was stored.
                    commintLogin(bean.id,bianhao[0],"1");
                    EventBus.getDefault().post("1");
                }
            }
        });
        /*微信支付*/
        customView.findViewById(R.id.wechat_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
                if(bianhao != null && !TextUtils.isEmpty(bianhao[0])){
                    // Same flow as the option above, with code "2".
                    commintLogin(bean.id,bianhao[0],"2");
                    EventBus.getDefault().post("2");
                }
            }
        });
        /*云闪付支付*/
        customView.findViewById(R.id.yunzhifu_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
                // Unlike the two options above, this posts "1" without calling commintLogin and
                // then finishes the host activity.
                EventBus.getDefault().post("1");
                layout.finish();
            }
        });
        customView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {utils.dismiss();
            }
        });
        if(!utils.isShowing()){
            utils.show();
        }
    }
    /*钱包支付确认*/
    public void shoUpapp(long orderId,String price) {
        View customView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name,null);
        TextView title_tv = (TextView) customView.findViewById(R.id.title_tv);
        // The price is rendered with two decimals inside a colored font tag, parsed by HtmlParser
        // with CustomerTagHandler; for example, "12.5" appears as 12.50.
        title_tv.setText(HtmlParser.buildSpannedText("余额支付 <font color='#2899f9' size='20'>"+
                String.format("%.2f",Double.parseDouble(price))+"</font>元！",
                new CustomerTagHandler()));
        TextView quxiao = (TextView) customView.findViewById(R.id.quxiao);
        quxiao.setText("取 消");
        TextView zhuce = (TextView) customView.findViewById(R.id.zhuce);
        zhuce.setText("确 定");
        if(utils != null && utils.isShowing()){utils.dismiss();}
        utils = new DialogUtils(layout,customView,Gravity.CENTER);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {utils.dismiss();
            }
        });
        zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
                if(bianhao != null && !TextUtils.isEmpty(bianhao[0])){
                    // Code "6" marks this wallet path. orderId comes from payType's bean.id, while
                    // the order number is re-read from bianhao[0].
                    commintLogin(orderId,bianhao[0],"6");
                }
            }
        });
        if(!utils.isShowing()){
            utils.show();
        }
    }
    /*输入重量*/
    public void shoUpapp(ExpressBean bean,DialogUtils.IString callback) {
        View customView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_weight,null);
        if(utils != null && utils.isShowing()){utils.dismiss();}
        utils = new DialogUtils(layout,customView,Gravity.CENTER);
        EditText input_et = (EditText) customView.findViewById(R.id.input_et);
        // IntInputFilter restricts what can be typed, while the minus and plus buttons below only
        // step within 1 to 99.
        input_et.setFilters(new InputFilter[]{new IntInputFilter()});
        // Prefills the field with the bean's single_weight, converted to a string by
        // concatenation.
        input_et.setText(""+bean.single_weight);
        customView.findViewById(R.id.jian_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = input_et.getText().toString().trim();
                if(TextUtils.isEmpty(s)){
                    // An empty field counts as 2, so one press of minus yields 1. For example, "5"
                    // becomes "4", while "1" stays unchanged because t>1 fails.
                    s = "2";
                }
                int t = Integer.parseInt(s);
                if(t>1){
                    input_et.setText(String.valueOf(--t));
                }
            }
        });
        customView.findViewById(R.id.jia_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = input_et.getText().toString().trim();
                if(TextUtils.isEmpty(s)){
                    // An empty field counts as 1, so one press of plus yields 2. At 99 nothing
                    // changes, so this button never goes past 99.
                    s = "1";
                }
                int t = Integer.parseInt(s);
                if(t<99){
                    input_et.setText(String.valueOf(++t));
                }
            }
        });
        customView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {utils.dismiss();
            }
        });
        customView.findViewById(R.id.zhuce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = input_et.getText().toString().trim();
                // Only an empty entry is rejected, with a toast and the dialog left open. Any
                // other text is passed to the callback unchanged as a string.
                if(TextUtils.isEmpty(s)){
                    ToastUtils.showToast("请输入重量！",layout);
                    return;
                }
                utils.dismiss();
                callback.onString(s);
            }
        });
        if(!utils.isShowing()){
            utils.show();
        }
    }
    /*是否开启在线*/
    public void dialog_on_line() {
        View customView = layout.getLayoutInflater().inflate(R.layout.dialog_on_line,null);
        if(utils != null && utils.isShowing()){utils.dismiss();}
        utils = new DialogUtils(layout,customView,Gravity.CENTER);
        customView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {utils.dismiss();
            }
        });
        customView.findViewById(R.id.qujian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
                // Stores 0 as the online flag and notifies subscribers with a fresh empty UserBean
                // and a new KOrderItemFg instance used as event objects. It then plays the
                // shang_xian sound.
                SPDataUtils.setOnline(layout,0);
                EventBus.getDefault().post(new UserBean());
                EventBus.getDefault().post(new KOrderItemFg());
                MediaPlayUtils.playSound(layout,R.raw.shang_xian);
            }
        });
        if(!utils.isShowing()){
            utils.show();
        }
    }
    /*确认点击*/
    public void shoUpapp(int zhanZhongStutas,DialogUtils.Iok callback) {
        View customView = layout.getLayoutInflater().inflate(R.layout.dialog_item_order,null);
        TextView title_tv = (TextView) customView.findViewById(R.id.title_tv);
        TextView message_tv = (TextView) customView.findViewById(R.id.message_tv);
        if(utils != null && utils.isShowing()){utils.dismiss();}
        utils = new DialogUtils(layout,customView,Gravity.CENTER);
        TextView quxiao = (TextView) customView.findViewById(R.id.quxiao);
        TextView zhuce = (TextView) customView.findViewById(R.id.zhuce);
        // Only status 1 gets texts, listeners and show(). For any other value the new dialog still
        // replaces utils but is never shown.
        if(zhanZhongStutas == 1){
            title_tv.setText("是否确认接单？");
            message_tv.setText("接单后请及时完成任务");
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {utils.dismiss();
                }
            });
            zhuce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {utils.dismiss();
                    // Dismiss runs before callback.onOk(), so a callback that opens another dialog
                    // through this class is not closed by this same click.
                    callback.onOk();
                }
            });
            if(!utils.isShowing()){
                utils.show();
            }
        }
    }
    /*确认送达*/
    public void shoUpappd(DialogUtils.Iok callback) {
        // Reuses the name-editing layout as a two-button confirmation, relabelling the title and
        // both buttons.
        View customView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name,null);
        TextView title_tv = (TextView) customView.findViewById(R.id.title_tv);
        if(utils != null && utils.isShowing()){utils.dismiss();}
        utils = new DialogUtils(layout,customView,Gravity.CENTER);
        TextView quxiao = (TextView) customView.findViewById(R.id.quxiao);
        TextView zhuce = (TextView) customView.findViewById(R.id.zhuce);
        quxiao.setText("暂不送达");
        zhuce.setText("确 认");
        title_tv.setText("确认送达分拨！");
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {utils.dismiss();
            }
        });
        zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {utils.dismiss();
                callback.onOk();
            }
        });
        if(!utils.isShowing()){
            utils.show();
        }
    }
    /*电话类型*/
    public void phones(ExpressBean bean) {
        View customView = layout.getLayoutInflater().inflate(R.layout.dialog_phone,null);
        if(utils != null && utils.isShowing()){utils.dismiss();}
        utils = new DialogUtils(layout,customView,true);
        customView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {utils.dismiss();
            }
        });
        customView.findViewById(R.id.phone_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {utils.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);//跳到拨号界面，同时传递电话号码
                // Dials the sender's mobile from bean.detail._from_address. ACTION_DIAL only
                // prefills the dialer and does not place the call.
                intent.setData(Uri.parse("tel:" + bean.detail._from_address.mobile));
                layout.goIntent(intent);
            }
        });
        TextView wangdian_name = (TextView) customView.findViewById(R.id.wangdian_name);
        FrameLayout shanchu = (FrameLayout) customView.findViewById(R.id.shanchu);
        // A non-empty _dot_belong_name only changes the background, so the label keeps its layout
        // text. Otherwise, on KMainAty, its bool field picks the current-branch or nearby-branch
        // label.
        if(!TextUtils.isEmpty(bean._dot_belong_name)){
            shanchu.setBackgroundResource(R.drawable.hui_fillet_5r_bg1);
        }else{
            if(layout instanceof KMainAty){
                if(((KMainAty) layout).bool){
                    wangdian_name.setText("联系当前网点");
                }else{
                    wangdian_name.setText("联系附近网点");
                }
            }
        }
        shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
                // Navigation mirrors the label choice above. Orders with _dot_belong_name open
                // CurrentSiteAty2 with the _dotBelong id; otherwise KMainAty.bool chooses
                // CurrentSiteAty1 or KBranchesListAty, and any other host only closes the dialog.
                if(!TextUtils.isEmpty(bean._dot_belong_name)){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("_dot_belong_id", bean.detail._dotBelong.id);
                    layout.goIntent(CurrentSiteAty2.class, bundle);
                }else{
                    if(layout instanceof KMainAty){
                        if(((KMainAty) layout).bool){
                            layout.goIntent(CurrentSiteAty1.class);
                        }else{
                            layout.goIntent(KBranchesListAty.class);
                        }
                    }
                }
            }
        });
        if(!utils.isShowing()){
            utils.show();
        }
    }
    /*取件方式*/
    public void qujian_type(ExpressBean bean,DialogUtils.Iok callback) {
        View customView = layout.getLayoutInflater().inflate(R.layout.dialog_qujian_type,null);
        if(utils != null && utils.isShowing()){utils.dismiss();}
        utils = new DialogUtils(layout,customView,true);
        customView.findViewById(R.id.jijian_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
                // payType opens only when AppManager.isFastClick() returns true; otherwise the tap
                // just closes this dialog.
                if (AppManager.isFastClick()) {payType(bean);}
            }
        });
        customView.findViewById(R.id.qishou_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {utils.dismiss();
                // The rider option leaves the next step to the caller's callback, after this
                // dialog is already dismissed.
                callback.onOk();
            }
        });
        customView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {utils.dismiss();
            }
        });
        if(!utils.isShowing()){
            utils.show();
        }
    }
}
