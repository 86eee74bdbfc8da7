/*
 * Outlet-application form. initView creates addressMap and three logic objects sharing the control
 * built in getLayoutId. When the area picker returns with result code 100, its AreaListVO is
 * stored and passed to checkLogic. Confirm runs checkLogic.check: a null result stops the submit,
 * and a map is sent through requestLogic.dot_apply. GetCompanyInfoRequestUtilsCallback either
 * fills the form from the returned company or sets isCcreate when there is none.
 */
package com.zenleria.andi.home.aty;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.bean.GetCompanyInfoDataBean;
import com.zenleria.andi.home.control.BranchesApplyControl;
import com.zenleria.andi.home.logic.BranchesApplyCheckLogic;
import com.zenleria.andi.home.logic.BranchesApplyLogic;
import com.zenleria.andi.home.logic.BranchesApplyRequestLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.bean.AreaListVO;
import com.zenleria.base.net.RequestUtils;

import java.util.HashMap;

/**
 * 网点申请
 */
public class BranchesApplyAty extends BaseActivity {

    BranchesApplyControl control;
    BranchesApplyLogic logic;
    BranchesApplyCheckLogic checkLogic;
    BranchesApplyRequestLogic requestLogic;
    public AreaListVO areaListVO;
    public HashMap<String,String> addressMap;
    boolean isCcreate =false;

    @Override
    public int getLayoutId() {
        control = new BranchesApplyControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle(this)
                .setTitle("网点申请");

        addressMap = new HashMap<>();

        logic = new BranchesApplyLogic(this,control);
        checkLogic = new BranchesApplyCheckLogic(this,control);
        requestLogic = new BranchesApplyRequestLogic(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode rather than requestCode, so the returning screen tells this one
        // which picker it was by the result code it sets.
        switch (resultCode){
            case 100:
                //地址选择器
                if(data.hasExtra("areaListVO")){
                    // Kept both in the public field and in checkLogic, so the check can include
                    // the chosen area.
                    areaListVO = (AreaListVO) data.getSerializableExtra("areaListVO");
                    checkLogic.setAreaListVO(areaListVO);
                }

                break;
            case 101:
                //地图选点
                if(data.hasExtra("point")){

                }
                break;
        }
    }

    @OnClick(R.id.confirm_tv)
    public void onViewClicked(View view) {
        HashMap<String, String> check = checkLogic.check();
        // A null map means check did not pass, and nothing is submitted.
        if (check==null){
            return;
        }
        requestLogic.dot_apply(check);

    }
    /**
     * An inner class so onSuccess can reach this activity's logic and isCcreate.
     */
    public class GetCompanyInfoRequestUtilsCallback extends RequestUtils.RequestUtilsCallback<GetCompanyInfoDataBean>{

        @Override
        public void onSuccess(GetCompanyInfoDataBean t) {
            if (t.company==null){
                isCcreate = true;
            }else{
                logic.fillData(t.company);
            }

        }
    }
}
