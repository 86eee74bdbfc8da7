/*
 * Profile fragment on KMainAty that reloads parts of the page when matching EventBus events arrive
 * and handles two ButterKnife clicks. UserBean events reload user info, AmountBean events reload
 * the balance, and PlaceEexpressOrderUrlVo events regenerate the order URL, each through
 * KMineFgListLogic. The title bar's right image switches the host view pager to page 1.
 */
package com.zenleria.andi_knight.fm;

import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MyUserInfoAty;
import com.zenleria.andi.home.bean.AmountBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.bean.PlaceEexpressOrderUrlVo;
import com.zenleria.andi_knight.control.KMineFgControl;
import com.zenleria.andi_knight.logic.KMineFgListLogic;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.utils.PhotoShowDialog;
import com.zenleria.base.utils.SPDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KMineFg extends BaseFragment<KMainAty> {
    KMineFgControl mineFgControl;
    /**
     * Built in initViews from the control made in getLayoutId; the event handlers call it, so they
     * depend on initViews having run.
     */
    public KMineFgListLogic mineFgLogic;

    public KMineFg() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public int getLayoutId() {
        mineFgControl = new KMineFgControl();
        return mineFgControl.getLayoutId();
    }

    @Override
    protected void initViews(View v) {
        // Registration here has no isRegistered guard, so a second initViews on the same instance
        // would make EventBus throw.
        EventBus.getDefault().register(this);
        new InitTitle(v).setTitle("个人中心").setColor(R.color.black).setBackground(R.color.white)
                .backHidden(View.GONE).setRightMenuImg(R.mipmap.delete1).clickRightMenu(new InitTitle.IRightMenu() {
                    @Override
                    public void onClickRightMenu(View v) {
                        ((KMainAty) mAppCompat).control.view_pager.setCurrentItem(1);
                    }
                });
        mineFgLogic = new KMineFgListLogic(this, mineFgControl);
    }

    @Override
    protected void initEnvent() {
    }

    // EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(UserBean entity) {
        // Only the event's type matters; its content is ignored, and the info is fetched again.
        mineFgLogic.myInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(AmountBean entity) {
        mineFgLogic.getAmount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(PlaceEexpressOrderUrlVo entity) {
        mineFgLogic.generate_agent_place_express_order_url();
    }

    // ButterKnife
    @OnClick({R.id.my_user_ll, R.id.circle_iv})
    public void onViewClicked(View view) {
        // Click wiring comes from KMineFg_ViewBinding, which routes both view ids here.
        switch (view.getId()) {
            case R.id.my_user_ll:  //----------我的信息
                mAppCompat.goIntent(MyUserInfoAty.class);
                break;
            case R.id.circle_iv:  //----------头像预览
                UserBean entity = SPDataUtils.getUserBean(mAppCompat);
                // The preview opens only when a user is stored, has a non-empty token and has a
                // non-empty avatar; otherwise the tap does nothing.
                if (entity != null && !TextUtils.isEmpty(entity.token) && !TextUtils.isEmpty(entity.avatar)) {
                    PhotoShowDialog d = new PhotoShowDialog(mAppCompat, entity.avatar);
                    d.show();
                }
                break;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
    }
}
