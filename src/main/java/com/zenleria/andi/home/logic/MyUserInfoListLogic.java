/*
 * Fills the user-info screen's list. initViews builds an adapter whose row binder sets each row's
 * value, color, icon and click target from the row title plus the stored user and real-name beans.
 * initData loads those beans through SPDataUtils, shows the avatar and hands the adapter its three
 * titles. Rows only appear once setData runs, which comes after both beans are loaded, so the
 * binder reads loaded values.
 */
package com.zenleria.andi.home.logic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.InvoiceListAty;
import com.zenleria.andi.home.aty.MyUserInfoAty;
import com.zenleria.andi.home.aty.StorageAddressAty1;
import com.zenleria.andi.home.bean.StatusRealnameBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.MyUserInfoControl;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.ExpressionUtil;
import com.zenleria.base.utils.SPDataUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.Arrays;

public class MyUserInfoListLogic extends MyUserInfoLogic {

    String description;
    /**
     * Stored real-name status. When it is null the binder shows "未实名" in gray, unless the title
     * switch below overrides the text.
     */
    StatusRealnameBean realname;
    /**
     * Stored user profile. Its avatar, idcard and realname_validate.lastLog.name are read, so it
     * must be non-null by the time initData and row binding run.
     */
    UserBean bean;
    BaseListViewAdapter adapter;
    boolean show = false;

    public MyUserInfoListLogic(MyUserInfoAty layout, MyUserInfoControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        // Each item is a String title, and that title alone decides how the row is filled.
        adapter = new BaseListViewAdapter<String>(layout, R.layout.item_my_user_info);
        adapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(ViewHoldItem viewHolder, String title) {
                View view = viewHolder.getView(R.id.line);
                View height_tv = viewHolder.getView(R.id.height_tv);
                // The corner icon and height view start hidden on every bind; only the invoice and
                // address rows turn them back on.
                height_tv.setVisibility(View.GONE);
                ImageView imageView = (ImageView) viewHolder.getView(R.id.jiaobiao_iv);
                imageView.setVisibility(View.GONE);
                TextView tv2 = (TextView) viewHolder.getView(R.id.text_tv2);
                TextView textLayout = (TextView) viewHolder.getView(R.id.text_layout);
                viewHolder.getViewText(R.id.title_tv, title);
                // The separator shows under every row but the last. With three titles, positions 0
                // and 1 show it and position 2 hides it; the ID-number branch below may hide it
                // again.
                if (viewHolder.getPosition() < adapter.getCount() - 1) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }

                // Replaces any listener left from an earlier bind of this view with a no-op; only
                // the invoice and address rows set a real target below.
                textLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // Default color; it switches to gray when no status is stored or the status is not
                // 1.
                tv2.setTextColor(layout.getRColor(R.color.color3));
                if (realname != null) {
                    tv2.setText(realname.statusShow);
                    // For status 1, the name row shows the name from the last validation log. The
                    // ID row shows the masked idcard, or "未实名" if it is empty, and drops its
                    // separator. Other titles keep statusShow.
                    if (realname.status == 1) {
                        imageView.setVisibility(View.GONE);
                        switch (title) {
                            case "姓名":
                                tv2.setText(bean.realname_validate.lastLog.name);
                                break;
                            case "身份证号":
                                view.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(bean.idcard)) {
                                    tv2.setText(ExpressionUtil.hideIdCard(bean.idcard));
                                } else {
                                    tv2.setText("未实名");
                                }
                                break;
                            case "身份证有效期限":
                                break;
                        }
                    } else {
                        tv2.setTextColor(layout.getRColor(R.color.gray));
                    }
                } else {
                    tv2.setText("未实名");
                    tv2.setTextColor(layout.getRColor(R.color.gray));
                }

                // Runs after the status branch, so for these titles its text, icon and click
                // target win; the invoice row clears the status text.
                switch (title) {
                    case "我的发票抬头":
                        tv2.setText("");
                        imageView.setVisibility(View.VISIBLE);
                        height_tv.setVisibility(View.VISIBLE);
                        textLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layout.goIntent(InvoiceListAty.class);
                            }
                        });
                        break;
                    case "我的收货地址":
                        imageView.setVisibility(View.VISIBLE);
                        textLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layout.goIntent(StorageAddressAty1.class);
                            }
                        });
                        break;
                }
            }
        });
        control.myListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        bean = SPDataUtils.getUserBean(layout);
        realname = SPDataUtils.getStatusRealname(layout);

        // The avatar is only loaded when a URL is stored; thumbnail(0.01f) first shows a copy at
        // 1% of full size while the full image loads.
        if (!TextUtils.isEmpty(bean.avatar)) {
            Glide.with(layout).load(bean.avatar).thumbnail(0.01f).into(control.userInfoPhotopath);
        }

        String[] strings = {"姓名", "身份证号", "我的发票抬头"};
        adapter.setData(Arrays.asList(strings));
    }

    /**
     * 获取版本号名称
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            // Returns the versionName of the fixed package name given here. When that package is
            // not installed, the exception is printed and null is returned.
            versionName = context.getPackageManager().getPackageInfo("com.hzx.landlord", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private int getStatus() {
        StatusRealnameBean status = SPDataUtils.getStatusRealname(layout);
        // Returns -10 when no status is stored, otherwise the stored status field.
        if (status == null) return -10;
        return status.status;
    }


    private void insertSign(Location addr) {

        HttpParams params = new HttpParams();
        // The coordinate is longitude then latitude joined by a comma, e.g. longitude 120.5 and
        // latitude 30.25 give "120.5,30.25".
        params.put("coordinate", addr.getLongitude() + "," + addr.getLatitude());
    }

}
