/*
 * Home tab hosted by MainActivity. getLayoutId creates the HomeControl that supplies the layout.
 * initViews registers on the default EventBus, builds a title with the back button gone and a
 * right menu that opens SearchAty, then hands the fragment and control to HomeLogic. onDestroy
 * unregisters from the bus.
 */
package com.zenleria.andi.home.fm;

import android.content.Intent;
import android.view.View;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.SearchAty;
import com.zenleria.andi.home.control.HomeControl;
import com.zenleria.andi.home.logic.HomeLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.base.bean.IsNetVO;
import com.zenleria.base.callback.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFg extends BaseFragment<MainActivity> {

    public InitTitle initTitle;


    HomeControl control;
    HomeLogic logic;

    @Override
    public int getLayoutId() {
        control = new HomeControl();
        return control.getLayoutId();
    }

    @Override
    protected void initViews(View view) {
        // Paired with the unregister in onDestroy. There is no isRegistered guard here, so
        // initViews must run at most once per registration, because EventBus rejects registering a
        // subscriber that is already registered.
        EventBus.getDefault().register(this);

        initTitle = new InitTitle(view).setTitle(getString(R.string.app_name))
                .backHidden(View.GONE)
                .setRightMenuImg(R.mipmap.chaxun_while)
                .clickRightMenu(new InitTitle.IRightMenu() {
                    @Override
                    public void onClickRightMenu(View view) {
                        mAppCompat.goIntent(SearchAty.class);
                    }
                });
        // Built after the title so HomeLogic receives the control whose layout getLayoutId
        // returned.
        logic = new HomeLogic(this, control);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void lazyLoad() {
        // lazyLoad can be reached before a host activity is attached; in that case nothing is
        // done.
        if (null == mAppCompat) {
            return;
        }
        control.myViewPager.getCurrentItem();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(IsNetVO vo) {
    }

}
