/*
 * Collects a form and submits it through BranchesApplyRequestLogic.dot_apply, using the map that
 * MyWebsiteEditListLogic.check builds. Picker results arrive in onActivityResult and are routed
 * into both logics and the shared hashMap. Submission stays blocked while bool is true, which it
 * is from initData until the user taps xuanzhong_iv.
 */
package com.zenleria.andi.home.aty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.control.MyWebsiteControl;
import com.zenleria.andi.home.logic.BranchesApplyRequestLogic;
import com.zenleria.andi.home.logic.MyWebsiteEditListLogic;
import com.zenleria.andi.home.logic.MyWebsiteLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.bean.AreaListVO;

import java.util.HashMap;

public class MyWebsiteEditAty extends BaseActivity {


    /**
     * Request fields keyed by parameter name; this class puts dot_store_address_id into it and
     * MyWebsiteAty puts area_detail.
     */
    public HashMap<String, String> hashMap;
    MyWebsiteEditListLogic listLogic;
    MyWebsiteLogic editListLogic;
    AreaListVO areaListVO;
    BranchesApplyRequestLogic requestLogic;

    MyWebsiteControl control;
    @Override
    public int getLayoutId() {
        control = new MyWebsiteControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        hashMap = new HashMap<>();
        new InitTitle<>(this).setTitle("网点申请");
    }

    @Override
    public void initData() {
        bool = true;
        listLogic = new MyWebsiteEditListLogic(this, control);
        editListLogic = new MyWebsiteLogic(this, control);
        requestLogic = new BranchesApplyRequestLogic(this);

        control.xieyi_ll.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent ends handling with nothing changed.
        if (data == null) {
            return;
        }
        if (data.hasExtra("addressBean")) {
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            // An addressBean is used only for request code 11; it sets dot_store_address_id to its
            // area_id and feeds both logics.
            if (requestCode == 11) {
                hashMap.put("dot_store_address_id", String.valueOf(addressBean.area_id));
                listLogic.setAddressBean(addressBean);
                editListLogic.fillData(addressBean);
            }
        } else {
            // Without addressBean, an areaListVO is accepted only together with result code 100.
            if (resultCode == 100 && data.hasExtra("areaListVO")) {
                areaListVO = (AreaListVO) data.getSerializableExtra("areaListVO");
                listLogic.setAreaListVO(areaListVO);
            }
        }
    }
    /**
     * True blocks place_order; initData sets it true, so submission needs one tap on xuanzhong_iv
     * first.
     */
    boolean bool;
    @OnClick({R.id.place_order, R.id.xieyi_tv, R.id.xuanzhong_iv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.place_order:
                if(bool){
                    showToast("请先同意网点授权协议。");
                    return;
                }
                HashMap<String, String> map = listLogic.check();
                // A null map from check ends the click without sending a request.
                if (map == null) return;
                requestLogic.dot_apply(map);
                break;
            case R.id.xuanzhong_iv:
                // Each tap flips bool, showing xuanzhong_icon1 while it is true and xuanzhong_icon
                // once it is false, which unlocks place_order.
                bool = !bool;
                if(bool){
                    control.xuanzhong_iv.setImageResource(R.mipmap.xuanzhong_icon1);
                }else{
                    control.xuanzhong_iv.setImageResource(R.mipmap.xuanzhong_icon);
                }
                break;
            case R.id.xieyi_tv:
                // Opens WebAty with the agreement page address and its title passed in the Bundle.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.agreement.example/others/agreement/%E7%BD%91%E7%82%B9%E6%8E%88%E6%9D%83%E5%8D%8F%E8%AE%AE%E4%B9%A6.html");
                bundle.putString("title", "网点授权协议");
                goIntent(WebAty.class,bundle);
                break;
        }
    }


}
