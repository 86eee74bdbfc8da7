/*
 * Sets up an ID-card step on top of the base logic without PhotoFgLogic's camera launch. For
 * status below 1 it applies the same orange circle. The back button also works the same way: pager
 * page 0 for status 1, otherwise the activity is finished.
 */
package com.zenleria.andi.home.logic;

import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.home.control.PhotoFgControl;
import com.zenleria.andi.home.fm.PhotoFg;

public class PhotoFgLogic2 extends PhotoFgIDcardLogic {

    public PhotoFgLogic2(PhotoFg layout, PhotoFgControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (layout.status < 1) {
            control.circle_tv.setBackgroundResource(R.drawable.orange_line_circle_bg);
        }

    }

    @Override
    protected void initEvent() {
        control.backIv.setBackgroundResource(R.mipmap.back);
        control.idcard_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

            }
        });
        // Status 1 returns to the first pager page; any other status ends the activity.
        control.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.status == 1) {
                    layout.mAppCompat.control.myViewPager.setCurrentItem(0, true);
                } else {
                    layout.mAppCompat.finish();
                }

            }
        });
    }
}
