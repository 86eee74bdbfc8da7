/*
 * Subclass of BranchesApplyAty whose initView repeats the parent's: same title, fresh addressMap
 * and the same three logic objects. Everything else is inherited.
 */
package com.zenleria.andi.home.aty;

import com.zenleria.andi.home.logic.BranchesApplyCheckLogic;
import com.zenleria.andi.home.logic.BranchesApplyLogic;
import com.zenleria.andi.home.logic.BranchesApplyRequestLogic;
import com.zenleria.andi.home.utils.InitTitle;

import java.util.HashMap;

/**
 * 网点申请
 */
public class BranchesApplyAty1 extends BranchesApplyAty{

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
