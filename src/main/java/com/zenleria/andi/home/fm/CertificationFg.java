/*
 * Shows a result screen inside CertificationAty. getLayoutId creates the CertificationFgControl
 * that supplies the layout, and later callbacks reuse that same control. The title bar's right
 * menu closes the host activity. Each time the fragment becomes visible, it builds a list logic
 * and a request logic over the control and makes the login view submit the host's mingVo.
 * getLayoutId must have run before the first visible transition, because requestData dereferences
 * control.login.
 */
package com.zenleria.andi.home.fm;

import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.CertificationAty;
import com.zenleria.andi.home.control.CertificationFgControl;
import com.zenleria.andi.home.logic.CertificationFgListLogic;
import com.zenleria.andi.home.logic.CertificationFgRequesLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.callback.BaseFragment;

public class CertificationFg extends BaseFragment<CertificationAty> {
    private CertificationFgControl control;

    @Override
    public int getLayoutId() {
        // Every later callback reads this same control instance, so it is only non-null once this
        // method has run.
        control = new CertificationFgControl();
        return control.getLayoutId();
    }

    @Override
    protected void initViews(View view) {
        new InitTitle(view).setTitle("识别结果").setBackgroundWhile().setRightMenuImg(R.mipmap.delete1).clickRightMenu(new InitTitle.IRightMenu() {
            @Override
            public void onClickRightMenu(View view) {
                mAppCompat.finish();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs on every visible transition, so each one replaces listLogic and requesLogic
        // and resets the login listener; setOnClickListener replaces the old listener rather than
        // adding a second one.
        if (isVisibleToUser) {
            requestData();
        }
    }

    CertificationFgListLogic listLogic;
    CertificationFgRequesLogic requesLogic;

    private void requestData() {
        listLogic = new CertificationFgListLogic(this, control);
        requesLogic = new CertificationFgRequesLogic(this, control);
        control.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mingVo is read at click time, so the request sends whatever the host activity
                // holds when the button is pressed.
                requesLogic.commintLogin(mAppCompat.mingVo);
            }
        });
    }

    @Override
    protected void initEnvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onInvisible() {

    }

}
