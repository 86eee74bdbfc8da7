/*
 * Lists dispatch orders for SMS sending and lets the user pick orders, select or clear all, and
 * submit them. setDay holds the express_orderno of each picked row and is shared with
 * ShortNoteAdapter and ShortNoteItemLogic, which receive this fragment. The request parameters
 * depend on the host activity type and its id. Each first-page load resets the selection state. A
 * DispatchOrderVo event on the EventBus forces a reload. Clicks reach onViewClicked through
 * ShortNoteItemFg_ViewBinding.
 */
package com.zenleria.andi_knight.fm;

import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi_knight.adapter.ShortNoteAdapter;
import com.zenleria.andi_knight.aty.ShortNoteAty;
import com.zenleria.andi_knight.aty.ShortNoteAty1;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.control.ShortNoteItemControl;
import com.zenleria.andi_knight.logic.ShortNoteItemLogic;
import com.zenleria.base.callback.AbstractRecycleyFgLogic2;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortNoteItemFg extends BaseFragment<ShortNoteAty> {
    protected RecycleyControl control;
    public AbstractRecycleyFgLogic2 xRecycleyLogic;
    public ShortNoteItemControl itemControl;
    public Set<String> set;
    /**
     * Order numbers currently picked; a HashSet, so adding the same express_orderno twice keeps
     * one entry.
     */
    public Set<String> setDay;
    public HashMap<String, Set<String>> setMap;
    /**
     * Select-all state: 0 after a first-page load, 1 after the toggle cleared everything, 2 after
     * it selected everything.
     */
    public int type;
    public ShortNoteItemLogic logic;

    @Override
    protected void initViews(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        set=new HashSet<>();
        setDay=new HashSet<>();
        setMap=new HashMap<>();
        type =0;
        // The cast holds because getLayoutId put a ShortNoteItemControl in control.
        itemControl = (ShortNoteItemControl) control;
    }

    @Override
    public int getLayoutId() {
        control = new ShortNoteItemControl();
        return control.getLayoutId();
    }


    @Override
    public void initData() {
        xRecycleyLogic = new ShortNoteItemFg.ToSendNewFgXRecycleyLogic(ShortNoteItemFg.this, control);
        logic=new ShortNoteItemLogic(ShortNoteItemFg.this,itemControl);
        // Builds both helpers before the first load so the adapter and logic see this fragment's
        // sets.
        xRecycleyLogic.isNetWorkRequest(true);
    }

    @Override
    protected void onInvisible() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(DispatchOrderVo evenbusbean) {//更新进度
        // Events arriving before initData find no logic yet and are ignored.
        if(xRecycleyLogic!=null){
            xRecycleyLogic.isNetWorkRequest(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.quanbu_ll, R.id.shuaxin_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quanbu_ll:
                if(xRecycleyLogic==null){
                    return;
                }
                // Counts the rows loaded so far, so select-all only covers rows already fetched.
                int count = xRecycleyLogic.recyclerViewAdapter.getCount();
                if (count < 1) {
                    mAppCompat.showToast("暂无可选订单");
                } else {
                    // When type is 0, the choice depends on how many rows are already picked: with
                    // 3 rows and all 3 picked it clears them and sets type 1, but with 2 of 3
                    // picked it adds all 3 and sets type 2. Types 1 and 2 simply flip.
                    if(type==1){

                        type=2;
                        itemControl.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon);
                        List<DispatchOrderVo> list = xRecycleyLogic.recyclerViewAdapter.getList();
                        for(DispatchOrderVo vo:list){
                            setDay.add(vo.express_orderno);
                        }
                    }else  if(type==2){
                        type=1;
                        setDay.clear();
                        itemControl.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon1);
                    }else if(setDay.size()==count){
                        type=1;
                        setDay.clear();
                        itemControl.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon1);
                    }else {
                        type=2;
                        itemControl.xuanzhongIv.setImageResource(R.mipmap.xuanzhong_icon);
                        List<DispatchOrderVo> list = xRecycleyLogic.recyclerViewAdapter.getList();
                        for(DispatchOrderVo vo:list){
                            setDay.add(vo.express_orderno);
                        }
                    }
                    // Redraws every row so each tick matches the new contents of setDay.
                    xRecycleyLogic.recyclerViewAdapter.notifyDataSetChanged();
                }


                break;
            case R.id.shuaxin_bt:

                // Submission needs at least one loaded row and at least one picked row before
                // ShortNoteItemLogic.successItem runs.
                if(xRecycleyLogic.recyclerViewAdapter.getCount()<1){
                    mAppCompat.showToast("暂无可提交订单");
                }else if(setDay.size()<1){
                    mAppCompat.showToast("请选择要发送的订单");
                }else {
                    logic.successItem();
                }
                break;
        }
    }

    //自定义的实现类
    public class ToSendNewFgXRecycleyLogic<T extends BaseFragment> extends AbstractRecycleyFgLogic2 {
        public ToSendNewFgXRecycleyLogic(T layout, RecycleyControl control) {
            super(layout, control);
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            return new ShortNoteAdapter(ShortNoteItemFg.this).getRecyclerViewAdapter();
        }

        @Override
        public HashMap getParams() {
            HashMap params = super.getParams();
            // For a ShortNoteAty1 host, id 2 asks for inventory and any other id becomes
            // opt_status; for other hosts, id is the source_id and opt_status is fixed at 1.
            if (mAppCompat instanceof ShortNoteAty1) {
                if (mAppCompat.id == 2) {//库存
                    params.put("inventory", "1");
                } else {
                    params.put("opt_status", "" + mAppCompat.id);
                }
            } else {
                params.put("source_id", "" + mAppCompat.id);
                params.put("opt_status", "1");
            }
            // isSendSms 0 asks for orders not yet messaged, up to 100 per page.
            params.put("isSendSms", "0");
            params.put("page_size", String.valueOf(100));
            return params;
        }

        @Override
        public void isNetWorkRequest(boolean isLoadMore) {
            super.isNetWorkRequest(isLoadMore);
            // pageNo is read after the base request call; below 2 means a first-page load, so
            // earlier selections are wiped and the toggle returns to state 0.
            if (pageNo < 2) {
                set.clear();
                setDay.clear();
                type =0;
            }
        }

        @Override
        public String getUrl() {
            return UrlUtils.DISPATCH_ORDER_LIST;
        }

        @Override
        public Class getEntity() {
            return DispatchOrderVo.class;
        }

    }

}
