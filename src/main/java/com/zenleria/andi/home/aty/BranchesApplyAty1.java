package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.control.BranchesApplyControl;
import com.zenleria.andi.home.logic.BranchesApplyCheckLogic;
import com.zenleria.andi.home.logic.BranchesApplyLogic;
import com.zenleria.andi.home.logic.BranchesApplyRequestLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.bean.AreaListVO;

import java.util.HashMap;

/**
 * 网点申请
 */
public class BranchesApplyAty1 extends BranchesApplyAty{

    /**
     * These fields hide the same-named fields of BranchesApplyAty. Code in the parent keeps using
     * the parent's fields.
     */
    BranchesApplyControl control;
    BranchesApplyLogic logic;
    BranchesApplyCheckLogic checkLogic;
    BranchesApplyRequestLogic requestLogic;
    public AreaListVO areaListVO;
    public HashMap<String,String> addressMap;

    @Override
    public void initView() {
        new InitTitle(this)
                .setTitle("网点申请");

        addressMap = new HashMap<>();

        logic = new BranchesApplyLogic(this,control);
        checkLogic = new BranchesApplyCheckLogic(this,control);
        requestLogic = new BranchesApplyRequestLogic(this);
    }

}
