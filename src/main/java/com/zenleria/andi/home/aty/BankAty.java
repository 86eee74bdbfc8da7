/*
 * Shows the user's withdrawal bank card, or an add-card prompt when no card is bound. initData
 * fetches the card when the screen starts, and upProgress fetches it again whenever a BankCardBean
 * event is posted, so changes made on another screen show up here. The nested bank_card in the
 * response decides several things: which of the two panels is visible, the bank icon, the name,
 * the masked number, and what a tap on itemFl opens. With no card, BankCardAty opens with no
 * extras; with a card, it opens with the card under "bank".
 */
package com.zenleria.andi.home.aty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.BankCardBean;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTypeUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankAty extends BaseActivity {

    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.item_fl)
    FrameLayout itemFl;
    @BindView(R.id.bank_ll)
    LinearLayout bankLl;
    @BindView(R.id.add_ll)
    LinearLayout addLl;

    @Override
    public int getLayoutId() {
        return R.layout.aty_bank;
    }

    @Override
    public void initView() {
        new InitTitle(this)
                .setTitle("提现设置");
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread. The posted bean's contents are ignored;
     * only the fact that an event arrived matters, and it triggers a fresh server fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(BankCardBean vo) {
        bank_card_list();
    }

    @Override
    public void initData() {
        bank_card_list();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields. They stay null until this runs, and the request callback in
        // bank_card_list writes straight into them.
        ButterKnife.bind(this);
    }

    public void bank_card_list() {
        // Posts with no parameters to the card endpoint and parses the reply as BankCardBean. Only
        // onSuccess is overridden here.
        RequestTypeUtils.post(this, UrlUtils.USER_BANK_CARD_GET_TX_CARD, BankCardBean.class, new RequestUtils.RequestUtilsCallback<BankCardBean>() {
            @Override
            public void onSuccess(BankCardBean t) {
                // The card itself sits inside the outer bean. A null vo is treated below as "no
                // card bound".
                BankCardBean vo = t.bank_card;
                // A non-200 inner status shows the server message and returns before any panel is
                // touched. A null vo skips this check and lands in the add-card branch.
                if (vo != null && vo.status != 200){
                    ToastUtils.showToast(vo.msg,BankAty.this);
                    return;
                }
                // Both panels are hidden first, so a repeat call after an event starts from the
                // same state. INVISIBLE keeps bankLl's space in the layout, while GONE collapses
                // addLl.
                bankLl.setVisibility(View.INVISIBLE);
                addLl.setVisibility(View.GONE);
                if (vo == null || TextUtils.isEmpty(vo.opened_bank)) {
                    addLl.setVisibility(View.VISIBLE);
                    // setOnClickListener keeps only one listener, so each call replaces the
                    // previous tap action with the one for the current state.
                    itemFl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goIntent(BankCardAty.class);
                        }
                    });
                } else {
                    // The icon is chosen by an exact match on five bank names. Any other name sets
                    // no icon, so whatever background iconIv already had stays.
                    switch (vo.opened_bank) {
                        case "中国银行":
                            iconIv.setBackgroundResource(R.mipmap.zgyh);
                            break;
                        case "中国建设银行":
                            iconIv.setBackgroundResource(R.mipmap.jianshe);
                            break;
                        case "中国工商银行":
                            iconIv.setBackgroundResource(R.mipmap.gongshang);
                            break;
                        case "中国招商银行":
                            iconIv.setBackgroundResource(R.mipmap.zhaoshang);
                            break;
                        case "中国农业银行":
                            iconIv.setBackgroundResource(R.mipmap.nongye);
                            break;
                    }
                    nameTv.setText(vo.opened_bank);
                    // Numbers longer than 15 characters keep the first 6 and last 4 characters.
                    // For example, "1234567890123456789" becomes "123456" + "******" + "6789".
                    // Numbers of 15 characters or fewer are shown unmasked.
                    if (vo.number.length() > 15) {
                        String num = vo.number.substring(0, 6);
                        num += "******";
                        num += vo.number.substring(vo.number.length() - 4, vo.number.length());
                        numberTv.setText(num);

                    } else {
                        numberTv.setText(vo.number);
                    }

                    bankLl.setVisibility(View.VISIBLE);
                    itemFl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // vo is passed as a Serializable extra, so the opened screen receives
                            // this card's data under the key "bank".
                            bundle.putSerializable("bank", vo);
                            goIntent(BankCardAty.class, bundle);
                        }
                    });
                }

            }

        });
    }
}
