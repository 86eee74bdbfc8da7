/*
 * Shows a paged message list whose request can be limited to status 1 through the weidu_ll toggle.
 * type holds the mode, 2 for unfiltered and 1 for filtered. The click handler flips it, changes
 * the select_iv marker and asks PatrolAbstractXRecycleyLogic for a new request, whose getParams
 * reads type and the activity's class. A CountBean event also triggers a request, with false
 * passed instead of true.
 */
package com.zenleria.andi.home.aty;

import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.home.adapter.NewsPublicAdapter;
import com.zenleria.andi.home.bean.CountBean;
import com.zenleria.andi.home.bean.MessageBean;
import com.zenleria.andi.home.control.NewsPublicControl;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.aty.KNewsPublicAty;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.AbstractRecycleyLogic1;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsPublicAty extends BaseActivity {
    public RecycleyControl control;
    public NewsPublicControl publicControl;

    @Override
    public int getLayoutId() {
        // NewsPublicControl is kept as a RecycleyControl and cast back to publicControl in
        // initData to reach weidu_ll and select_iv.
        control = new NewsPublicControl();
        return control.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle<>(this).setTitle("消息中心");
        xRecycleyLogic = new PatrolAbstractXRecycleyLogic(this, control);
    }

    public PatrolAbstractXRecycleyLogic xRecycleyLogic;
    int type;

    @Override
    public void initData() {
        // type must be set before the first request below, since getParams reads it.
        type = 2;

        publicControl = (NewsPublicControl) control;
        publicControl.weidu_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    // Only switching into filtered mode resets pageNo to 1; switching back leaves
                    // the page number as it was.
                    type = 1;
                    xRecycleyLogic.pageNo=1;
                    publicControl.select_iv.setImageResource(R.drawable.blue_circle_bg);
                } else {
                    type = 2;
                    publicControl.select_iv.setImageResource(R.drawable.black_circle_line_bg);
                }
                xRecycleyLogic.isNetWorkRequest(true);
            }
        });
        xRecycleyLogic.isNetWorkRequest(true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(CountBean bean) {
        xRecycleyLogic.isNetWorkRequest(false);
    }

    public class PatrolAbstractXRecycleyLogic extends AbstractRecycleyLogic1 {

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new NewsPublicAdapter(NewsPublicAty.this).getRecyclerViewAdapter();
        }

        public PatrolAbstractXRecycleyLogic(BaseActivity activity, RecycleyControl control) {
            super(activity, control);
        }

        @Override
        public String getUrl() {
            return UrlUtils.USER_MESSAGE_LIST;
        }

        @Override
        public Class getEntity() {
            return MessageBean.class;
        }

        @Override
        public HashMap getParams() {
            HashMap params = super.getParams();
            // layout is inherited; is_courier is 1 when the screen is a KNewsPublicAty instance
            // and 0 otherwise.
            if (layout instanceof KNewsPublicAty) {
                params.put("is_courier", 1);
            } else {

                params.put("is_courier", 0);
            }
            // In filtered mode a JSON condition asking for status equal to 1 is added; for example
            // a plain NewsPublicAty with type 1 sends is_courier 0 plus that filter.
            if (type == 1) {
                params.put("json_filter_params", "[\"=\",\"status\",1]");
            }
            return params;
        }

    }
}
