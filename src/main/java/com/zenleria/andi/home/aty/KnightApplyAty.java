/*
 * Application form where the user picks an area on SelectAddressAty, enters an amount and submits.
 * The picked area comes back through onActivityResult into the value field and the address text.
 * The submit click checks that field and the amount before passing value to
 * KnightApplyLogic.payType.
 */
package com.zenleria.andi.home.aty;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.control.KnightApplyControl;
import com.zenleria.andi.home.logic.KnightApplyLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.bean.AreaListVO;
import com.zenleria.base.utils.ToastUtils;

public class KnightApplyAty extends BaseActivity {



    KnightApplyLogic logic;
    KnightApplyControl control;

    @Override
    public int getLayoutId() {
        // Created here rather than in initView because the layout id comes from it; initView and
        // the click handlers rely on it being set.
        control = new KnightApplyControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle<KnightApplyAty>(this).setTitle("申\t请");
        logic = new KnightApplyLogic(this, control);
    }

    /**
     * Area value returned by the picker; it stays 0 until one is returned.
     */
    long value;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode 100, not requestCode. The extra is read only when present;
        // otherwise value and the address text stay unchanged.
        if (resultCode == 100) {
            if(data.hasExtra("areaListVO")){
                AreaListVO areaListVO = (AreaListVO) data.getSerializableExtra("areaListVO");
                value = areaListVO.value;
                control.addressTv.setText(areaListVO.text);
            }
        }
    }

    @OnClick({R.id.address_ll, R.id.money_detail_tv, R.id.baozhengjin_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_ll://选择区域城市地址
                Intent intent = new Intent(KnightApplyAty.this, SelectAddressAty.class);
                startActivityForResult(intent,100);
                break;
            case R.id.money_detail_tv:
                // Any value below 10 counts as no area chosen, so with the initial 0 the user gets
                // a prompt and nothing is sent.
                if(value<10){
                    ToastUtils.showToast("请选择区域地址",this);
                    return;
                }
                // Only checks that a non-blank amount was typed; the text itself is not passed to
                // payType here.
                if (TextUtils.isEmpty(control.ed_place.getText().toString().trim())) {
                    ToastUtils.showToast("请输入保证金额",this);
                    return;
                }
                logic.payType(value);
                break;
            case R.id.baozhengjin_tv:
                goIntent(MarginAty.class);
                break;
        }
    }
}
