/*
 * Runs the search screen for dispatch records by waybill number. getLayoutId creates the
 * SearchControl, and initView passes it to the search and history logic. A scan result arriving
 * with request code 1003 fills the search box and starts a stage search. KeywordVo events refresh
 * the record list only when the box has text. The inner list logic reads the box at request time
 * to build its filter.
 */
package com.zenleria.andi.home.aty;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.ml.scan.HmsScan;
import com.zenleria.andi.home.adapter.SearchAdapter;
import com.zenleria.andi.home.control.SearchControl;
import com.zenleria.andi.home.logic.SearchLogic;
import com.zenleria.andi.home.logic.SearchRecordLogic;
import com.zenleria.andi_knight.bean.DispatchOrderVo;
import com.zenleria.andi_knight.bean.KeywordVo;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.AbstractRecycleyLogic;
import com.zenleria.base.callback.AbstractRecycleyLogic1;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.utils.AppUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAty extends BaseActivity {
    SearchControl searchControl;
    String token;
    protected AbstractRecycleyLogic xRecycleyLogic;

    protected SearchLogic logic;
    protected SearchRecordLogic recordLogic;

    @Override
    public int getLayoutId() {
        searchControl = new SearchControl();
        return searchControl.getLayoutId();
    }

    @Override
    public void initView() {
        logic = new SearchLogic(this, searchControl);
        recordLogic = new SearchRecordLogic(this, searchControl);
    }

    /**
     * Runs on the main thread; the event's content is not read, and the event is dropped when the
     * trimmed search text is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui程序中运行
    public void upProgress(KeywordVo vo) {
        if (!TextUtils.isEmpty(searchControl.et_code.getText().toString().trim())) {
            xRecycleyLogic.isNetWorkRequest(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 1003 has to match the request code used when the scanner was launched; a result without
        // data is ignored.
        if (requestCode == 1003 && data != null) {

            // 接收Activity返回的扫码结果
            HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
            // A result without a SCAN_RESULT extra changes nothing.
            if (hmsScan==null){
                return;
            }
            // The keyboard is hidden first so the filled-in text and results are not covered.
            AppUtil.closeSoftInput(this);
            searchControl.et_code.setText(hmsScan.originalValue);
            // Moves the cursor to the end of the inserted code so further typing appends to it.
            searchControl.et_code.setSelection(searchControl.et_code.getText().toString().length());
            // The raw scanned value is searched directly, rather than the trimmed text of the
            // field.
            logic.dispatch_stage_search(hmsScan.originalValue);
        }
    }

    @Override
    public void initData() {

    }


    /**
     * An inner class, so getParams reads searchControl's live text each time a request is built.
     */
    public class PatrolAbstractXRecycleyLogic extends AbstractRecycleyLogic1 {

        protected PatrolAbstractXRecycleyLogic(BaseActivity baseActivity, RecycleyControl control) {
            super(baseActivity, control);
        }

        @Override
        public HashMap getParams() {
            // Starts from the base class's map and adds to it, so the base parameters are kept.
            HashMap params = super.getParams();
            String express_orderno = searchControl.et_code.getText().toString().trim();
            // An empty box sends no express_orderno, so the request goes out without a waybill
            // filter.
            if (!TextUtils.isEmpty(express_orderno)) {
                params.put("express_orderno", express_orderno);
            }
            // Sent as a literal string on every request, whatever the search text.
            params.put("opt_statuses","[-2,-1,1,10]");
            return params;
        }

        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            // Builds a fresh SearchAdapter bound to the outer activity on each call.
            return new SearchAdapter(SearchAty.this).getRecyclerViewAdapter();
        }

        @Override
        public String getUrl() {
            return UrlUtils.DISPATCH_SEARCH_LOG;
        }

        @Override
        public Class getEntity() {
            return DispatchOrderVo.class;
        }

    }

}
