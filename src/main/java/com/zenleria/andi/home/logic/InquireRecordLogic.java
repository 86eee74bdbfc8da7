/*
 * Manages the search screen's history of past queries. The stored list from SPUBean is drawn as
 * tappable chips in control.flowLayout, and tapping one copies its text into control.et_code and
 * clicks control.chaxunTv to run the query. A text watcher on et_code switches between the two
 * panels: emptying the field hides the results panel layout_ll and redraws the history, while
 * typing hides the history panel jilu_ll. The clear icon opens a confirm dialog that wipes the
 * stored list.
 */
package com.zenleria.andi.home.logic;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.request.SPUBean;
import com.zenleria.andi_knight.aty.InquireAty;
import com.zenleria.andi_knight.control.InquireControl;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.DialogUtils;

import java.util.List;

public class InquireRecordLogic extends ILogic<InquireAty, InquireControl> {
    public InquireRecordLogic(InquireAty layout, InquireControl control) {
        super(layout, control);
    }

    @Override
    protected void initEvent() {
        control.qingchu_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItem();
            }
        });
        control.et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length()<1){
                    control.layout_ll.setVisibility(View.GONE);
                    setZhujici();
                }else {
                    control.jilu_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // On start an empty field hides the results panel; the history is drawn either way.
        if (TextUtils.isEmpty(control.et_code.getText().toString().trim())) control.layout_ll.setVisibility(View.GONE);
        setZhujici();

    }

    public void setZhujici() {
        List<String> zhujiBeanList = SPUBean.获取驿站查询记录(layout);
        // Cleared first so that repeated calls from the watcher do not stack duplicate chips.
        control.flowLayout.removeAllViews();
        // A null or empty list hides the history panel and adds no chips.
        if (zhujiBeanList==null || zhujiBeanList.size()<1){
            control.jilu_ll.setVisibility(View.GONE);
            return;
        }
        control.jilu_ll.setVisibility(View.VISIBLE);
        for (String str : zhujiBeanList) {
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT );
            View view = LayoutInflater.from(layout).inflate(R.layout.item_chaxunjilu, null);
            view.setLayoutParams(marginLayoutParams);
            TextView text_tv = view.findViewById(R.id.text_tv);
            text_tv.setText(str);
            control.flowLayout.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // str is captured separately for each chip, so each chip searches its own
                    // text.
                    control.et_code.setText(str);
                    control.chaxunTv.performClick();
                }
            });
        }
    }


    //清除Dialog
    DialogUtils utils;
    private void deleteItem() {
        // An earlier dialog that is still showing is dismissed before a new one replaces it in
        // utils.
        if (utils!=null&&utils.isShowing())utils.dismiss();
        utils = new DialogUtils(layout, "确定删除历史查询记录吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                // Only the panel is hidden; the chips stay in flowLayout until the next setZhujici
                // call.
                SPUBean.清除驿站查询记录(layout);
                control.jilu_ll.setVisibility(View.GONE);
            }
        });
        utils.setCancelable(true);
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }

}
