/*
 * View holder for the fg_certification layout. getLayoutId names the layout, and each annotated
 * field is bound to the view with its id. Some field names differ from their ids, such as backIv
 * from back_iv and login from the id login on a Button.
 */
package com.zenleria.andi.home.control;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class CertificationFgControl extends IControl {

    @BindView(R.id.myListView)
    public ListView myListView;
    @BindView(R.id.login)
    public Button login;
    @BindView(R.id.back_iv)
    public ImageView backIv;
    @BindView(R.id.shibie_tv)
    public TextView shibie_tv;
    @BindView(R.id.back)
    public LinearLayout back;

    @Override
    public int getLayoutId() {
        return R.layout.fg_certification;
    }


}
