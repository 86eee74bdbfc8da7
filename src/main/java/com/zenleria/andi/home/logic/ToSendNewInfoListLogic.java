/*
 * Shows an item's processing history as a vertical timeline in listView1. fillData reverses the
 * entry list and hands it to the adapter. The adapter's binder then chooses connector lines, the
 * state label and the text colour from each row's position. The first row, which was the last
 * entry before reversing, is highlighted in orange.
 */
package com.zenleria.andi.home.logic;

import android.view.View;
import android.widget.TextView;

import com.zenleria.andi.R;
import com.zenleria.andi_knight.aty.ToSendNewInfoAty;
import com.zenleria.andi_knight.bean.OptInfoVo;
import com.zenleria.andi_knight.control.ToSendNewInfoControl;
import com.zenleria.base.callback.BaseListViewAdapter;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.callback.ViewHoldItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ToSendNewInfoListLogic extends ILogic<ToSendNewInfoAty, ToSendNewInfoControl> {
    public ToSendNewInfoListLogic(ToSendNewInfoAty layout, ToSendNewInfoControl control) {
        super(layout, control);
    }
    BaseListViewAdapter<OptInfoVo> itemAdapter;
    List<String> list;

    @Override
    protected void initViews() {
       list = new ArrayList<>();
        initAdapter();
    }
    public void initAdapter() {
        // Each row uses item_to_send_new_info_progress. The binder below formats the entry as its
        // _type followed by its _created_at.
        itemAdapter = new BaseListViewAdapter<>(layout, R.layout.item_to_send_new_info_progress);
        itemAdapter.setInterface(new BaseListViewAdapter.Interface1<OptInfoVo>() {
            @Override
            public void adapter(ViewHoldItem item, OptInfoVo optInfoVo) {
                TextView tv1 = (TextView) item.getView(R.id.text_tv);
                tv1.setText(optInfoVo._type + " ： "+optInfoVo._created_at);
                // A second time line is filled but hidden, so only the combined text in text_tv
                // shows.
                TextView tv2 = item.getViewText(R.id.time_tv,"入库时间："+optInfoVo._created_at);
                tv2.setVisibility(View.GONE);

                View line = item.getView(R.id.line);
                View line1 = item.getView(R.id.line1);
                TextView statetext = (TextView) item.getView(R.id.state_tv);
                TextView statetext1 = (TextView) item.getView(R.id.state_tv1);
                // Colours and both lines are reset on every bind, because list rows can be reused
                // and would otherwise keep the styling of an earlier position.
                tv1.setTextColor(layout.getRColor(R.color.color3));
                tv2.setTextColor(layout.getRColor(R.color.color3));
                line.setVisibility(View.INVISIBLE);
                line1.setVisibility(View.INVISIBLE);
                // For example, with 3 rows, row 0 shows line1 and the state label in orange, row 2
                // shows only line, and row 1 shows both lines. With a single row, neither line
                // shows and that row is highlighted.
                if(itemAdapter.getCount() > 1) {
                    if(item.getPosition() == 0) {
                        line1.setVisibility(View.VISIBLE);
                        statetext1.setVisibility(View.VISIBLE);
                        tv1.setTextColor(layout.getRColor(R.color.color_orange));
                        tv2.setTextColor(layout.getRColor(R.color.color_orange));
                    }else if(item.getPosition() >= itemAdapter.getCount()-1){
                        line.setVisibility(View.VISIBLE);
                        statetext1.setVisibility(View.INVISIBLE);
                    }else {
                        statetext1.setVisibility(View.INVISIBLE);
                        line.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                    }
                }else {
                    statetext1.setVisibility(View.VISIBLE);
                    tv1.setTextColor(layout.getRColor(R.color.color_orange));
                    tv2.setTextColor(layout.getRColor(R.color.color_orange));
                }
            }
        });

        control.listView1.setAdapter(itemAdapter);
    }
    public void fillData(OptInfoVo optInfoVos){
        // A null list becomes empty so that reverse and setData always get a list. reverse works
        // in place on the bean's own list, so passing the same bean twice restores the original
        // order.
        if(optInfoVos.list == null){
            optInfoVos.list = new ArrayList<>();
        }
        Collections.reverse(optInfoVos.list);
        itemAdapter.setData(optInfoVos.list);
    }
}
