/*
 * Adds live camera capture to the ID-card logic. Tapping the card image opens photoUtil's photo
 * selection, and its confirm callback launches the capture plugin for the side set by
 * layout.status. Results flow into the inherited idCallBack and handler. On the back side (status
 * 1) the back button returns to pager page 0; on the front it finishes the activity.
 */
package com.zenleria.andi.home.logic;

import android.view.View;

import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureConfig;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureFactory;
import com.zenleria.andi.R;
import com.zenleria.andi.home.control.PhotoFgControl;
import com.zenleria.andi.home.fm.PhotoFg;
import com.zenleria.base.utils.DialogUtils;

public class PhotoFgLogic extends PhotoFgIDcardLogic {
    public PhotoFgLogic(PhotoFg layout, PhotoFgControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Any status below 1 gets the orange circle background; status 1 keeps the layout's
        // default.
        if (layout.status < 1) {
            control.circle_tv.setBackgroundResource(R.drawable.orange_line_circle_bg);
        }
    }

    @Override
    protected void initEvent() {
        control.backIv.setBackgroundResource(R.mipmap.back);
        control.idcard_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                photoUtil.selectPhoto(new DialogUtils.Iok() {
                    @Override
                    public void onOk() {
                        if (layout.status == 1) {
                            // isFront is false only for status 1, matching the rule sdfsdf uses
                            // for file recognition.
                            startCaptureActivity(idCallBack, false);
                        } else {
                            startCaptureActivity(idCallBack, true);
                        }
                    }
                });
            }
        });
        control.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.status == 1) {
                    layout.mAppCompat.control.myViewPager.setCurrentItem(0, true);
                } else {
                    layout.mAppCompat.finish();
                }
            }
        });
    }

    /**
     * Builds a config for the requested side and starts the plugin's camera capture on the hosting
     * activity; the result goes to the given callback.
     */
    private void startCaptureActivity(MLCnIcrCapture.CallBack callBack, boolean isFront) {

        MLCnIcrCaptureConfig config = new MLCnIcrCaptureConfig.Factory()
                .setFront(isFront)
                .create();
        MLCnIcrCapture icrCapture = MLCnIcrCaptureFactory.getInstance().getIcrCapture(config);
        icrCapture.capture(callBack, layout.mAppCompat);
    }
}
