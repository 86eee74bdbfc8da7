/*
 * Member-certification screen. getLayoutId builds the control. initView then creates an empty
 * ShiMingVo with a fresh infoMap, sets the status bar, and constructs CertificationLogic with the
 * shared control. control and mingVo are public, so code holding this activity can read the layout
 * and fill in the form data.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.bean.ShiMingVo;
import com.zenleria.andi.home.control.CertificationControl;
import com.zenleria.andi.home.logic.CertificationLogic;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.utils.status.Utils;

import java.util.HashMap;

/**
 * 会员认证
 */
public class CertificationAty extends BaseActivity {

    public static final String TAG = CertificationAty.class.getSimpleName();
    public CertificationControl control;
    protected CertificationLogic logic;
    public ShiMingVo mingVo;

    @Override
    public int getLayoutId() {
        control = new CertificationControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        mingVo = new ShiMingVo();
        mingVo.infoMap = new HashMap<>();
        Utils.setStatusBar(this,true,false);

        logic = new CertificationLogic(this,control);
    }

}
