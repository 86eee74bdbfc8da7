/*
 * Builds the profile menu list shown in MineFg and handles taps on it. A fixed set of row labels
 * is bound to item_mine views. Each row's status text and colors come from the real-name,
 * application, deposit and user beans held in fields. A tap routes by label to a screen, a toast
 * or a certification prompt. initViews creates the adapter and must run before initData fills the
 * labels and their position-matched icons; real-name status is loaded lazily through getStatus,
 * and getAmount refreshes the stored user bean and redraws the list.
 */
package com.zenleria.andi.home.logic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.AmendPhoneAty;
import com.zenleria.andi.home.aty.BranchesApplyAty;
import com.zenleria.andi.home.aty.CertificationAty;
import com.zenleria.andi.home.aty.KnightApplyAty;
import com.zenleria.andi.home.aty.MyWebsiteAty;
import com.zenleria.andi.home.aty.MyWebsiteEditAty;
import com.zenleria.andi.home.aty.SettingAty;
import com.zenleria.andi.home.aty.StorageAddressAty;
import com.zenleria.andi.home.aty.WalletAty;
import com.zenleria.andi.home.bean.AmountBean;
import com.zenleria.andi.home.bean.ApplyBean;
import com.zenleria.andi.home.bean.DepositBean;
import com.zenleria.andi.home.bean.StatusRealnameBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.MineFgControl;
import com.zenleria.andi.home.fm.MineFg;
import com.zenleria.andi.request.Request;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.ExpressionUtil;
import com.zenleria.base.utils.NetUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Logic side of the profile fragment: layout is the MineFg passed in, whose mAppCompat serves as
 * context and navigator, and control supplies the myListView the adapter is attached to.
 */
public class MineFgListLogic extends ILogic<MineFg, MineFgControl> {
    /**
     * Application records read by both binding and click handling; the courier-type rows and the
     * county row only show these statuses when getStatus() is 1 and the record is non-null,
     * otherwise they read "未申请".
     */
    public ApplyBean courier_apply, dot_apply;
    /**
     * Deposit records paired with the applications: status_trade 1, 2 and -1 append an unpaid,
     * paid or refunded suffix to the row text, and a value above 1 also changes where a tap leads.
     */
    public DepositBean courier_deposit, dot_deposit;
    protected BaseListViewAdapter adapter;
    private ArrayList<Integer> imageList;
    /**
     * Cached real-name record; getStatus fills it from stored preferences while it is null, and a
     * status of 1 is the value every row treats as certified.
     */
    protected StatusRealnameBean realname;
    /**
     * Supplies the mobile number for the phone row and the amount written by getAmount; the phone,
     * real-name and application taps return without doing anything while it is null.
     */
    protected UserBean infoBean;
    /**
     * Holds the dialog most recently built by shoUpapp so its button listeners can dismiss it.
     */
    DialogUtils utils;

    public MineFgListLogic(MineFg ui, MineFgControl control) {
        super(ui, control);
    }

