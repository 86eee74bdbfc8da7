/*
 * Drives the rider's "mine" screen: a fixed list of menu rows, a profile header, and a QR-code
 * entry. initViews builds the row adapter, initData fetches the profile and supplies the row
 * labels, and initEvent wires the header buttons and pull-to-refresh. myInfo fetches the profile
 * through fillData and then the QR link. The profile is kept in infoBean, which the row renderer
 * reads each time notifyDataSetChanged runs. The online switch is backed by SPDataUtils: a stored
 * value below 1 means online. It also switches the MobPush alias and posts a KOrderItemFg on the
 * default EventBus.
 */
package com.zenleria.andi_knight.logic;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.CertificationAty;
import com.zenleria.andi.home.aty.MarginAty;
import com.zenleria.andi.home.aty.SettingAty;
import com.zenleria.andi.home.aty.WalletAty;
import com.zenleria.andi.home.bean.AmountBean;
import com.zenleria.andi.home.bean.StatusRealnameBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi_knight.aty.KBranchesListAty;
import com.zenleria.andi_knight.aty.KNewsPublicAty;
import com.zenleria.andi_knight.aty.KOrderAty;
import com.zenleria.andi_knight.aty.UserScanAty;
import com.zenleria.andi_knight.bean.PlaceEexpressOrderUrlVo;
import com.zenleria.andi_knight.control.KMineFgControl;
import com.zenleria.andi_knight.fm.KMineFg;
import com.zenleria.andi_knight.fm.KOrderItemFg;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.MediaPlayUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.status.Utils;
import com.mob.pushsdk.MobPush;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class KMineFgListLogic extends ILogic<KMineFg, KMineFgControl> {
    /**
     * Schedules the Runnable that re-enables the online switch 5 seconds after each accepted
     * toggle.
     */
    public Handler handler;
    /**
     * Gate for the online switch: true lets a click through, false during the 5-second lockout
     * that follows each accepted toggle.
     */
    public boolean yanshi;

    public KMineFgListLogic(KMineFg layout, KMineFgControl control) {
        super(layout, control);
    }

    /**
     * Single adapter whose String items are the row labels; each label decides both how the row is
     * drawn and where a tap on it goes.
     */
    protected BaseListViewAdapter adapter;

    @Override
    protected void initViews() {
        yanshi = true;
        // Snapshot of the stored user taken once here; its id later becomes the MobPush alias when
        // the rider goes online.
        UserBean bean = SPDataUtils.getUserBean(layout.mAppCompat);
        handler = new Handler();
        adapter = new BaseListViewAdapter<String>(layout.mAppCompat, R.layout.k_item_mine);
        adapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(ViewHoldItem holdItem, String text) {
                TextView top_tv = (TextView) holdItem.getView(R.id.top_tv);
                TextView message_tv = (TextView) holdItem.getView(R.id.message_tv);
                ImageView jiaobiao_iv = (ImageView) holdItem.getView(R.id.jiaobiao_iv);
                TextView bottom_tv = (TextView) holdItem.getView(R.id.bottom_tv);
                View line = holdItem.getView(com.base.R.id.line);
                Switch switchview = (Switch) holdItem.getView(R.id.switchview);
                TextView tv_title = (TextView) holdItem.getView(R.id.text_tv1);
                TextView tv_mes = (TextView) holdItem.getView(R.id.text_tv2);
                tv_title.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                tv_mes.setTextColor(layout.mAppCompat.getRColor(R.color.button_color));
                holdItem.getView(R.id.mine_account_iv).setVisibility(View.GONE);
                holdItem.getViewText(R.id.title_tv, text);
                // Only the wallet and rider-status rows show message_tv, and only once infoBean is
                // filled; before the first profile response they fall to the GONE branch.
                if (text.equals("钱包") && infoBean != null) {
                    message_tv.setVisibility(View.VISIBLE);
                    message_tv.setText("余额" + infoBean.amount + "元");
                } else if (text.equals("骑手状态") && infoBean != null) {
                    message_tv.setVisibility(View.VISIBLE);
                    message_tv.setText(infoBean.courier_apply.statusShow);
                    // Colours the status text by courier_apply.status, e.g. 2 gives green and -1
                    // gives red; any code not listed keeps whatever colour the recycled view last
                    // had.
                    switch (infoBean.courier_apply.status) {
                        case -22:
                        case 1:
                            message_tv.setTextColor(layout.mAppCompat.getRColor(R.color.color_orange));
                            break;
                        case -15:
                        case -10:
                            message_tv.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                            break;
                        case 2:
                            message_tv.setTextColor(layout.mAppCompat.getRColor(R.color.green));
                            break;
                        case -1:
                            message_tv.setTextColor(layout.mAppCompat.getRColor(R.color.red));
                            break;
                        case -20:
                            message_tv.setTextColor(layout.mAppCompat.getRColor(R.color.color8));
                            break;
                        case -25:
                            message_tv.setTextColor(layout.mAppCompat.getRColor(R.color.color4));
                            break;
                    }
                } else {
                    message_tv.setVisibility(View.GONE);
                }
                if (text.equals("上线")) {
                    jiaobiao_iv.setVisibility(View.GONE);
                    switchview.setVisibility(View.VISIBLE);
                    int i = SPDataUtils.getOnline(layout.mAppCompat);
                    // Stored online value 0 shows as checked and 1 or more as unchecked, matching
                    // what the click handler writes.
                    switchview.setChecked(i >= 1 ? false : true);
                    switchview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // During the lockout the click is undone: the Switch has already
                            // flipped itself before onClick runs, so its state is reset from the
                            // stored value.
                            if (!yanshi) {
                                int i = SPDataUtils.getOnline(layout.mAppCompat);
                                switchview.setChecked(i >= 1 ? false : true);
                                return;
                            }
                            // Locks further toggles for 5 seconds, so a rapid second tap cannot
                            // flip the alias and stored state back immediately.
                            yanshi = false;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    yanshi = true;
                                }
                            }, 5000);
                            // isChecked already holds the state after this click, so checked means
                            // the rider has just gone online.
                            if (switchview.isChecked()) {
                                switchview.setChecked(true);
                                // Going online registers the user id as push alias and stores 0;
                                // going offline deletes the alias and stores 1.
                                MobPush.setAlias("" + bean.id);
                                SPDataUtils.setOnline(layout.mAppCompat, 0);
                                MediaPlayUtils.playSound(layout.mAppCompat, R.raw.shang_xian);
                                EventBus.getDefault().post(new KOrderItemFg());
                            } else {
                                switchview.setChecked(false);
                                MobPush.deleteAlias();
                                SPDataUtils.setOnline(layout.mAppCompat, 1);
                                MediaPlayUtils.playSound(layout.mAppCompat, R.raw.xia_xian);
                                EventBus.getDefault().post(new KOrderItemFg());
                            }
                        }
                    });
                } else {
                    jiaobiao_iv.setVisibility(View.VISIBLE);
                    switchview.setVisibility(View.INVISIBLE);
                }
                // Row tap routes by label; "上线" and any unlisted label have no case here, so
                // tapping them does nothing.
                holdItem.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (text) {
                            case "设置":
                                layout.mAppCompat.goIntent(SettingAty.class);
                                break;
                            case "钱包":
                                layout.mAppCompat.goIntent(WalletAty.class);
                                break;
                            case "骑手状态":
                                layout.mAppCompat.goIntent(MarginAty.class);
                                break;
                            case "收货订单":
                                layout.mAppCompat.goIntent(KOrderAty.class);
                                break;
                            case "进入寄件端":
                                layout.mAppCompat.goIntent(MainActivity.class);
                                // Finishes this activity after opening MainActivity, so Back from
                                // the sender side does not return here.
                                layout.mAppCompat.finish();
                                break;
                            case "当前网点":
                                layout.mAppCompat.goIntent(KBranchesListAty.class);
                                break;
                        }
                    }
                });
            }
        });
        control.myListView.setAdapter(adapter);
    }

    protected StatusRealnameBean realname;

    @Override
    protected void initData() {
        myInfo();
        // Row order is display order; changing a label here must be matched in the string cases of
        // the renderer and the click switch above.
        String[] ss = new String[]{"骑手状态", "收货订单", "钱包", "设置", "进入寄件端", "上线"};
        adapter.setData(Arrays.asList(ss));
    }

    DialogUtils utils;

    /**
     * Builds and shows a centred two-button dialog from dialog_edit_name, reusing its title and
     * buttons. Cancel only dismisses; the other button dismisses and opens CertificationAty. Each
     * call replaces utils with a new DialogUtils. It returns the inflated view.
     */
    public View shoUpapp() {
        View view = layout.mAppCompat.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        utils = new DialogUtils(layout.mAppCompat, view, Gravity.CENTER);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText("实名认证后，才可申请！");
        TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
        TextView zhuce = (TextView) view.findViewById(R.id.zhuce);
        quxiao.setText("取消");
        zhuce.setText("实名认证");
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                layout.mAppCompat.goIntent(CertificationAty.class);
            }
        });
        // utils was created just above, so this check is on the new dialog, not on one shown
        // earlier.
        if (!utils.isShowing()) {
            utils.show();
        }
        return view;
    }

    @Override
    protected void initEvent() {
        control.gonggaoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.mAppCompat.goIntent(KNewsPublicAty.class);
            }
        });
        control.peixunLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.mAppCompat.showToast("该功能暂未开放。");
            }
        });
        control.baoxianLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.mAppCompat.showToast("该功能暂未开放。");
            }
        });
        control.swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myInfo();
            }
        });
        // Pads the header by the status-bar height so its content starts below the system status
        // bar.
        int s = Utils.getStatusBarHeight(layout.mAppCompat);
        control.head_fl.setPadding(0, s, 0, 0);
    }

    /**
     * Requests the user profile and, in the same call, the QR-code link. On success the spinner
     * stops and fillData runs. Both requests go out without waiting for each other.
     */
    public void myInfo() {
        boolean is = RequestTTypeUtils.post(layout.mAppCompat, UrlUtils.USER_INFO_INDEX,
                UserBean.class, new RequestTUtils.RequestUtilsCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean bean) {
                        control.swipe.setRefreshing(false);
                        fillData(bean);
                    }
                }, false);
        generate_agent_place_express_order_url();
        // Shown code stops the refresh spinner only in onSuccess, so when post returns false it is
        // stopped here to keep pull-to-refresh from spinning forever.
        if (!is) {
            control.swipe.setRefreshing(false);
        }
    }

    /**
     * 获取我的二维码生成链接
     */
    public void generate_agent_place_express_order_url() {
        RequestTTypeUtils.post(layout.mAppCompat, UrlUtils.COURIER_GENERATE_AGENT_PLACE_EXPRESS_ORDER_URL,
                PlaceEexpressOrderUrlVo.class, new RequestTUtils.RequestUtilsCallback<PlaceEexpressOrderUrlVo>() {
                    @Override
                    public void onSuccess(PlaceEexpressOrderUrlVo bean) {
                        // The QR icon stays invisible unless the response carries a non-empty url.
                        // The click listener is attached either way and passes url and
                        // exclusive_price to UserScanAty.
                        control.erweima_iv.setVisibility(View.INVISIBLE);
                        if (!TextUtils.isEmpty(bean.url)) {
                            control.erweima_iv.setVisibility(View.VISIBLE);
                        }
                        control.erweima_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", bean.url);
                                bundle.putString("exclusive_price", bean.exclusive_price);
                                layout.mAppCompat.goIntent(UserScanAty.class, bundle);
                            }
                        });
                    }
                }, false);
    }


    /**
     * Refreshes only the wallet balance. It writes into infoBean, so fillData must already have
     * set it. It saves the updated bean and redraws the rows so the "钱包" row shows the new amount.
     */
    public void getAmount() {
        RequestTTypeUtils.post(layout.mAppCompat, UrlUtils.USER_WALLET_GET_AMOUNT,
                AmountBean.class, new RequestTUtils.RequestUtilsCallback<AmountBean>() {
                    @Override
                    public void onSuccess(AmountBean bean) {
                        infoBean.amount = bean.amount;
                        SPDataUtils.setUserBean(layout.mAppCompat, infoBean);
                        adapter.notifyDataSetChanged();
                    }
                }, false);
    }

    /**
     * Latest profile from USER_INFO_INDEX, shared with the row renderer and getAmount; null until
     * the first successful response.
     */
    protected UserBean infoBean;

    /**
     * Stores the profile and fills the header: the name from the last real-name log if present,
     * the mobile number, and the avatar. It then redraws the rows and saves the bean locally.
     */
    protected void fillData(UserBean bean) {
        this.infoBean = bean;
        if (bean.realname_validate != null && bean.realname_validate.lastLog != null) {
            if (!TextUtils.isEmpty(bean.realname_validate.lastLog.name)) {
                control.createdTv.setText(bean.realname_validate.lastLog.name);
            }
        }
        if (bean.created_at > 1) {
            control.phoneTv.setText(bean.mobile);
        }
        control.phoneTv.setText(bean.mobile);
        if (!TextUtils.isEmpty(bean.avatar)) {
            // thumbnail(0.01f) makes Glide show a 1%-size version of the same image while the full
            // avatar loads.
            Glide.with(layout.mAppCompat).load(bean.avatar).thumbnail(0.01f).into(control.circleIv);
        }
        adapter.notifyDataSetChanged();
        // The server profile lacks the saved login fields, so userName and passWord are copied
        // from the stored bean before it is overwritten. For example, a stored userName survives a
        // profile refresh instead of becoming null.
        UserBean spUtils = SPDataUtils.getUserBean(layout.mAppCompat);
        bean.userName = spUtils.userName;
        bean.passWord = spUtils.passWord;
        SPDataUtils.setUserBean(layout.mAppCompat, bean);
    }
}
