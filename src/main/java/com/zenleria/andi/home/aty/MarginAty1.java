/*
 * Lets the user pick an area and enter a deposit amount. The area picker is started with request
 * code 100; a result whose result code is 100 stores the area's value and shows its text. The
 * submit click checks both the area and the amount.
 */
package com.zenleria.andi.home.aty;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.control.MarginControl1;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.bean.AreaListVO;
import com.zenleria.base.utils.ToastUtils;

public class MarginAty1 extends BaseActivity {
    MarginControl1 control;

    /**
     * Holds the selected area's value. It stays 0 until an area is returned, which fails the area
     * check below.
     */
    long value;

    @Override
    public int getLayoutId() {
        return (control = new MarginControl1()).getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle(this).setTitle("缴纳保证金");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filters on the result code only; the request code is not compared.
        if (resultCode == 100) {
            if (data.hasExtra("areaListVO")) {
                AreaListVO areaListVO = (AreaListVO) data.getSerializableExtra("areaListVO");
                value = areaListVO.value;
                control.addressTv.setText(areaListVO.text);
            }
        }
    }

    @OnClick({R.id.address_ll, R.id.money_detail_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_ll:
                // Starts the picker with request code 100; the result handler matches on the
                // result code instead.
                startActivityForResult(new Intent(this, SelectAddressAty.class), 100);
                break;
            case R.id.money_detail_tv:
                // Values below 10 count as no area chosen, so the initial 0 shows this prompt.
                if (value < 10) {
                    ToastUtils.showToast("请选择区域地址", this);
                    return;
                }
                // The input is trimmed, so text made only of spaces counts as empty.
                if (TextUtils.isEmpty(control.place.getText().toString().trim())) {
                    ToastUtils.showToast("请输入保证金额", this);
                    return;
                }
                break;
        }
    }
}
