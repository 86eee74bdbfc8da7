/*
 * Shows the courier deposit amount and application state on MarginAty and sets up the one action
 * button, money_detail_tv, to match that state, reading the saved apply record and user deposit
 * through SPDataUtils. A paid courier with status 2 can start logoff, which runs a confirm dialog,
 * then a password prompt, then the logoff request; one with status -22 can cancel the logoff.
 * Unpaid applicants are sent on to KnightApplyAty. Both network actions, on a 200 status, post a
 * new UserBean over EventBus and close the activity. All dialogs share the utils field, so each
 * new dialog replaces the reference to the previous one.
 */
package com.zenleria.andi.home.logic;

import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.KnightApplyAty;
import com.zenleria.andi.home.aty.MarginAty;
import com.zenleria.andi.home.aty.WalletAty;
import com.zenleria.andi.home.bean.ApplyBean;
import com.zenleria.andi.home.bean.CargoTypesListBean;
import com.zenleria.andi.home.bean.DepositBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.MarginControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.CustomerTagHandler;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.HtmlParser;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class  MarginLogic extends ILogic<MarginAty, MarginControl> {

    /**
     * Holds only the most recently built dialog. Every dialog method overwrites it, and each click
     * handler dismisses whatever it holds when the click runs.
     */
    DialogUtils utils;

    /**
     * Set by fillData when the deposit counts as paid; it picks which half of the state logic
     * runs.
     */
    boolean isPay;
    public MarginLogic(MarginAty layout, MarginControl control) {
        super(layout, control);
    }

    @Override
    protected void initEvent() {
        control.my_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.goIntent(WalletAty.class);
            }
        });
    }

    @Override
    protected void initViews() {
        fillData();
    }

    /**
     * Reads both saved records on every call, so calling it again after they change refreshes the
     * screen. When there is no apply record, only the amount is updated.
     */
    public void fillData(){
        // getUserBean's result is dereferenced directly, so a saved user record must exist before
        // this screen opens.
        ApplyBean applyBean = SPDataUtils.getCourierApplyBean(layout);
        DepositBean deposit = SPDataUtils.getUserBean(layout).courier_deposit;
        isPay = false;
        // The first else pairs with the inner if and the last with the outer one. A deposit counts
        // as paid only when status_trade is 2 and amount is above 0; a missing deposit, or, for
        // example, status 2 with amount 0, shows 0.00.
        if (deposit!=null)
        if (deposit.status_trade==2 && deposit.amount>0){
            control.amount.setText(""+deposit.amount);
            isPay = true;
        }else
            control.amount.setText("0.00");
        else
            control.amount.setText("0.00");
        if (applyBean!=null){
            //已缴费
            if (isPay){
                // The suffix is written as a font tag, so the string goes through HtmlParser with
                // CustomerTagHandler instead of plain setText.
                String text = applyBean.statusShow+"<font color='#3c3c3c' size='14'>(已缴费)</font>";
                control.state_tv.setText(HtmlParser.buildSpannedText(text,new CustomerTagHandler()));
                // Status chooses the button. -22 sends cancel_logoff straight away with no confirm
                // dialog, 2 opens the zhuxiao flow, 1 opens a notice dialog, and anything else
                // only shows a toast. The -22 and 2 branches set no background, so the button
                // keeps the background from the layout or from an earlier fillData call.
                if (applyBean.status == -22){
                    // 注销申请中，可取消注销
                    control.money_detail_tv.setText("取消注销骑手");
                    control.money_detail_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancel_logoff();
                        }
                    });

                } else if (applyBean.status == 2){
                    control.money_detail_tv.setText("注销骑手");
                    control.money_detail_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zhuxiao();
                        }
                    });

                } else if (applyBean.status == 1 ){
                    control.money_detail_tv.setText("申请中...");
                    control.money_detail_tv.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
                    control.money_detail_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shoUpapp("骑手申请中,暂不能操作。");
                        }
                    });
                }else {
                    control.money_detail_tv.setBackgroundResource(R.drawable.gray_fillet_5r_bg1);
                    control.money_detail_tv.setText("注销骑手");
                    control.money_detail_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showToast("注销骑手",layout);
                        }
                    });
                }
            }else {
                // A missing deposit or a status of -10 shows statusShow with no suffix. Otherwise
                // only status_trade 1 and -1 add a suffix, and any other value leaves state_tv
                // showing whatever it already had.
                if (deposit != null && applyBean.status != -10) {
                        switch (deposit.status_trade) {
                            case 1:
                                String text = applyBean.statusShow+"<font color='#888888' size='14'>(未缴费)</font>";
                                control.state_tv.setText(HtmlParser.buildSpannedText(text,new CustomerTagHandler()));
                                break;
                            case -1:
                                String text1 = applyBean.statusShow+"<font color='#999999' size='14'>(已退款)</font>";
                                control.state_tv.setText(HtmlParser.buildSpannedText(text1,new CustomerTagHandler()));
                                break;
                        }


                }else {
                    control.state_tv.setText(applyBean.statusShow);
                }

                // Status 1 gets the orange continue button and every other status the blue apply
                // button; both open KnightApplyAty.
                if (applyBean.status == 1){
                    control.money_detail_tv.setText("继续申请");
                    control.money_detail_tv.setBackgroundResource(R.drawable.orange_fillet_5r_bg);
                    control.money_detail_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            layout.goIntent(KnightApplyAty.class);
                        }
                    });
                } else {
                    control.money_detail_tv.setBackgroundResource(R.drawable.blue_fillet_5r_bg);
                    control.money_detail_tv.setText("快递员、驿站申请");
                    control.money_detail_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            layout.goIntent(KnightApplyAty.class);
                        }
                    });
                }
            }
        }
    }

    //骑手审核中
    public void shoUpapp(String text){
        // Reuses the dialog_edit_name layout as a one-button notice. The title comes from text
        // unless text is empty, the quxiao button is relabelled to close, and zhuce is hidden.
        View convertView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);

        utils  = new DialogUtils(layout,convertView, Gravity.CENTER);
        TextView title_tv = convertView.findViewById(R.id.title_tv);
        if (!TextUtils.isEmpty(text))
            title_tv.setText(text);
        TextView quxiao = convertView.findViewById(R.id.quxiao);
        quxiao.setText("关闭");
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        convertView.findViewById(R.id.zhuce).setVisibility(View.GONE);
        if (!utils.isShowing())
            utils.show();
    }

    //输入登录密码
    public void dialog_title_edit_layout(DialogUtils.IString iok){
        // Closes the current dialog first so the password prompt is not stacked on top of it.
        if (utils!=null && utils.isShowing())
            utils.dismiss();
        View view = layout.getLayoutInflater().inflate(R.layout.dialog_title_edit_layout,null);
        EditText address_et = view.findViewById(R.id.edit_et);
        TextView message_tv = view.findViewById(R.id.message_tv);
        TextView title_tv= view.findViewById(R.id.title_tv);
        title_tv.setText("登录密码");
        message_tv.setVisibility(View.GONE);
        address_et.setHint("请输入登录密码");
        // The text class combined with the password variation makes the field mask what is typed.
        address_et.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
        utils = new DialogUtils(layout,view,Gravity.CENTER);
        view.findViewById(R.id.esc_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });

        view.findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iok only receives the trimmed text when it is non-empty, and only after the
                // prompt has been dismissed.
                String text = address_et.getText().toString().trim();
                if (TextUtils.isEmpty(text)){
                    layout.showToast("请输入登录密码");
                    return;
                }
                utils.dismiss();
                iok.onString(text);
            }
        });

        if (!utils.isShowing())
            utils.show();
    }



    /**
     * First step of logoff: a confirm dialog whose ok button dismisses it and opens the password
     * prompt, whose input is then passed to logoff.
     */
    public void zhuxiao(){
        View convertView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);

        utils  = new DialogUtils(layout,convertView, Gravity.CENTER);
        TextView title_tv = convertView.findViewById(R.id.title_tv);
        title_tv.setText("确定要注销骑手功能吗");

        TextView quxiao = convertView.findViewById(R.id.quxiao);
        quxiao.setText("取 消");
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        TextView zhuce = convertView.findViewById(R.id.zhuce);
        zhuce.setText("确 定");
        zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // The confirm dialog is dismissed before dialog_title_edit_layout replaces utils,
                // so it is not left showing behind the prompt.
                dialog_title_edit_layout(new DialogUtils.IString() {
                    @Override
                    public void onString(String password) {
                        logoff(password);
                    }
                });
            }
        });
        if (!utils.isShowing())
            utils.show();
    }



    /**
     * Confirm dialog built like the one in zhuxiao; its ok button dismisses it and sends
     * cancel_logoff.
     */
    public void cancel_zhuxiao(){
        View convertView = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);

        utils  = new DialogUtils(layout,convertView, Gravity.CENTER);
        TextView title_tv = convertView.findViewById(R.id.title_tv);
        title_tv.setText("确定要取消注销骑手申请吗");

        TextView quxiao = convertView.findViewById(R.id.quxiao);
        quxiao.setText("取 消");
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();

            }
        });
        TextView zhuce = convertView.findViewById(R.id.zhuce);
        zhuce.setText("确 定");
        zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                cancel_logoff();
            }
        });
        if (!utils.isShowing())
            utils.show();
    }

    /**
     * Posts the password to the logoff endpoint. The reply message is shown through ToastUtils for
     * every reply; a status other than 200 also passes it to layout.showToast and keeps the screen
     * open.
     */
    public void logoff(String password){
        HttpParams params = new HttpParams();
        params.put("password",password);
        RequestTypeUtils.postParams(layout, UrlUtils.USER_COURIER_LOGOFF,
                params,
                CargoTypesListBean.class, new RequestUtils.RequestUtilsCallback<CargoTypesListBean>() {
                    @Override
                    public void onSuccess(CargoTypesListBean t) {
                        ToastUtils.showToast(t.msg,layout);
                        if (t.status != 200) {
                            layout.showToast(t.msg);
                            return;
                        }
                        //广播通知用户更新信息
                        EventBus.getDefault().post(new UserBean());
                        // The activity closes only after the UserBean event has been posted, and
                        // fillData is not re-run here.
                        layout.finish();
                    }
                });
    }

    /**
     * Handles the reply the same way as logoff, but the request carries no parameters and needs no
     * password step.
     */
    public void cancel_logoff(){
        RequestTypeUtils.post(layout, UrlUtils.USER_COURIER_CANCEL_LOGOFF, CargoTypesListBean.class, new RequestUtils.RequestUtilsCallback<CargoTypesListBean>() {
            @Override
            public void onSuccess(CargoTypesListBean t) {
                ToastUtils.showToast(t.msg,layout);
                if (t.status != 200) {
                    layout.showToast(t.msg);
                    return;
                }
                //广播通知用户更新信息
                EventBus.getDefault().post(new UserBean());
                layout.finish();
            }
        });
    }
}
