/*
 * Shows one pending delivery, titled from the launching intent, with a right-menu popup of three
 * actions. getLayoutId creates the control before initView, which needs control.popLine as the
 * popup anchor. initData fills the popup with labels, and onClick routes each label to another
 * screen, passing the stored id.
 */
package com.zenleria.andi_knight.aty;

import android.os.Bundle;
import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.control.ToSendNewControl;
import com.zenleria.andi_knight.logic.ToSendNewLogic;
import com.zenleria.andi_knight.ppw.PopWinShare;
import com.zenleria.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 待派件
 */
public class ToSendNewAty extends BaseActivity implements PopWinShare.ItemOnclick {

    public ToSendNewControl control;
    InitTitle initTitle;

    public PopWinShare popwindows;

    public long id;//待派件id
    String   logo;

    @Override
    public int getLayoutId() {
        control = new ToSendNewControl();
        return control.getLayoutId();
    }


    protected ToSendNewLogic logic;

    @Override
    public void initView() {
        // The launching intent must carry extras; a missing "id" gives 0 and missing strings give
        // null.
        id = getIntent().getExtras().getLong("id");

        String title = getIntent().getExtras().getString("name");
        logo=getIntent().getExtras().getString("logo");
        popwindows = new PopWinShare(this);
        initTitle = new InitTitle(this).setTitle(title).setRightMenuImg(R.mipmap.gengduo_icon2).clickRightMenu(new InitTitle.IRightMenu() {
            @Override
            public void onClickRightMenu(View menuView) {

                // Anchored to control.popLine, which exists because getLayoutId ran first.
                popwindows.showPopupWindow(control.popLine);
            }
        });
        logic = new ToSendNewLogic(this, control);
    }

    @Override
    public void initData() {

        List<String> shareList = new ArrayList<>();
        shareList.add("月账单");
        shareList.add("短信通知");
        shareList.add("运单条码");

        // Passing this registers onClick as the receiver of the tapped label string.
        popwindows.setData(shareList, this);

    }

    @Override
    public void onClick(String s) {
        // Cases must match the labels added in initData exactly; any other string does nothing.
        switch (s) {
            case "月账单":
                Bundle bundle = new Bundle();
                // The outgoing key is "Id", while this screen reads lowercase "id".
                bundle.putLong("Id", id);//待派件id
                goIntent(InSalesAty.class, bundle);
                break;
            case "短信通知":

                Bundle bundle1 = new Bundle();
                bundle1.putLong("Id", id);//待派件id
                goIntent(ShortNoteAty.class, bundle1);

                break;
            case "运单条码":

                Bundle bundle2 = new Bundle();
                bundle2.putLong("Id", id);//待派件id
                bundle2.putString("logo",logo);
                goIntent(BarCodeListAty.class,bundle2);
                break;

        }
    }


}
