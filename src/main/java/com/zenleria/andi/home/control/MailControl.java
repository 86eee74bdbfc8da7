/*
 * Declares the aty_mail layout through getLayoutId. Its fields are assigned by id in
 * MailControl_ViewBinding: two LinearLayout rows with their ImageViews, a MyListView, paired name
 * and address TextViews, and further TextViews and a row.
 */
package com.zenleria.andi.home.control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;
import com.zenleria.base.widget.MyListView;

public class MailControl extends IControl {
    @BindView(R.id.send_ll)
    public LinearLayout sendLl;
    @BindView(R.id.closed_ll)
    public LinearLayout closedLl;
    /**
     * Typed as MyListView, so the view with id listView in aty_mail must be that class for the
     * binding's cast to pass.
     */
    @BindView(R.id.listView)
    public MyListView listView;
    @BindView(R.id.name_tv)
    public TextView name_tv;
    @BindView(R.id.address_tv)
    public TextView address_tv;
    @BindView(R.id.name_tv1)
    public TextView name_tv1;
    @BindView(R.id.address_tv1)
    public TextView address_tv1;
    @BindView(R.id.xieyi_tv)
    public TextView xieyi_tv;
    @BindView(R.id.tishi_tv)
    public TextView tishi_tv;
    @BindView(R.id.tishi_tv1)
    public TextView tishi_tv1;
    @BindView(R.id.fapiao_ll)
    public LinearLayout fapiao_ll;
    @BindView(R.id.send_iv)
    public ImageView send_iv;
    @BindView(R.id.closed_iv)
    public ImageView closed_iv;

    @Override
    public int getLayoutId() {
        return R.layout.aty_mail;
    }
}
