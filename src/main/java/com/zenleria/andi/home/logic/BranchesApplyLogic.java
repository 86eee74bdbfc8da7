/*
 * Shows the branch application form as a list whose rows are chosen by key strings, and fills each
 * row from the contents array by position. initViews builds the adapter, initData sets three keys
 * and default contents, and fillData swaps in company info and redraws. Each key decides which
 * widgets of item_company_info are visible and what a tap does. The area row opens
 * SelectAddressAty1 for a result, while the category and name rows only show a toast.
 */
package com.zenleria.andi.home.logic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.BranchesApplyAty;
import com.zenleria.andi.home.aty.SelectAddressAty1;
import com.zenleria.andi.home.bean.GetCompanyInfoBean;
import com.zenleria.andi.home.bean.StatusRealnameBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.BranchesApplyControl;
import com.zenleria.andi.home.hold.BranchesApplyHold;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.SPDataUtils;
import com.zenleria.base.utils.ToastUtils;

import java.util.Arrays;

public class BranchesApplyLogic extends ILogic<BranchesApplyAty, BranchesApplyControl> {
    BaseListViewAdapter adapter;

    public BranchesApplyLogic(BranchesApplyAty layout, BranchesApplyControl control) {
        super(layout, control);

    }

    @Override
    protected void initViews() {
        initAdapter();
    }

    public void initAdapter() {
        adapter = new BaseListViewAdapter(layout, R.layout.item_company_info);
        adapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(final ViewHoldItem holder, String s) {
                BranchesApplyHold hold = new BranchesApplyHold(layout, holder, s);
                // Base colors and left gravity are set on every bind, and the cases below then
                // override them per key.
                hold.item_key.setTextColor(layout.getRColor(R.color.black));
                hold.address_tv.setGravity(Gravity.LEFT);
                hold.address_tv.setTextColor(layout.getRColor(R.color.color3));
                // An empty listener, so a tap on the row itself does nothing and only address_ll
                // taps have effects.
                holder.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                switch (s) {
                    case "*选择区域:":
                        hold.img_iv.setVisibility(View.VISIBLE);
                        hold.address_ll.setVisibility(View.VISIBLE);
                        // While area is empty the label turns orange and a tap starts
                        // SelectAddressAty1 with request code 100; the result goes to the
                        // activity's onActivityResult.
                        if (TextUtils.isEmpty(area)) {
                            hold.item_key.setTextColor(layout.getRColor(R.color.color_orange));
                            hold.address_ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(layout, SelectAddressAty1.class);
                                    layout.startActivityForResult(intent, 100);
                                }
                            });
                        } else {
                            hold.address_tv.setText(area);
                            // Once an area is shown, the row gets an empty listener so it no
                            // longer opens the picker.
                            hold.address_ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                        break;
                    case "网点坐标:":
                        hold.address_ll.setVisibility(View.VISIBLE);
                        // contents is indexed by row position, so each row's index must fall
                        // within contents and line up with the key list.
                        hold.address_tv.setText(contents[holder.getPosition()]);

                        hold.address_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only checks that an area was picked; once one is picked, the tap
                                // does nothing else.
                                if (layout.areaListVO == null) {
                                    ToastUtils.showToast("请先选择网点区域", layout);
                                    return;
                                }
                                if (TextUtils.isEmpty(layout.areaListVO.text)) {
                                    ToastUtils.showToast("请先选择网点区域", layout);
                                    return;
                                }
                            }
                        });
                        break;
                    case "申请人:":
                    case "身份证号码:":
                    case "手机号:":
                        hold.number_et.setText(contents[holder.getPosition()]);
                        hold.number_et.setVisibility(View.VISIBLE);
                        break;
                    case "类别:":
                        hold.address_ll.setVisibility(View.VISIBLE);
                        hold.address_tv.setText(contents[holder.getPosition()]);
                        hold.address_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.showToast("类别不可编辑", layout);
                            }
                        });
                        break;
                    case "网点名称:":
                        hold.address_ll.setVisibility(View.VISIBLE);
                        hold.address_tv.setTextColor(layout.getRColor(R.color.color2));
                        hold.address_tv.setText("通过选择区域自动生成");
                        hold.address_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.showToast("网点名称不可编辑", layout);
                            }
                        });
                        break;
                    case "详细地址:":
                        hold.item_value.setText(contents[holder.getPosition()]);
                        hold.item_value.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        control.listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        final UserBean userBean = SPDataUtils.getUserBean(layout);
        StatusRealnameBean bean = SPDataUtils.getStatusRealname(layout);
        String[] key = new String[]{"类别:", "*选择区域:", "网点名称:",};
        // Ten entries cover every position of the three-key list. Index 0, 类别, shows 安的, and the
        // others start empty.
        contents = new String[]{"安的", "", "", "", "", "", "", "", "", ""};
        adapter.setData(Arrays.asList(key));
    }

    /**
     * Text for the area row; while it is empty the row acts as the area picker.
     */
    String area;

    private String[] contents;

    public void fillData(GetCompanyInfoBean vo) {
        // Replaces contents with five values in order and redraws. Rows are still chosen by the
        // keys set in initData, so a row at position i whose case reads contents shows vo's i-th
        // value.
        contents = new String[]{vo.cn, vo.cu, vo.tel, vo.ca, vo.introduce};
        adapter.notifyDataSetChanged();
    }
}
