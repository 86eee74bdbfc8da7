/*
 * Shows the fields read from an identity card on the certification fragment and lets the user
 * confirm, go back or rescan. Keys are fixed labels, and values come from the host
 * CertificationAty's mingVo.infoMap, matched by position. The event handlers switch the host's
 * view pager or reopen CertificationAty. shoUpapp builds a centered dialog that asks for real-name
 * verification.
 */
package com.zenleria.andi.home.logic;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.CertificationAty;
import com.zenleria.andi.home.bean.StatusRealnameBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.CertificationFgControl;
import com.zenleria.andi.home.fm.CertificationFg;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;
import com.zenleria.base.utils.DialogUtils;

import java.util.Arrays;

public class CertificationFgListLogic extends ILogic<CertificationFg, CertificationFgControl> {
    protected BaseListViewAdapter adapter;

    public CertificationFgListLogic(CertificationFg layout, CertificationFgControl control) {
        super(layout, control);
    }

    @Override
    protected void initViews() {
        // layout.mAppCompat is the host activity, and this class casts it to CertificationAty in
        // several places, so it must be one.
        adapter = new BaseListViewAdapter(layout.mAppCompat, R.layout.item_certificatetion);
        adapter.setInterface(new BaseListViewAdapter.Interface1<String>() {
            @Override
            public void adapter(final ViewHoldItem item, String s) {
                // initData fills values before it hands the keys to the adapter, so values is set
                // by the time rows bind; both arrays hold four entries.
                item.getViewText(R.id.verify, values[item.getPosition()]);
                item.getViewText(R.id.key_tv, s);

                TextView zhanweiTv = (TextView) item.getView(R.id.zhanwei_tv);
                View verifyLine = item.getView(R.id.verify_line);

                // 最后一项不显示分隔线
                if (item.getPosition() < values.length - 1) {
                    verifyLine.setVisibility(View.VISIBLE);
                } else {
                    verifyLine.setVisibility(View.GONE);
                }


                item.getViewHoldIitem().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
        control.myListView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

        control.login.setText("确认并提交");
        control.backIv.setBackgroundResource(R.mipmap.back);
        control.shibie_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.mAppCompat.goIntent(CertificationAty.class);
            }
        });

        control.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改viewPager.setCurrentItem
                ((CertificationAty) layout.mAppCompat).control.myViewPager.setCurrentItem(1);
            }
        });
    }

    String[] values;

    @Override
    protected void initData() {
        String[] keys = new String[]{"姓名", "性别", "身份证号", "有效日期",};
        // Each value is looked up by the same label its key shows, and a missing entry gives null.
        values = new String[]{((CertificationAty) layout.mAppCompat).mingVo.infoMap.get("姓名"), ((CertificationAty) layout.mAppCompat).mingVo.infoMap.get("性别"), ((CertificationAty) layout.mAppCompat).mingVo.infoMap.get("身份证号"), ((CertificationAty) layout.mAppCompat).mingVo.infoMap.get("有效日期")};
        adapter.setData(Arrays.asList(keys));
    }

    protected UserBean infoBean;
    protected StatusRealnameBean realname;

    public View shoUpapp() {
        LayoutInflater inflater = layout.mAppCompat.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_edit_name, null);
        // Each call builds a new DialogUtils and replaces utils, so the button handlers dismiss
        // this dialog.
        utils = new DialogUtils(layout.mAppCompat, view, Gravity.CENTER);

        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText("实名认证后，才可申请！");

        final TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
        final TextView zhuce = (TextView) view.findViewById(R.id.zhuce);

        quxiao.setText("取消");
        zhuce.setText("实名认证");

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
            }
        });
        zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.dismiss();
                // Dismisses first so the dialog does not stay open behind the newly opened
                // CertificationAty.
                layout.mAppCompat.goIntent(CertificationAty.class);
            }
        });
        if (!utils.isShowing()) {
            utils.show();
        }
        return view;
    }

    DialogUtils utils;

}
