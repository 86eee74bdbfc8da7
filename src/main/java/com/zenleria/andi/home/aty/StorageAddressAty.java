/*
 * Shows a searchable, paged list of saved addresses fetched from the user address endpoint, with a
 * button to add a new one. GatewayControl supplies the search field and the right-menu view, and
 * PatrolAbstractXRecycleyLogic builds the request parameters, names AddressListBean as the result
 * type and picks the adapter. Every refresh path resets pageNo to 1 and calls
 * isNetWorkRequest(true): the right menu, the keyboard search key and, through a simulated
 * right-menu click, an AddressBean event.
 */
package com.zenleria.andi.home.aty;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.adapter.StorageAddressAdapter;
import com.zenleria.andi.home.adapter.StorageAddressAdapter1;
import com.zenleria.andi.home.bean.AddressBean;
import com.zenleria.andi.home.bean.AddressListBean;
import com.zenleria.andi.home.control.GatewayControl;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.base.BaseActivity;
import com.zenleria.base.callback.AbstractRecycleyLogic;
import com.zenleria.base.callback.AbstractRecycleyLogic1;
import com.zenleria.base.callback.BaseRecyclerViewAdapter;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.control.RecycleyControl;
import com.zenleria.base.utils.AppUtil;
import com.zenleria.base.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 存件地址
 */

public class StorageAddressAty extends BaseActivity {
    public GatewayControl gatewayControl;
    /**
     * Created in initData, so the listeners set there and the event handler read it only after
     * that point.
     */
    public AbstractRecycleyLogic xRecycleyLogic;

    @Override
    public int getLayoutId() {
        gatewayControl = new GatewayControl();
        return gatewayControl.getLayoutId();
    }

    @Override
    public void initView() {
        new InitTitle(this).setTitle("寄件地址");
    }

    @Override
    public void initData() {
        this.xRecycleyLogic = new PatrolAbstractXRecycleyLogic(this, gatewayControl);
        gatewayControl.rightMenuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting pageNo first makes the request fetch page 1 again.
                xRecycleyLogic.pageNo = 1;
                xRecycleyLogic.isNetWorkRequest(true);
            }
        });

        //设置搜索键盘的搜索按钮
        gatewayControl.searchTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索操作
                    if (TextUtils.isEmpty(gatewayControl.searchTv.getText().toString().trim())) {
                        ToastUtils.showToast("请输入搜索信息", StorageAddressAty.this);
                        return true;
                    }


                    xRecycleyLogic.pageNo = 1;
                    xRecycleyLogic.isNetWorkRequest(true);
                    AppUtil.closeSoftInput(StorageAddressAty.this);
                    return true;
                }
                return false;
            }
        });

        // Loads the first page once the logic and both listeners are in place.
        xRecycleyLogic.isNetWorkRequest(true);
    }

    public class PatrolAbstractXRecycleyLogic extends AbstractRecycleyLogic1 {
        @Override
        protected BaseRecyclerViewAdapter getAdapter() {
            // layout is the activity given to the constructor; a host that is an AddressReceiptAty
            // gets StorageAddressAdapter1, any other host gets StorageAddressAdapter.
            if (layout instanceof AddressReceiptAty) {
                return new StorageAddressAdapter1(StorageAddressAty.this).getRecyclerViewAdapter();
            } else {
                return new StorageAddressAdapter(StorageAddressAty.this).getRecyclerViewAdapter();
            }
        }

        protected PatrolAbstractXRecycleyLogic(BaseActivity layout, RecycleyControl recycleyControl) {
            super(layout, recycleyControl);
        }

        @Override
        public HashMap getParams() {
            // Starts from the base parameters and adds search only when the trimmed text is
            // non-empty, so an empty field sends no search key.
            HashMap params = super.getParams();
            String searchText = gatewayControl.searchTv.getText().toString().trim();
            if (!TextUtils.isEmpty(searchText))
                params.put("search", searchText);

            // Exactly one of is_to or is_from is sent as "1", chosen by the same host check as the
            // adapter.
            if (layout instanceof AddressReceiptAty) {
                params.put("is_to", "1");
            } else {
                params.put("is_from", "1");
            }
            return params;
        }

        @Override
        public String getUrl() {
            return UrlUtils.USER_AREA_LIST_ADDRESS;
        }

        @Override
        public Class getEntity() {
            return AddressListBean.class;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(AddressBean addressBean) {
        // Reuses the right-menu listener so a saved address reloads page 1 with the current search
        // text.
        gatewayControl.rightMenuTv.performClick();
    }

    @OnClick(R.id.add_ll)
    public void onViewClicked(View view) {
        goIntent(AddSendAddressAty.class);
    }
}
