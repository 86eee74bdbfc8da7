/*
 * Behaves like PhotoFgLogic, but after the parent's view setup it also sets phoneIv's background
 * to the card_b image.
 */
package com.zenleria.andi.home.logic;

import com.zenleria.andi.R;
import com.zenleria.andi.home.control.PhotoFgControl;
import com.zenleria.andi.home.fm.PhotoFg;

public class PhotoFgLogic1 extends PhotoFgLogic {

    public PhotoFgLogic1(PhotoFg layout, PhotoFgControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        super.initViews();
        control.phoneIv.setBackgroundResource(R.mipmap.card_b);
    }
}
