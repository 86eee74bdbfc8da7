/*
 * Loads filter parameters straight away in initData, skipping the parent's cargo-type request and
 * refresh-button setup.
 */
package com.zenleria.andi_knight.fm;

import com.zenleria.andi_knight.logic.HYFgXRecycleyLogic;
import com.zenleria.andi_knight.logic.KOrderItemDialogLogic;

public class HYItemFg1 extends HYItemFg {

    @Override
    public void initData() {
        dialogLogic = new KOrderItemDialogLogic(mAppCompat);
        xRecycleyLogic = new HYFgXRecycleyLogic(this, control);

        get_json_filter_params(true);

    }
}