    @Override
    protected void initViews() {
        // Every row inflates item_mine, with the host activity as context; the binding callback
        // below receives the row's label string.
        adapter = new BaseListViewAdapter(layout.mAppCompat, R.layout.item_mine);
        adapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(final ViewHoldItem item, final String text) {

                TextView topTv = item.getView(R.id.top_tv);
                TextView bottomTv = item.getView(R.id.bottom_tv);
                View line = item.getView(R.id.line);
                ImageView jiaobiaoIV = item.getView(R.id.jiaobiao_iv);
                TextView text_tv1 = item.getView(R.id.text_tv1);
                TextView text_tv2 = item.getView(R.id.text_tv2);
                // Rows are reused by the list, so the colors and badge visibility set here are
                // reset on every bind before the label-specific branches change them.
                text_tv1.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                text_tv2.setTextColor(layout.mAppCompat.getRColor(R.color.button_color));
                ImageView imageview = item.getView(R.id.mine_account_iv);
                // The icon is picked by position, so imageList must keep the same order as the
                // label array set in initData.
                imageview.setImageResource(imageList.get(item.getPosition()));
                TextView t = item.getViewText(R.id.title_tv, text);
                jiaobiaoIV.setVisibility(View.VISIBLE);
                t.setTextColor(layout.mAppCompat.getRColor(R.color.black));
                switch (text) {
                    case "实名认证":
                        text_tv1.setVisibility(View.GONE);
                        text_tv2.setVisibility(View.VISIBLE);
                        // This row reads the realname field directly instead of calling getStatus,
                        // so it shows "未认证" until realname has been loaded.
                        if (realname != null) {
                            text_tv2.setText(realname.statusShow);
                            // Status 1 shows green and hides the corner badge, 0 orange, -1 red,
                            // -10 is relabelled as not certified, and any other value keeps
                            // statusShow in the neutral color.
                            if (realname.status == 1) {
                                jiaobiaoIV.setVisibility(View.INVISIBLE);
                                text_tv2.setTextColor(layout.mAppCompat.getRColor(R.color.green));
                            } else if (realname.status == 0) {
                                text_tv2.setTextColor(layout.mAppCompat.getRColor(R.color.color_orange));
                            } else if (realname.status == -1) {
                                text_tv2.setTextColor(layout.mAppCompat.getRColor(R.color.red));
                            } else if (realname.status == -10) {
                                text_tv2.setText("未认证");
                                text_tv2.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                            } else {
                                text_tv2.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                            }
                        } else {
                            text_tv2.setText("未认证");
                            text_tv2.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                        }
                        break;
                    case "快递员":
                    case "乡镇网点/驿站":
                        text_tv2.setVisibility(View.GONE);
                        text_tv1.setVisibility(View.VISIBLE);
                        // Both the courier row and the township row read the same courier_apply
                        // and courier_deposit, so they always show the same status.
                        if (getStatus() == 1 && courier_apply != null) {
                            text_tv1.setText(courier_apply.statusShow);
                            // An approved application, status 2, replaces statusShow with the
                            // entry label and skips the deposit suffix.
                            if (courier_apply.status == 2) {
                                text_tv1.setText("进入收件端");
                                text_tv1.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                            } else {
                                if (courier_apply.status == 1) {
                                    text_tv1.setTextColor(layout.mAppCompat.getRColor(R.color.color_orange));
                                } else if (courier_apply.status == -1) {
                                    text_tv1.setTextColor(layout.mAppCompat.getRColor(R.color.red));
                                } else if (courier_apply.status == -10) {
                                    text_tv1.setText("未申请");
                                    text_tv1.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                                } else {
                                    text_tv1.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                                }
                                // For example, status 1 with status_trade 2 gives orange text of
                                // statusShow followed by "(已缴费)" in a dark grey font, rendered
                                // through Html.fromHtml.
                                if (courier_deposit != null && courier_apply.status != -10) {
                                    String apply_text = "";
                                    switch (courier_deposit.status_trade) {
                                        case 1:
                                            apply_text = courier_apply.statusShow + "<font color='#888888' size='14'>(未缴费)</font>";
                                            break;
                                        case 2:
                                            apply_text = courier_apply.statusShow + "<font color='#3c3c3c' size='14'>(已缴费)</font>";
                                            break;
                                        case -1:
                                            apply_text = courier_apply.statusShow + "<font color='#999999' size='14'>(已退款)</font>";
                                            break;
                                    }
                                    text_tv1.setText(Html.fromHtml(apply_text));
                                }
                            }

                        } else {
                            text_tv1.setText("未申请");
                            text_tv1.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                        }
                        break;
                    case "县区级网点":
                        text_tv2.setVisibility(View.GONE);
                        text_tv1.setVisibility(View.VISIBLE);
                        // Placeholder label that the branches below always overwrite.
                        text_tv1.setText("县（区）级");
                        if (getStatus() == 1 && dot_apply != null) {
                            text_tv1.setText(dot_apply.statusShow);
                            // Unlike the courier rows, status 2 here keeps statusShow in green,
                            // and a rejection (-1) is shown as a re-apply prompt.
                            if (dot_apply.status == 2) {
                                text_tv1.setTextColor(layout.mAppCompat.getRColor(R.color.green));
                            } else {
                                if (dot_apply.status == 1) {
                                    text_tv1.setTextColor(layout.mAppCompat.getRColor(R.color.color_orange));
                                } else if (dot_apply.status == -1) {
                                    text_tv1.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                                    text_tv1.setText("重新申请");
                                } else {
                                    text_tv1.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                                }
                                // Same suffix rule as the courier rows; the -10 check matters
                                // because a dot_apply status of -10 otherwise falls through to the
                                // neutral color with its statusShow.
                                if (dot_deposit != null && dot_apply.status != -10) {
                                    String apply_text = "";
                                    switch (dot_deposit.status_trade) {
                                        case 1:
                                            apply_text = dot_apply.statusShow + "<font color='#888888' size='14'>(未缴费)</font>";
                                            break;
                                        case 2:
                                            apply_text = dot_apply.statusShow + "<font color='#3c3c3c' size='14'>(已缴费)</font>";
                                            break;
                                        case -1:
                                            apply_text = dot_apply.statusShow + "<font color='#999999' size='14'>(已退款)</font>";
                                            break;
                                    }
                                    text_tv1.setText(Html.fromHtml(apply_text));
                                }
                            }

                        } else {
                            text_tv1.setText("未申请");
                            text_tv1.setTextColor(layout.mAppCompat.getRColor(R.color.color3));
                        }
                        break;
                    case "手机号":
                        text_tv1.setVisibility(View.VISIBLE);
                        text_tv2.setVisibility(View.VISIBLE);
                        // With no user bean or an empty mobile, only the right-hand text is shown,
                        // reading "暂无"; otherwise the masked number and an edit prompt are both
                        // shown.
                        if (infoBean == null || TextUtils.isEmpty(infoBean.mobile)) {
                            text_tv1.setVisibility(View.GONE);
                            text_tv2.setVisibility(View.VISIBLE);
                            text_tv2.setText("暂无");
                        } else {
                            text_tv1.setText(ExpressionUtil.hidePhone(infoBean.mobile));
                            text_tv2.setText("修改");
                            text_tv1.setVisibility(View.VISIBLE);
                            text_tv2.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        text_tv1.setVisibility(View.GONE);
                        text_tv2.setVisibility(View.GONE);
                        break;
                }
                // Divider and spacer views are hidden first so each row starts from the same
                // layout before its exceptions are applied.
                line.setVisibility(View.GONE);
                topTv.setVisibility(View.GONE);
                bottomTv.setVisibility(View.GONE);
                // The county row gets a rich-text title with a grey suffix and visible top and
                // bottom spacers; the divider is shown under every other row except the real-name
                // row.
                if (text.equals("县区级网点")) {
                    t.setText(Html.fromHtml("网点申请<font color='#999999' size='15' >（县区级）</font>"));
                    topTv.setVisibility(View.VISIBLE);
                    bottomTv.setVisibility(View.VISIBLE);
                } else if (!text.equals("实名认证") && !text.equals("申请成为骑手")) {
                    line.setVisibility(View.VISIBLE);
                }

                // A new listener is set on each bind so the closure captures the label of the row
                // now occupying this view.
                item.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (text) {
                            case "手机号":
                                if (infoBean == null) return;
                                // Phone, real-name, address and application taps check
                                // connectivity first and only show a toast when offline; wallet
                                // and settings navigate without that check.
                                if (!NetUtils.isConnected(layout.mAppCompat)) {
                                    layout.mAppCompat.showToast("当前无网络，请检查网络连接！");
                                } else {
                                    layout.mAppCompat.goIntent(AmendPhoneAty.class);
                                }
                                break;
                            case "实名认证":
                                if (infoBean == null) return;
                                if (!NetUtils.isConnected(layout.mAppCompat)) {
                                    layout.mAppCompat.showToast("当前无网络，请检查网络连接！");
                                } else {
                                    // Negative statuses (-1 rejected, -10 unknown) go to
                                    // certification, 0 means under review, and any positive status
                                    // is reported as already certified.
                                    if (getStatus() < 0) {
                                        layout.mAppCompat.goIntent(CertificationAty.class);
                                    } else if (getStatus() == 0) {
                                        ToastUtils.showToast("敬请耐心等待", layout.mAppCompat);
                                    } else {
                                        ToastUtils.showToast("已实名", layout.mAppCompat);
                                    }
                                }
                                break;
                            case "钱包":
                                layout.mAppCompat.goIntent(WalletAty.class);
                                break;
                            case "寄件地址":
                                if (!NetUtils.isConnected(layout.mAppCompat)) {
                                    layout.mAppCompat.showToast("当前无网络，请检查网络连接！");
                                } else {

                                    layout.mAppCompat.goIntent(StorageAddressAty.class);
                                }
                                break;
                            case "县区级网点":
                                if (infoBean == null) return;
                                if (!NetUtils.isConnected(layout.mAppCompat)) {
                                    layout.mAppCompat.showToast("当前无网络，请检查网络连接！");
                                } else {
                                    // For example, dot_apply status 2 with status_trade 2 opens
                                    // MyWebsiteAty, while status 2 with status_trade -1 or a
                                    // missing deposit opens MyWebsiteEditAty; both receive
                                    // dot_apply in the bundle under "dot_apply".
                                    if (getStatus() == 1 && dot_apply != null) {
                                        if (dot_deposit != null && dot_deposit.status_trade > 1 && dot_apply.status == 2) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("dot_apply", dot_apply);
                                            layout.mAppCompat.goIntent(MyWebsiteAty.class, bundle);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("dot_apply", dot_apply);
                                            layout.mAppCompat.goIntent(MyWebsiteEditAty.class, bundle);
                                        }
                                    } else {
                                        // Status 0 shows a review toast; any other case, including
                                        // a status of 1 with no dot_apply record, opens the
                                        // certification prompt.
                                        if (getStatus() == 0) {
                                            ToastUtils.showToast("实名认证正在审核中，通过之后才可进行网点申请。", layout.mAppCompat);
                                        } else {
                                            shoUpapp();
                                        }
                                    }
                                }
                                break;
                            case "快递员":
                            case "乡镇网点/驿站":
                                if (infoBean == null) return;
                                if (!NetUtils.isConnected(layout.mAppCompat)) {
                                    layout.mAppCompat.showToast("当前无网络，请检查网络连接！");
                                } else {
                                    if (getStatus() == 1 && courier_apply != null) {
                                        // An approved (2) or -22 application opens KMainAty and
                                        // finishes the host activity; the break leaves the whole
                                        // switch, so nothing below runs.
                                        if (courier_apply.status == 2 || courier_apply.status == -22) {
                                            layout.mAppCompat.goIntent(KMainAty.class);
                                            layout.mAppCompat.finish();
                                            break;
                                        }
                                        // A paid deposit (status_trade above 1) means the
                                        // application is waiting for review, so the tap only shows
                                        // a toast instead of reopening the form.
                                        if (courier_deposit != null && courier_deposit.status_trade > 1) {
                                            ToastUtils.showToast("系统正在审核中", layout.mAppCompat);
                                            break;
                                        }
                                        layout.mAppCompat.goIntent(KnightApplyAty.class);
                                        break;
                                    }
                                    // Reached when status is not 1 or there is no courier_apply;
                                    // status 0 shows a review toast and anything else opens the
                                    // certification prompt.
                                    if (getStatus() == 0) {
                                        ToastUtils.showToast("实名认证正在审核中，通过之后才可进行骑手申请。", layout.mAppCompat);
                                    } else {
                                        shoUpapp();
                                    }
                                }
                                break;
                            case "设置":
                                layout.mAppCompat.goIntent(SettingAty.class);
                                break;
                            case "在线客服":
                                // startActivity with this link is only attempted after
                                // checkApkExist finds the named package; otherwise a toast reports
                                // it as not installed.
                                if (checkApkExist(layout.mAppCompat, "com.tencent.mobileqq")) {
                                    layout.mAppCompat.startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=12345678&version=1")));
                                } else {
                                    layout.mAppCompat.showToast("本机未安装QQ应用");
                                }
                                break;
                        }
                    }
                });
            }
        });
        // Attaching here means the list is empty until initData supplies the labels.
        control.myListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Depends on initViews having created adapter, since setData is called on it below.
        imageList = new ArrayList<>();
        String[] mines = {"钱包", "设置", "寄件地址", "手机号", "实名认证", "县区级网点", "乡镇网点/驿站", "快递员"};
        // Icons line up with the labels by index: position 0 is mine0 for the wallet, 6 is wd_icon
        // for the township row, and 7 is mine6 for the courier row.
        imageList.addAll(Arrays.asList(R.mipmap.mine0, R.mipmap.mine1, R.mipmap.mine2, R.mipmap.mine3, R.mipmap.mine4, R.mipmap.mine5, R.mipmap.wd_icon, R.mipmap.mine6, R.mipmap.mine6));
        adapter.setData(Arrays.asList(mines));
    }

    /**
     * Builds and shows a centered dialog telling the user that real-name certification comes
     * before applying, with a cancel button and a button that opens CertificationAty.
     */
    public View shoUpapp() {
        View view = layout.mAppCompat.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        // A new DialogUtils is created on every call and replaces the one in utils, which the
        // listeners below dismiss through that field.
        utils = new DialogUtils(layout.mAppCompat, view, Gravity.CENTER);
        TextView matle = view.findViewById(R.id.title_tv);
        matle.setText("实名认证后，才可申请！");
        TextView quxiao = view.findViewById(R.id.quxiao);
        TextView queding = view.findViewById(R.id.zhuce);
        quxiao.setText("取消");
        queding.setText("实名认证");
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
            }
        });

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utils.dismiss();
                layout.mAppCompat.goIntent(CertificationAty.class);
            }
        });

        // Shown only if not already visible; the inflated view is returned so a caller can keep
        // working with it.
        if (!utils.isShowing()) {
            utils.show();
        }
        return view;
    }

    /**
     * Returns the cached real-name status, loading it from stored preferences on first use and
     * treating a missing record as -10.
     */
    private int getStatus() {
        if (realname == null) {
            realname = SPDataUtils.getStatusRealname(layout.mAppCompat);
        }
        // For example, with nothing stored realname stays null and -10 is returned, which the
        // click handlers treat like a rejected status and route to the certification prompt.
        return realname == null ? -10 : realname.status;
    }


    /**
     * Requests each permission and reacts to every result separately; a grant opens
     * BranchesApplyAty.
     */
    public void requestEachRxPermission(final String... permissions) {
        new RxPermissions(layout)
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // The callback runs once per permission in the request, so each granted
                        // one triggers its own navigation.
                        if (permission.granted) {
                            layout.mAppCompat.goIntent(BranchesApplyAty.class);
                        } else {
                            // A refused coarse-location request falls back to asking for fine
                            // location if that is not yet held, otherwise it proceeds to
                            // BranchesApplyAty.
                            if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                if (ContextCompat.checkSelfPermission(layout.mAppCompat, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    requestEachRxPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                                } else {
                                    layout.mAppCompat.goIntent(BranchesApplyAty.class);
                                }
                            } else if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                // A refused fine-location request moves on to asking for audio
                                // recording in the same way; refusals of any other permission do
                                // nothing.
                                if (ContextCompat.checkSelfPermission(layout.mAppCompat, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                    requestEachRxPermission(Manifest.permission.RECORD_AUDIO);
                                } else {
                                    layout.mAppCompat.goIntent(BranchesApplyAty.class);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * @param pckName 应用包名
     */
    public boolean checkApkExist(Context context, String pckName) {
        // Null or empty package names are answered false without asking the package manager.
        if (pckName == null || "".equals(pckName)) {
            return false;
        }
        try {
            // The lookup succeeds only if the package manager knows the name;
            // NameNotFoundException is turned into false.
            context.getPackageManager().getApplicationInfo(pckName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * 获取总额度
     */
    public void getAmount() {
        // Fetches the total amount; the result is written into infoBean, saved back to preferences
        // and the list is redrawn.
        Request.getAmount(layout.mAppCompat, new DialogUtils.IObject<AmountBean>() {
            @Override
            public void onObject(AmountBean o) {
                // infoBean must already be set when the response arrives, since the amount is
                // written straight into it.
                infoBean.amount = o.amount;
                SPDataUtils.setUserBean(layout.mAppCompat, infoBean);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
