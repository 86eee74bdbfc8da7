/*
 * Validates the branch application form and builds its request parameters. setAreaListVO stores
 * the chosen area's value and address parts and fills rows 1 and 2 of control.listView. check
 * refuses to build parameters until that value is set. It then combines the generated name with
 * the cached real-name record and the user's mobile.
 */
package com.zenleria.andi.home.logic;

import android.text.TextUtils;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.BranchesApplyAty;
import com.zenleria.andi.home.bean.StatusRealnameBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.BranchesApplyControl;
import com.zenleria.base.bean.AreaListVO;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;

import java.util.HashMap;

public class BranchesApplyCheckLogic extends ILogic<BranchesApplyAty, BranchesApplyControl> {
    StatusRealnameBean bean;

    public BranchesApplyCheckLogic(BranchesApplyAty layout, BranchesApplyControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        bean = SPDataUtils.getStatusRealname(layout);
    }

    /**
     * Stays -1 until setAreaListVO runs, which is what the value < 1 test in check detects.
     */
    long value = -1;

    public HashMap<String, String> check() {
        if (value < 1) {
            ToastUtils.showToast("请选择网点区域", layout);
            return null;
        }
        // ListView.getChildAt counts only visible rows, so this reads the name row only while it
        // is on screen.
        String name = ((TextView) control.listView.getChildAt(2).findViewById(R.id.address_tv)).getText().toString().trim();
        UserBean userBean = SPDataUtils.getUserBean(layout);

        HashMap<String, String> params = new HashMap<>();
        params.put("area_detail", "000000");
        params.put("county_id", value + "");
        params.put("apply_idcard", bean.lastLog.idcard);
        params.put("apply_mobile", userBean.mobile);
        params.put("apply_name", bean.lastLog.name);
        params.put("dot_name", name);
        return params;
    }

    public void setAreaListVO(AreaListVO areaListVO) {
        if (areaListVO == null) return;
        if (TextUtils.isEmpty(areaListVO.text)) return;
        // Needs at least three space-separated parts. Example: "A B C" gives province A, city B
        // and county C, and the name row becomes C + applicant name + 分拨中心.
        String[] split = areaListVO.text.split(" ");

        value = areaListVO.value;
        layout.addressMap.put("province", split[0] + "");
        layout.addressMap.put("city", split[1] + "");
        layout.addressMap.put("county", split[2] + "");
        TextView reTv = (TextView) control.listView.getChildAt(1).findViewById(R.id.address_tv);
        reTv.setText(areaListVO.text);
        reTv.setTextColor(layout.getRColor(R.color.color4));
        TextView nameTV = (TextView) control.listView.getChildAt(2).findViewById(R.id.address_tv);
        nameTV.setText(split[2] + bean.lastLog.name + "分拨中心");
        nameTV.setTextColor(layout.getRColor(R.color.color3));
    }
}
