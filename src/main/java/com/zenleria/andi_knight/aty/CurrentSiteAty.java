/*
 * Shows the courier's current site and lets the courier unbind from it. initView requests the
 * current site; if the response has none, it opens the site list and closes this screen, and
 * otherwise fillData fills the name, contact, phone action, address and region. Tapping the unbind
 * row, after a click-rate check, shows a confirmation dialog and then a password dialog. The
 * password is then sent in the unbind request. The `utils` field holds one dialog at a time and is
 * replaced at each step. A successful unbind posts a sticky CanOneKeyBean event and closes.
 */
package com.zenleria.andi_knight.aty;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.CanOneKeyBean;
import com.zenleria.andi.home.bean.GetDotBean;
import com.zenleria.andi.home.bean.LastLogBean;
import com.zenleria.andi.home.logic.SelectAddressOperateLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.cpcl.checkClick;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class CurrentSiteAty extends BaseActivity {

    @BindView(R.id.phone_iv)
    public ImageView phoneIv;
    @BindView(R.id.key_tv)
    public TextView keyTv;
    @BindView(R.id.item_value)
    public TextView itemValue;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.key_tv1)
    public TextView keyTv1;
    @BindView(R.id.item_value1)
    public TextView itemValue1;
    @BindView(R.id.title_rl)
    public RelativeLayout titleRl;
    @BindView(R.id.key_tv2)
    public TextView keyTv2;
    @BindView(R.id.item_value2)
    public TextView itemValue2;
    @BindView(R.id.key_tv3)
    public TextView keyTv3;
    @BindView(R.id.item_value3)
    public TextView itemValue3;
    @BindView(R.id.add_ll)
    public LinearLayout addLl;
    DialogUtils utils;

    @Override
    public int getLayoutId() {
        return R.layout.aty_current_site;
    }

    @Override
    public void initView() {
        new InitTitle(this).setTitle("当前网点");
        user_courier_get_dot();
    }


    @OnClick(R.id.add_ll)
    public void onViewClicked(View view) {
        // When checkClick.isClickEvent returns false, the tap is ignored and no dialog opens.
        if (!checkClick.isClickEvent()) {
            return;
        }
        successItem();
    }


    public void successItem() {
        if (utils != null)
            if (utils.isShowing()) {
                utils.dismiss();
            }
        // The site name is read from the title view, so it is the one fillData last set.
        final String dot_name_1 = titleTv.getText().toString().trim();
        utils = new DialogUtils(this, "温馨提示", "确定解绑\"" + dot_name_1 + "\"网点吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.dismiss();
                dialog_title_edit_layout(new DialogUtils.IString() {
                    @Override
                    public void onString(String name) {
                        user_courier_ubind_dot(name);
                    }
                });
            }
        });
        utils.setCancelable(true);
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }

    public void dialog_title_edit_layout(final DialogUtils.IString callback) {

        if (utils != null)
            if (utils.isShowing()) {
                utils.dismiss();
            }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_title_edit_layout, null);
        final EditText addressEt = dialogView.findViewById(R.id.edit_et);
        TextView messageTv1 = dialogView.findViewById(R.id.message_tv);
        TextView titleTv = dialogView.findViewById(R.id.title_tv);
        titleTv.setText("登录密码");
        messageTv1.setVisibility(View.GONE);
        addressEt.setHint("请输入登录密码");
        // Masks the typed password.
        addressEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        utils = new DialogUtils(this, dialogView, Gravity.CENTER);
        //取消
        dialogView.findViewById(R.id.esc_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        //确定
        dialogView.findViewById(R.id.ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = addressEt.getText().toString().trim();
                // An empty entry shows a toast and leaves the dialog open; only a non-empty
                // trimmed value reaches the callback.
                if (TextUtils.isEmpty(address)) {
                    showToast("请输入登录密码");
                    return;
                }
                utils.dismiss();
                callback.onString(address);
            }
        });

        if (!utils.isShowing()) {
            utils.show();
        }
    }

    /**
     * 用户--当前所在网点（courier）
     */
    public void user_courier_get_dot() {

        RequestTypeUtils.post(this, UrlUtils.USER_COURIER_GET_DOT, GetDotBean.class, new RequestUtils.RequestUtilsCallback<GetDotBean>() {
            @Override
            public void onSuccess(GetDotBean bean) {
                // A null dot means no site is bound, so the user is sent to the site list instead.
                if (bean.dot != null) {
                    fillData(bean.dot);
                } else {
                    goIntent(KBranchesListAty.class);
                    finish();
                }

            }

        });
    }

    /**
     * 快递员解绑授权网点
     */
    public void user_courier_ubind_dot(String name) {
        HttpParams params = new HttpParams();
        // The password is passed as typed, trimmed by the dialog.
        params.put("password", name, new boolean[0]);
        RequestTypeUtils.postParams(this, UrlUtils.USER_COURIER_UBIND_DOT, params, GetDotBean.class, new RequestUtils.RequestUtilsCallback<GetDotBean>() {
            @Override
            public void onSuccess(GetDotBean bean) {
                if (bean.status == 200) {
                    // Sticky posting lets subscribers that register later still receive the event.
                    EventBus.getDefault().postSticky(new CanOneKeyBean());
                    finish();
                }
                // The server message is shown for every status, after finish on success.
                showToast(bean.msg);
            }
        });
    }

    public void fillData(final LastLogBean bean) {
        titleTv.setText(bean.dot_name);
        itemValue.setText(bean.apply_name);
        itemValue1.setText(bean.apply_mobile);

        phoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number shows a toast instead of opening the dialer.
                if (TextUtils.isEmpty(bean.apply_mobile)) {
                    showToast("该网点暂无联系方式。");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + bean.apply_mobile));
                goIntent(intent);
            }
        });
        itemValue1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                phoneIv.performClick();
            }
        });
        // A blank area detail is shown as the placeholder text.
        itemValue3.setText(TextUtils.isEmpty(bean.area_detail) ? "暂无" : bean.area_detail);

        Thread t = new Thread() {
            @Override
            public void run() {
                // The first six characters of county_id are parsed as a long (for example,
                // "123456789" gives 123456). A county_id shorter than six characters, or one that
                // is not numeric, throws inside this thread.
                String companyRegionId = bean.county_id. substring(0,6);
                final String companyRegionStr = SelectAddressOperateLogic.companyRegionStr(CurrentSiteAty.this, Long.parseLong(companyRegionId));
                // The region text is computed off the main thread, but views can only be changed
                // on the UI thread, so the result is posted back.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        itemValue2.setText(companyRegionStr);
                    }
                });
            }
        };
        t.start();
        if(!bean.dot_name.contains("分拨中心")){
            titleTv.setText(bean.dot_name );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the views marked @BindView are set only from here
        // on.
        ButterKnife.bind(this);
    }
}
