package com.zenleria.andi_knight.aty;

import com.zenleria.andi.home.aty.ScanAty2;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.control.ToSendNewInfoControl;
import com.zenleria.andi_knight.logic.ToSendNewInfoLogic;
import com.zenleria.andi_knight.logic.ToSendNewInfoTextLogic;
import com.zenleria.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待派件详情
 */
public class ToSendNewInfoAty extends BaseActivity {

    ToSendNewInfoControl control;
    public InitTitle    initTitle;
    public ToSendNewInfoLogic logic;
    public ToSendNewInfoTextLogic textLogic;

    @Override
    public int getLayoutId() {
        // The subclasses inherit this control and pass it to their own logic objects in their
        // initView.
        control = new ToSendNewInfoControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        initTitle = new InitTitle(this).setTitle("派件详情");
        logic = new ToSendNewInfoLogic(this, control);
        textLogic = new ToSendNewInfoTextLogic(this, control);
    }


    //更新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(ScanAty2 aty) {

        // Runs on the main thread for each ScanAty2 posted to EventBus. Screens that keep no
        // textLogic (收件详情, 运单详情) have no print menu to update.
        if (textLogic != null) {
            textLogic.rightMenu();
        }

    }

}
