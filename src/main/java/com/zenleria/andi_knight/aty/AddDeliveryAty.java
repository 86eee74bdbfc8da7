/*
 * Screen titled 添加派件来源 whose views and behaviour are split across AddDeliveryControl (layout and
 * views), AddDeliveryLogic (created in initView) and AddDeliveryRequestLogic (created in
 * initData). Butter Knife routes the un_login button to the request logic's logOff.
 */
package com.zenleria.andi_knight.aty;

import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.ChannelBean;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.control.AddDeliveryControl;
import com.zenleria.andi_knight.logic.AddDeliveryLogic;
import com.zenleria.andi_knight.logic.AddDeliveryRequestLogic;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseListViewAdapter;

public class AddDeliveryAty extends BaseActivity {
    AddDeliveryControl control;
    public BaseListViewAdapter<ChannelBean> adapter;

    @Override
    public int getLayoutId() {
        // Creates the control that both logic objects receive later, and takes the layout id from
        // it.
        control = new AddDeliveryControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        InitTitle title;
        title = new InitTitle<>(this);
        title.setTitle("添加派件来源");

        logic = new AddDeliveryLogic(this, control);
    }

    AddDeliveryLogic logic;
    AddDeliveryRequestLogic requestLogic;

    @Override
    public void initData() {
        requestLogic = new AddDeliveryRequestLogic(this, control);
    }

    @OnClick(R.id.un_login)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.un_login:

                // un_login is the only bound id. Logging off is passed to the request logic, which
                // initData creates.
                requestLogic.logOff();
                break;

            default:
                break;
        }

    }


}
