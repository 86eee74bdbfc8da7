/*
 * Exposes fourteen views of the aty_withdrawal layout as public fields, bound by
 * WithdrawalControl_ViewBinding from the ids in their annotations. Half are text views; the rest
 * are layouts, an input, a button, an image and one plain view.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenleria.andi.R;
import com.zenleria.base.callback.IControl;

public class WithdrawalControl extends IControl {

    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.amount_tv)
    public TextView amountTv;
    @BindView(R.id.txServiceRate)
    public TextView txServiceRate;//提现费率
    @BindView(R.id.txServiceRate_price)
    public TextView txServiceRatePrice;//提现费率
    @BindView(R.id.number_tv)
    public TextView numberTv;
    @BindView(R.id.bank_ll)
    public LinearLayout bankLl;
    @BindView(R.id.add_ll)
    public LinearLayout addLl;
    @BindView(R.id.item_fl)
    public FrameLayout itemFl;
    /**
     * Despite its name, textTv2 is an EditText, so the layout must place an editable view at this
     * id.
     */
    @BindView(R.id.text_tv2)
    public EditText textTv2;
    /**
     * Typed as plain View, so any view class at this id is accepted.
     */
    @BindView(R.id.name_line)
    public View nameLine;
    @BindView(R.id.price_tv)
    public TextView priceTv;
    @BindView(R.id.un_login)
    public Button unLogin;
    @BindView(R.id.quanbu_tv)
    public TextView quanbu_tv;
    @BindView(R.id.icon_iv)
    public ImageView iconIv;

    @Override
    public int getLayoutId() {
        return R.layout.aty_withdrawal;
    }
}
