package com.zenleria.andi.home.fm;

import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MyUserInfoAty;
import com.zenleria.andi.home.aty.NewsPublicAty;
import com.zenleria.andi.home.bean.AmountBean;
import com.zenleria.andi.home.bean.CountBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.control.MineFgControl;
import com.zenleria.andi.home.logic.MineFgRequestLogic;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi_knight.bean.WeiJieDanVo;
import com.zenleria.base.bean.IsNetVO;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.utils.PhotoShowDialog;
import com.zenleria.base.utils.SPDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFg extends BaseFragment<MainActivity> {

    MineFgControl mineFgControl;
    public MineFgRequestLogic mineFgLogic;

    @Override
    public int getLayoutId() {
        mineFgControl = new MineFgControl();
        return mineFgControl.getLayoutId();
    }

    @Override
    protected void initViews(View view) {
        // 控件先绑定：首次显示前收到的事件（如未读消息数）也能更新控件
        ButterKnife.bind(mineFgControl, view);
        EventBus.getDefault().register(this);

        new InitTitle(view).setTitle("我的").backHidden(View.GONE).setRightMenuImg(R.mipmap.lingdang).clickRightMenu(new InitTitle.IRightMenu() {
            @Override
            public void onClickRightMenu(View view) {
                mAppCompat.goIntent(NewsPublicAty.class);
            }
        });
    }

    @Override
    protected void initEnvent() {

    }

    @Override
    public void initData() {
        mineFgLogic = new MineFgRequestLogic(this, mineFgControl);

        message_unread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(UserBean vo) {
        if (mineFgLogic != null) {
            mineFgLogic.myInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(AmountBean vo) {
        mineFgLogic.getAmount();
    }

    @OnClick({R.id.my_user_ll, R.id.circle_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_user_ll:
                mAppCompat.goIntent(MyUserInfoAty.class);
                break;
            case R.id.circle_iv:
                UserBean bean = SPDataUtils.getUserBean(mAppCompat);
                if (bean != null && !TextUtils.isEmpty(bean.token) && !TextUtils.isEmpty(bean.avatar)) {
                    PhotoShowDialog sPhotoShowDialog = new PhotoShowDialog(mAppCompat, bean.avatar);
                    sPhotoShowDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(CountBean vo) {
        message_unread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(WeiJieDanVo vo) {
        message_unread();
    }

    public void message_unread() {
        RequestTTypeUtils.post(mAppCompat, UrlUtils.USER_MESSAGE_UNREAD, CountBean.class, new RequestTUtils.RequestUtilsCallback<CountBean>() {
                    @Override
                    public void onSuccess(CountBean o) {
                        mineFgControl.count_tv.setVisibility(View.GONE);
                        if (o.status == 200) {
                            if (o.count > 0) {
                                mineFgControl.count_tv.setVisibility(View.VISIBLE);
                                mineFgControl.count_tv.setText("" + o.count);
                            }
                        }
                    }
                }
                , false);
    }

    @Override
    protected void onInvisible() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(IsNetVO vo) {
    }

}
