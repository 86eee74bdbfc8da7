/*
 * Replaces initData with the same steps as the parent: it builds a new InquireItemLogic and
 * searches only when the trimmed et_code text is non-empty.
 */
package com.zenleria.andi_knight.fm;

import android.text.TextUtils;

import com.zenleria.andi_knight.aty.InquireAty;
import com.zenleria.andi_knight.logic.InquireItemLogic;

public class InquireItemFg1 extends InquireItemFg {

    @Override
    public void initData() {

        logic = new InquireItemLogic(this,control);

        String code = ((InquireAty) mAppCompat).mineFgControl.et_code.getText().toString().trim();

        if (!TextUtils.isEmpty(code)) {
            logic.dispatch_search(code);
        }

    }
}
