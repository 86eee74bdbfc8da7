/*
 * Declares the views the aty_my_user_info layout must contain, as public fields that
 * MyUserInfoControl_ViewBinding fills by id and later sets back to null.
 */
package com.zenleria.andi.home.control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class MyUserInfoControl extends IControl {

    /**
     * The returned layout id must hold all three ids bound below.
     */
    @Override
    public int getLayoutId() {
        return R.layout.aty_my_user_info;
    }

    @BindView(R.id.user_info_photopath)
    public ImageView userInfoPhotopath;
    @BindView(R.id.edit_info_ll)
    public LinearLayout editInfoLl;
    @BindView(R.id.myListView)
    public ListView myListView;
}
