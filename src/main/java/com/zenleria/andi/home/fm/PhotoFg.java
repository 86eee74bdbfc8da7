/*
 * Hosts a verification step inside CertificationAty: it builds the layout holder, picks one of two
 * logic classes from the inherited status, and forwards the submit button and activity results to
 * that logic. getLayoutId must run before initViews, because the control it creates is passed to
 * the logic there.
 */
package com.zenleria.andi.home.fm;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.CertificationAty;
import com.zenleria.andi.home.control.PhotoFgControl;
import com.zenleria.andi.home.logic.PhotoFgLogic;
import com.zenleria.andi.home.logic.PhotoFgLogic1;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.callback.BaseFragment;

public class PhotoFg extends BaseFragment<CertificationAty> {
    PhotoFgLogic logic;
    private PhotoFgControl control;

    @Override
    protected void initViews(View view) {
        new InitTitle<View>(view).setBackgroundWhile().setTitle("实名认证").setRightMenuImg(R.mipmap.delete1).clickRightMenu(new InitTitle.IRightMenu() {
            @Override
            public void onClickRightMenu(View view) {
                mAppCompat.finish();
            }
        });
        // A status of 1 selects PhotoFgLogic1, and any other value selects PhotoFgLogic; both
        // receive the same control.
        if (status == 1) {
            logic = new PhotoFgLogic1(this, control);
        } else {
            logic = new PhotoFgLogic(this, control);
        }

    }

    @Override
    public int getLayoutId() {
        control = new PhotoFgControl();
        return control.getLayoutId();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initEnvent() {

    }


    @Override
    protected void onInvisible() {

    }

    @OnClick(R.id.login)
    public void onViewClicked(View view) {
        // Submitting is handed entirely to whichever logic initViews chose.
        logic.complete();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on after the superclass call, so the logic can handle results
        // from activities it started.
        logic.setActivityResult(requestCode, resultCode, data);
    }
}
