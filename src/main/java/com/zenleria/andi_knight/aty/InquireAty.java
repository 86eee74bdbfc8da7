/*
 * Hosts the inquiry screen and wires four logic helpers to one InquireControl. Whether the intent
 * carries an "originalValue" extra decides the mode. Without it, an animation helper is created,
 * and the back key hides the layout and plays the exit animation. With it, the back key just
 * finishes. A scan result returned under request code 1003 fills the code field, shows the result
 * layout and posts the scanned text on EventBus as a KeywordVo.
 */
package com.zenleria.andi_knight.aty;

import android.content.Intent;
import android.view.View;

import com.huawei.hms.ml.scan.HmsScan;
import com.zenleria.andi.home.logic.InquireRecordLogic;
import com.zenleria.andi_knight.bean.KeywordVo;
import com.zenleria.andi_knight.control.InquireControl;
import com.zenleria.andi_knight.logic.InquireAnimaLogic;
import com.zenleria.andi_knight.logic.InquireLogic;
import com.zenleria.andi_knight.logic.InquireTagLogic;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.utils.AppUtil;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class InquireAty extends BaseActivity {
    @Override
    public int getLayoutId() {
        return (mineFgControl = new InquireControl()).getLayoutId();
    }

    public InquireTagLogic tagLogic;
    public InquireLogic mineFgLogic;
    public InquireAnimaLogic animaLogic;
    public InquireControl mineFgControl;

    InquireRecordLogic recordLogic;

    public Set<String> set;

    @Override
    public void initView() {
        // Created empty here, so it exists before initData builds the helpers.
        set = new HashSet<>();
    }

    @Override
    public void initData() {

        // animaLogic stays null when the extra is present. onBackPressed tests the same extra, so
        // it only calls animaLogic when it was created.
        if (!getIntent().hasExtra("originalValue")) {
            animaLogic = new InquireAnimaLogic(this, mineFgControl);
        }

        tagLogic = new InquireTagLogic(this, mineFgControl);
        mineFgLogic = new InquireLogic(this, mineFgControl);

        recordLogic = new InquireRecordLogic(this, mineFgControl);
    }

    @Override
    public void onBackPressed() {
        if (!getIntent().hasExtra("originalValue")) {
            mineFgControl.layout_ll.setVisibility(View.GONE);
            animaLogic.outAnimation();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003: scan request
        if (requestCode == 1003) {
            // A null Intent and a null scan result both end the handler and leave the screen
            // unchanged.
            if (data == null) {
                return;
            }
            HmsScan hmsScan = (HmsScan) data.getParcelableExtra("SCAN_RESULT");
            if (hmsScan == null) {
                return;
            }
            // The keyboard is closed and the text set, and the layout is shown if it was hidden.
            // Only after that is the keyword posted to subscribers.
            AppUtil.closeSoftInput(this);
            mineFgControl.et_code.setText(hmsScan.originalValue);
            if (mineFgControl.layout_ll.getVisibility() == View.GONE) {
                mineFgControl.layout_ll.setVisibility(View.VISIBLE);
            }
            EventBus.getDefault().post(new KeywordVo(hmsScan.originalValue));
        }
    }
}
