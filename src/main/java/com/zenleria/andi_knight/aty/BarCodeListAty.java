/*
 * Shows a horizontal, page-snapping list of barcodes for the dispatch source whose id arrives in
 * the intent extra Id. The inner list logic supplies the RecyclerView setup, the today-dispatch
 * URL, TodayDispatchVo as the parse type and a source_id parameter, and initData starts its
 * network load. A scroll listener shrinks each page vertically as it moves away from the start
 * padding.
 */
package com.zenleria.andi_knight.aty;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.adapter.BarCodeAdapter;
import com.zenleria.andi_knight.bean.TodayDispatchVo;
import com.zenleria.andi_knight.control.BarCodeControl;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.AbstractRecycleyLogic1;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;

import java.util.HashMap;

public class BarCodeListAty extends BaseActivity {
    /**
     * Vertical scale limits. A page aligned with the start padding gets MAX_SCALE, and one shifted
     * by a full width or more gets MIN_SCALE.
     */
    public float MAX_SCALE = 1f;
    public float MIN_SCALE = 0.8f;
    public RecycleyControl recycleyControl;
    public PatrolAbstractXRecycleyLogic xRecycleyLogic;
    long id;
    String logo;

    @Override
    public int getLayoutId() {
        recycleyControl = new BarCodeControl();
        return recycleyControl.getLayoutId();
    }

    @Override
    public void initView() {
        // getExtras() must be non-null and hold a long Id. The id is later sent as source_id.
        id = getIntent().getExtras().getLong("Id");
        InitTitle title;
        title = new InitTitle<>(this);
        title.setTitle("运单条码");

        xRecycleyLogic = new PatrolAbstractXRecycleyLogic(this, recycleyControl);
    }

    @Override
    public void initData() {
        //判断是否走网络请求集合
        xRecycleyLogic.isNetWorkRequest(true);
    }

    public class PatrolAbstractXRecycleyLogic extends AbstractRecycleyLogic1 {
        //适配器
        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            //RecyclerView控件初始化
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            // PagerSnapHelper makes scrolling stop on one whole item at a time.
            pagerSnapHelper.attachToRecyclerView(((RecycleyControl) recycleyControl).recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(BarCodeListAty.this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((RecycleyControl) recycleyControl).recycler_view.setLayoutManager(layoutManager);

            ((RecycleyControl) recycleyControl).recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int childCount = recyclerView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = recyclerView.getChildAt(i);
                        // The ratio is the child's horizontal offset from the start padding
                        // divided by its width, capped at 1. Example: width 400 and offset 100
                        // give 0.25, so scaleY = 1 - 0.25 * 0.2 = 0.95. An offset of 400 or more
                        // gives 0.8.
                        float childScrollRatio = Math.min(1f, Math.abs(child.getLeft() - recyclerView.getPaddingStart()) * 1f / child.getWidth());
                        child.setScaleY(MAX_SCALE - childScrollRatio * (MAX_SCALE - MIN_SCALE));
                    }
                }
            });
            // The adapter wraps this activity and returns the base adapter that the list logic
            // fills.
            return new BarCodeAdapter(BarCodeListAty.this).getRecyclerViewAdapter();
        }

        public PatrolAbstractXRecycleyLogic(BaseActivity activity, RecycleyControl control) {
            super(activity, control);
        }

        //url地址
        @Override
        public String getUrl() {
            return UrlUtils.DISPATCH_GET_TODAY_DISPATCH;
        }

        //网络解析实体类
        @Override
        public Class getEntity() {
            return TodayDispatchVo.class;
        }

        //传入额外参数
        @Override
        public HashMap getParams() {
            // Adds the source id, as a string, to the parameters built by the base class.
            HashMap params = super.getParams();
            params.put("source_id", id + "");
            return params;
        }
    }
}
