/*
 * Runs a dispatch search from the code the user typed in the host InquireAty. initData builds the
 * search logic and searches once if the trimmed text is not empty. A posted KeywordVo re-runs the
 * search with the current text; the event's own fields are not read. The page registers with
 * EventBus in initViews and unregisters in onDestroy.
 */
package com.zenleria.andi_knight.fm;

import android.text.TextUtils;
import android.view.View;

import com.zenleria.andi_knight.aty.InquireAty;
import com.zenleria.andi_knight.bean.KeywordVo;
import com.zenleria.andi_knight.logic.InquireItemLogic;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.control.RecycleyControl;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InquireItemFg extends BaseFragment<InquireAty> {

    RecycleyControl control;
    public InquireItemLogic logic;
    public Set<String> set;

    @Override
    protected void initViews(View convertView) {
        /**
         * 注册消息(EventBus)
         */
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A new empty set is created each time the views are set up.
        set = new HashSet<>();

    }

    @Override
    public int getLayoutId() {
        control = new RecycleyControl();

        return control.getLayoutId();
    }

    @Override
    public void initData() {

        logic = new InquireItemLogic(this,control);

        // The text is trimmed, so input of only spaces counts as empty and no search runs.
        String code = ((InquireAty) mAppCompat).mineFgControl.et_code.getText().toString().trim();

        if (!TextUtils.isEmpty(code)) {
            logic.dispatch_search(code);
        }

    }


    @Override
    protected void onInvisible() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//让方法具备回调功能   ---》 EventBus
    public void upProgress(KeywordVo vo) {
        // The query is read again from the field on each event, so it always matches what is on
        // screen at that moment.
        String code = ((InquireAty) mAppCompat).mineFgControl.et_code.getText().toString().trim();

        if (!TextUtils.isEmpty(code)) {
            logic.dispatch_search(code);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
