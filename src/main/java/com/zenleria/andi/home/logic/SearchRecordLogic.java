/*
 * Keeps the query-history chips on the search screen in step with the input box. Stored history
 * from SPUBean is redrawn as tappable chips whenever the box is emptied, and the chips are hidden
 * once the user types. Tapping a chip copies its text into the box and clicks the query button,
 * and the clear icon asks for confirmation before wiping the stored history.
 */
package com.zenleria.andi.home.logic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.SearchAty;
import com.zenleria.andi.home.control.SearchControl;
import com.zenleria.andi.request.SPUBean;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.DialogUtils;

import java.util.List;

public class SearchRecordLogic extends ILogic<SearchAty, SearchControl> {

    public SearchRecordLogic(SearchAty aty, SearchControl control) {
        super(aty, control);
    }

    /**
     * Holds the current confirmation dialog, so a repeated tap can dismiss the earlier one before
     * a new one is built.
     */
    DialogUtils utils;

    @Override
    protected void initEvent() {
        control.qingchu_iv.setOnClickListener(v -> {
            //清除所有的查询记录
            deleteItem();
        });
        control.et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入后的内容
                if (s.toString().trim().length() < 1) {
                    control.linearLayout.setVisibility(View.GONE);
                    setZhujici();
                } else {
                    control.jilu_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        //设置标签
        setZhujici();
    }


    public void setZhujici() {
        List<String> kartenList = SPUBean.获取寄件端查询记录(layout);
        // The views are cleared first, so each rebuild starts with no chips instead of adding to
        // the old ones.
        control.flowLayout.removeAllViews();
        if (kartenList == null || kartenList.size() < 1) {
            control.jilu_ll.setVisibility(View.GONE);
        } else {
            control.jilu_ll.setVisibility(View.VISIBLE);
            for (String str : kartenList) {
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Inflating with a null parent drops the item's XML layout parameters, so
                // wrap-content parameters are set on it by hand.
                View item = LayoutInflater.from(layout).inflate(R.layout.item_chaxunjilu, null);
                item.setLayoutParams(margin);
                TextView wordTv = (TextView) item.findViewById(R.id.text_tv);
                wordTv.setText(str);
                control.flowLayout.addView(item);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        control.et_code.setText(str);
                        // performClick runs whatever listener the query button has, such as the
                        // one in SearchLogic that records the term and searches.
                        control.chaxunTv.performClick();
                    }
                });

            }
        }
    }



    private void deleteItem() {
        if (utils != null&&utils.isShowing()){
            utils.dismiss();
        }
        utils = new DialogUtils(layout, "确定删除历史查询记录吗？", new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();
                SPUBean.清除寄件端查询记录(layout);
                // Only the container is hidden; the old chips stay in flowLayout until setZhujici
                // next clears and refills it.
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
