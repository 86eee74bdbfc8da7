/*
 * Builds the certification screen as a three-page ViewPager and offers a cancel-confirmation
 * dialog. initViews creates two PhotoFg pages, the second marked with status 1, and a
 * CertificationFg page. initData then adds them to the adapter in the order photo, photo, form, so
 * initViews must run first. shoUpapp shows a dialog whose confirm button closes the activity.
 */
package com.zenleria.andi.home.logic;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.adapter.DefaultPagerAdapter;
import com.zenleria.andi.home.aty.CertificationAty;
import com.zenleria.andi.home.control.CertificationControl;
import com.zenleria.andi.home.fm.CertificationFg;
import com.zenleria.andi.home.fm.PhotoFg;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.DialogUtils;

public class CertificationLogic extends ILogic<CertificationAty, CertificationControl> {

    CertificationFg review;
    PhotoFg review1;
    PhotoFg review2;

    public CertificationLogic(CertificationAty layout, CertificationControl control) {
        super(layout, control);

    }

    @Override
    public void initViews() {
        review = null;
        review1 = null;
        review2 = null;
        // Fresh fragment instances are made on each call, so a later initData registers the new
        // ones.
        review = new CertificationFg();
        review1 = new PhotoFg();
        review2 = new PhotoFg();
        review2.setStatus(1);

    }

    protected DefaultPagerAdapter pagerAdapter;

    @Override
    protected void initData() {
        pagerAdapter = new DefaultPagerAdapter(layout.getSupportFragmentManager());
        // The order added fixes the page indices: 0 is review1, 1 is review2 and 2 is the form.
        pagerAdapter.addFragment(review1);
        pagerAdapter.addFragment(review2);
        pagerAdapter.addFragment(review);
        control.myViewPager.setAdapter(pagerAdapter);
        control.myViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A limit of 4 is more than the three pages, so every page stays alive while swiping.
        control.myViewPager.setOffscreenPageLimit(4);
        control.myViewPager.setCurrentItem(0);
    }

    /**
     * Holds the most recent dialog. The click handlers dismiss the dialog through this field.
     */
    DialogUtils utils;

    /**
     * Each call inflates a new dialog. Cancel only dismisses it, while confirm dismisses it and
     * finishes the activity. The inflated view is returned.
     */
    public View shoUpapp() {
        View dialogAll = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        utils = new DialogUtils(layout, dialogAll, Gravity.CENTER);
        final TextView title = dialogAll.findViewById(R.id.title_tv);
        TextView quxiao = dialogAll.findViewById(R.id.quxiao);
        TextView queren = dialogAll.findViewById(R.id.zhuce);
        title.setText("确定要取消当前操作吗？");
        quxiao.setText("取  消");
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        queren.setText("确  定");
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                layout.finish();
            }
        });
        // The instance is brand new, so this check does not depend on any earlier dialog.
        if (!utils.isShowing()) {
            utils.show();
        }
        return dialogAll;
    }
}
