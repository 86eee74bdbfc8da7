/*
 * Fills the "mine" fragment from a fetched user profile. It caches the realname, dot and courier
 * application beans in SPDataUtils and copies them, with both deposits, into fields inherited from
 * MineFgListLogic. It then updates the name, registration date and avatar and calls
 * notifyDataSetChanged so the list redraws from those fields. Last, it writes the profile back to
 * storage, carrying over the stored userName and passWord.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.MineFgControl;
import com.zenleria.andi.home.fm.MineFg;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.widget.datepicker.DateFormatUtils;

public class MineFgLogic extends MineFgListLogic {

    public MineFgLogic(MineFg layout, MineFgControl contro) {
        super(layout, contro);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    protected void fillData(UserBean userBean) {
        SPDataUtils.setStatusRealname(layout.mAppCompat, userBean.realname_validate);
        SPDataUtils.setDotApplyBean(layout.mAppCompat, userBean.dot_apply);
        SPDataUtils.setCourierApplyBean(layout.mAppCompat, userBean.courier_apply);

        // These inherited fields are assigned before adapter.notifyDataSetChanged below, so the
        // redrawn list sees the new values.
        realname = userBean.realname_validate;
        dot_apply = userBean.dot_apply;
        courier_apply = userBean.courier_apply;
        dot_deposit = userBean.dot_deposit;
        courier_deposit = userBean.courier_deposit;

        infoBean = userBean;

        // The name is shown only when realname_validate, its lastLog and a non-empty name all
        // exist. Otherwise createdTv keeps its earlier text.
        if (userBean.realname_validate != null && userBean.realname_validate.lastLog != null && !TextUtils.isEmpty(userBean.realname_validate.lastLog.name))
            control.createdTv.setText(userBean.realname_validate.lastLog.name);
        // A created_at of 0 or 1 counts as unset and leaves phoneTv unchanged. Any larger value,
        // in seconds, is formatted as a date.
        if (userBean.created_at > 1) {
            String time = DateFormatUtils.long2Str(userBean.created_at * 1000L, false);
            control.phoneTv.setText("注册日期：" + time);
        }
        if (!TextUtils.isEmpty(userBean.avatar))
            Glide.with(layout.mAppCompat).load(userBean.avatar).thumbnail(0.01f).into(control.circleIv);

        adapter.notifyDataSetChanged();

        //保存修改后的用户数据
        UserBean sp = SPDataUtils.getUserBean(layout.mAppCompat);
        // The incoming bean replaces the stored one, so the saved login name and password are
        // copied onto it first to keep them.
        userBean.userName = sp.userName;
        userBean.passWord = sp.passWord;
        SPDataUtils.setUserBean(layout.mAppCompat, userBean);
    }

}
