/*
 * Specializes ModifyAddressLogic for adding an address. No fields are prefilled, tapping the
 * address field opens SelectAddressAty1 for a result, and shoUpapp shows a reusable two-button
 * dialog whose confirm button opens RegisterAty.
 */
package com.zenleria.andi.home.logic;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.ModifyAddressAty;
import com.zenleria.andi.home.aty.RegisterAty;
import com.zenleria.andi.home.aty.SelectAddressAty1;
import com.zenleria.andi.home.control.ModifyAddressControl;
import com.zenleria.base.utils.DialogUtils;

public class AddAddressLogic extends ModifyAddressLogic {
    private boolean isClickPaste;
    DialogUtils utils;

    public AddAddressLogic(ModifyAddressAty modifyAddressAty, ModifyAddressControl modifyAddressControl) {
        super(modifyAddressAty, modifyAddressControl);
    }

    /**
     * With no body and no super call, this replaces the parent's initViews entirely.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvent() {
        // The parent's handlers are wired first, so the address listener set next is the one the
        // view keeps.
        super.initEvent();
        control.address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(layout, SelectAddressAty1.class);
                // The chosen area comes back through the host activity's onActivityResult with
                // request code 100.
                layout.startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public void shoUpapp() {
        // The dialog is built once and reused; later calls only show it if it is hidden.
        if (utils == null) {
            View view = layout.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
            utils = new DialogUtils(layout, view, Gravity.CENTER);
            view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.dismiss();
                }
            });
            view.findViewById(R.id.zhuce).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.goIntent(RegisterAty.class);
                    utils.dismiss();
                }
            });
        }
        if (!utils.isShowing())
            utils.show();
    }
}
