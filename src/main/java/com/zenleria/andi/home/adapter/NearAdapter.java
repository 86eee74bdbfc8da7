/*
 * Adapts a list of GwBean items to rows built from the item_near layout for NearAty, and offers a
 * confirmation dialog whose wording depends on a click type.
 */
package com.zenleria.andi.home.adapter;

import android.widget.Button;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.NearAty;
import com.zenleria.andi.home.bean.GwBean;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.Recycler;
import com.zenleria.base.utils.DialogUtils;

public class NearAdapter extends Recycler<NearAty, GwBean> {

    public NearAdapter(NearAty mContext) {
        this.mContext = mContext;
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<GwBean>(this);
    }


    @Override
    public int getLayout(int type) {
        return R.layout.item_near;
    }

    @Override
    public void setItemView(BaseRecyclerViewAdapter.ViewHolder holder, final int i) {
        final GwBean bean = (GwBean) mBaseRecyclerViewAdapter.getItem(i);

    }

    DialogUtils utils;

    /**
     * Picks the start-template wording when clikType is 2 and the stop wording for any other
     * value, quoting status in both; confirming only closes the dialog.
     */
    public void dialog(int choice, GwBean gwBean, int clikType, Button button, String status) {
        String err;
        if (clikType == 2) {
            err = "　　确定需要启动\"" + status + "\"模板吗？";
        } else {
            err = "　　确定需要停用\"" + status + "\"模板吗？";
        }
        utils = new DialogUtils(mContext, err, new DialogUtils.Iok() {
            @Override
            public void onOk() {
                utils.cancel();

            }
        });
        if (utils.isShowing()) {
            utils.cancel();
        } else {
            utils.show();
        }
    }

    /**
     * Returning the position makes each row its own view type; getLayout ignores the type, so
     * every row still uses item_near.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }
}
