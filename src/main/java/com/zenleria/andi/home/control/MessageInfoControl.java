/*
 * Declares the aty_message_info layout through getLayoutId, and its title, time and message
 * TextViews, which MessageInfoControl_ViewBinding assigns by id.
 */
package com.zenleria.andi.home.control;

import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class MessageInfoControl extends IControl {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.time_tv)
    public TextView timeTv;
    @BindView(R.id.message_tv)
    public TextView messageTv;

    @Override
    public int getLayoutId() {
        return R.layout.aty_message_info;
    }
}
