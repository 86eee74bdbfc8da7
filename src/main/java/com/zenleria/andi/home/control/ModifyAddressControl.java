/*
 * Declares the aty_modify_address layout through getLayoutId, and the views
 * ModifyAddressControl_ViewBinding assigns by id: name, phone and detail EditTexts with their line
 * Views, an address TextView, a Switch, a PasteEditText, and several rows and icons.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.view.PasteEditText;
import com.zenleria.base.callback.IControl;

public  class ModifyAddressControl extends IControl {
    @BindView(R.id.login)
    public Button login;
    @BindView(R.id.user_name)
    public EditText userName;
    /**
     * nameLine, phoneLine and addressLine are plain Views, so their layout elements may be any
     * view type.
     */
    @BindView(R.id.name_line)
    public View nameLine;
    @BindView(R.id.phone_et)
    public EditText phoneEt;
    @BindView(R.id.phone_line)
    public View phoneLine;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.address_line)
    public View addressLine;
    @BindView(R.id.address_info)
    public EditText addressInfo;
    /**
     * Despite the name, passImage is a Switch, and the binding casts the view to Switch.
     */
    @BindView(R.id.pass_image)
    public Switch passImage;
    /**
     * The layout must supply a PasteEditText at smart_address, or the binding's cast fails.
     */
    @BindView(R.id.smart_address)
    public PasteEditText smartAddress;
    @BindView(R.id.discern_ll)
    public LinearLayout discern_ll;
    @BindView(R.id.address_key)
    public TextView address_key;
    @BindView(R.id.location_iv)
    public ImageView location_iv;
    @BindView(R.id.jiaobiao_iv)
    public ImageView jiaobiao_iv;
    @BindView(R.id.moren_ll)
    public LinearLayout moren_ll;


    @Override
    public int getLayoutId() {
        return R.layout.aty_modify_address;
    }

}
