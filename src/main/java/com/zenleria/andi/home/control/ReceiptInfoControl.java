/*
 * Supplies only the aty_receipt layout id and declares no bound view fields.
 */
package com.zenleria.andi.home.control;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class ReceiptInfoControl extends IControl {

    public int getLayoutId() {
        return R.layout.aty_receipt;
    }
}
