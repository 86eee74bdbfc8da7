/*
 * Variant of the order tab that skips the cargo-type lookup and the refresh row, building its
 * logic and loading right after the filter parameters return.
 */
package com.zenleria.andi_knight.fm;

import com.zenleria.andi_knight.logic.KOrderFgXRecycleyLogic;
import com.zenleria.andi_knight.logic.KOrderItemDialogLogic;

public class KOrderItemFg2 extends KOrderItemFg {

    @Override
    public void initData() {
        dialogLogic = new KOrderItemDialogLogic(mAppCompat);
        xRecycleyLogic = new KOrderFgXRecycleyLogic(KOrderItemFg2.this, control);
        get_json_filter_params(true);

    }


}
