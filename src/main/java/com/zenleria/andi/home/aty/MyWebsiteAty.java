/*
 * Reuses MyWebsiteEditAty's layout and control, but swaps in MyWebsiteListLogic, MyWebsiteLogic1
 * and a new BranchesApplyRequestLogic. On place_order it sends only the entered detailed address
 * through dot_update instead of a full dot_apply request.
 */
package com.zenleria.andi.home.aty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.logic.BranchesApplyRequestLogic;
import com.zenleria.andi.home.logic.MyWebsiteListLogic;
import com.zenleria.andi.home.logic.MyWebsiteLogic1;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.utils.SPDataUtils;

import java.util.HashMap;

public class MyWebsiteAty extends MyWebsiteEditAty {

    /**
     * Hides the parent's listLogic field of a different type, so code in this class sees the
     * MyWebsiteListLogic instance.
     */
    MyWebsiteListLogic listLogic;

    @Override
    public void initView() {
        hashMap = new HashMap<>();
        SPDataUtils.getUserBean(this);
        new InitTitle<>(this).setTitle("我的网点");
    }

    @Override
    public void initData() {
        listLogic = new MyWebsiteListLogic(this, control);
        editListLogic = new MyWebsiteLogic1(this, control);
        requestLogic = new BranchesApplyRequestLogic(this);
    }
    @Override
    @OnClick(R.id.place_order)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.place_order) {
            // An empty button label ends the click without a request.
            if(TextUtils.isEmpty(control.place_order.getText().toString().trim())){
                return;
            }
            // The address field is looked up in listView1's second child, so that row must be
            // present among its children.
            View view1 = control.listView1.getChildAt(1);
            EditText editText = view1.findViewById(R.id.beizhu_et);
            String address = editText.getText().toString().trim();
            if(TextUtils.isEmpty(address)){
                showToast("请输入网点的详细地址。");
                return;
            }
            hashMap.put("area_detail", address);
            requestLogic.dot_update(hashMap);
        }
    }
}
