/*
 * Add-bank-card screen that hands its work to one control and three logic objects. getLayoutId
 * creates the control and takes the layout id from it. initView then passes that same control to
 * BankCardLogic, BankCardCallLogic and BankCardWheelLogic, so getLayoutId must have run first. A
 * login tap submits through logic. A xiangji tap either starts the capture screen or asks for the
 * camera and storage permissions.
 */
package com.zenleria.andi.home.aty;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.control.BankCardControl;
import com.zenleria.andi.home.logic.BankCardCallLogic;
import com.zenleria.andi.home.logic.BankCardLogic;
import com.zenleria.andi.home.logic.BankCardWheelLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;

/**
 * 添加银行卡
 */
public class BankCardAty extends BaseActivity {

    public static final String TAG = BankCardAty.class.getSimpleName();
    BankCardControl control;
    BankCardLogic logic;
    BankCardCallLogic callLogic;
    BankCardWheelLogic wheelLogic;

    private final int MY_SCAN_REQUEST_CODE = 10;

    @Override
    public int getLayoutId() {
        control = new BankCardControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle(this)
                .setTitle("银行卡");

        logic = new BankCardLogic(this, control);
        callLogic = new BankCardCallLogic(this,control);
        wheelLogic = new BankCardWheelLogic(this,control);
    }

    /**
     * Both ids share one handler, which tells them apart by the clicked view's id.
     */
    @OnClick({R.id.login,R.id.xiangji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                logic.commintLogin();
                break;
            case R.id.xiangji:
                // Capture starts only when both permissions are already granted. If either one is
                // missing, both are requested together through callLogic, and nothing is started
                // from this branch.
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    callLogic.startCaptureActivity();
                } else {
                    callLogic.requestEachRxPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
        }
    }
}
