/*
 * Home fragment hosted by MainActivity that shows a fixed title and follows the same
 * branch-binding and one-key-print flow as KHomeFg. Results go into fields on MainActivity instead
 * of KMainAty. Startup and CanOneKeyBean events fetch both states from the server. Tapping the
 * title runs a KHomeLogic1 confirmation and then an area picker, and an accepted area is saved
 * into the stored user. Within this class, is_bind_dot only ever runs with navigation off.
 */
package com.zenleria.andi_knight.fm;

import android.content.Intent;
import android.view.View;

import com.zenleria.andi.home.aty.SelectAddressAty;
import com.zenleria.andi.home.bean.AreaBean;
import com.zenleria.andi.home.bean.CanOneKeyBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi.main.MainActivity;
import com.zenleria.andi_knight.aty.CurrentSiteAty;
import com.zenleria.andi_knight.aty.KBranchesListAty;
import com.zenleria.andi_knight.control.KHomeControl1;
import com.zenleria.andi_knight.logic.KHomeLogic1;
import com.zenleria.base.bean.AreaListVO;
import com.zenleria.base.bean.MessageInfo;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.UrlUtils;
import com.zenleria.base.net.RequestTTypeUtils;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.SPDataUtils;
import com.mob.pushsdk.MobPush;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KHomeFg1 extends BaseFragment<MainActivity> {

    /**
     * Set in getLayoutId and passed to KHomeLogic1 in initViews, so getLayoutId must run first.
     */
    public KHomeControl1 control;

    protected KHomeLogic1 logic;

    InitTitle initTitle;


    public KHomeFg1() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public int getLayoutId() {
        control = new KHomeControl1();
        return control.getLayoutId();
    }

    @Override
    protected void initViews(View v) {
        // The back button is hidden, and no right-menu click handler is attached here, unlike the
        // title tap.
        initTitle = new InitTitle(v).setTitle("货源").backHidden(View.GONE);
        // The guard avoids the exception EventBus raises when the same object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The fetch starts before logic exists, which works because its callback only uses
        // initTitle and the host activity.
        is_bind_dot();
        logic = new KHomeLogic1(this, control);
    }

    @Override
    protected void initEnvent() {
        initTitle.clickTitleMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logic.shoUpappd(new DialogUtils.Iok() {
                    @Override
                    public void onOk() {
                        Intent intent = new Intent(mAppCompat, SelectAddressAty.class);
                        // Opens the area picker with request code 100 once the KHomeLogic1 dialog
                        // is confirmed.
                        startActivityForResult(intent, 100);
                    }
                });
            }
        });

    }

    public void is_bind_dot() {
        is_bind_dot(false);
    }

    /**
     * On status 200, writes isBindDot into MainActivity and sets the right-menu label to the bound
     * text when isBindDot is 1, or the unbound text otherwise. A true bool also opens
     * CurrentSiteAty or KBranchesListAty in the same way.
     */
    public void is_bind_dot(boolean bool) {
        RequestTTypeUtils.post(mAppCompat, UrlUtils.USER_COURIER_IS_BIND_DOT, CanOneKeyBean.class, new RequestTUtils.RequestUtilsCallback<CanOneKeyBean>() {
            @Override
            public void onSuccess(CanOneKeyBean entity) {
                if (entity.status == 200) {
                    ((MainActivity) mAppCompat).isBindDot = entity.isBindDot;
                    if (entity.isBindDot == 1) {
                        initTitle.setRightMenu("所属网点");
                    } else {
                        initTitle.setRightMenu("网点");
                    }
                    if (bool) {
                        if (entity.isBindDot == 1) {
                            mAppCompat.goIntent(CurrentSiteAty.class);
                        } else
                            mAppCompat.goIntent(KBranchesListAty.class);
                    }
                } else {
                    // On a non-200 status, only the server message is shown.
                    mAppCompat.showToast(entity.msg);
                }
            }
        }, false);
    }

    public void can_one_key_print() {
        can_one_key_print(false);
    }

    /**
     * MainActivity.bool becomes true only for status 200; the parameter is not used.
     */
    public void can_one_key_print(boolean bool) {
        RequestTTypeUtils.post(mAppCompat, UrlUtils.USER_COURIER_CAN_ONE_KEY_PRINT, CanOneKeyBean.class, new RequestTUtils.RequestUtilsCallback<CanOneKeyBean>() {
            @Override
            public void onSuccess(CanOneKeyBean entity) {
                if (entity.status == 200) {
                    ((MainActivity) mAppCompat).bool = true;
                } else {
                    ((MainActivity) mAppCompat).bool = false;
                }
            }
        }, false);
    }

    /**
     * Any posted CanOneKeyBean, whatever its content, triggers both server checks again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(CanOneKeyBean bean) {
        is_bind_dot();
        can_one_key_print();
    }

    @Override
    public void initData() {
        UserBean user = SPDataUtils.getUserBean(mAppCompat);
        // The title comes from the stored service area's name, or a fixed text if no area is
        // stored yet.
        if (user.courier_area == null) {
            initTitle.setTitle("安的");
        } else {
            initTitle.setTitle(user.courier_area.name);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; result code 100 plus the areaListVO extra is what
        // triggers the update.
        if (resultCode == 100 && data.hasExtra("areaListVO")) {
            final AreaListVO areaListVO = (AreaListVO) data.getSerializableExtra("areaListVO");
            value = areaListVO.value;
            logic.courier_update_town(value, new RequestUtils.RequestUtilsCallback() {
                @Override
                public void onSuccess(MessageInfo entity) {
                    mAppCompat.showToast(entity.msg);
                    if (entity.status == 200) {
                        // Only the last space-separated piece is used as the name. For example, "X
                        // Y" yields "Y" for the title and courier_area.name, while the whole "X Y"
                        // goes to merger_name.
                        String[] nameList = areaListVO.text.split(" ");
                        if (nameList.length > 0)
                            initTitle.setTitle(nameList[nameList.length - 1]);
                        UserBean user = SPDataUtils.getUserBean(mAppCompat);
                        // Creates the area object on first use so the name, merger_name and pid
                        // assignments have a target.
                        if (user.courier_area == null) user.courier_area = new AreaBean();
                        user.courier_area.name = nameList[nameList.length - 1];
                        user.courier_area.merger_name = areaListVO.text;
                        user.courier_area.pid = value;
                        // Saves the updated user, so a later initData call shows the new area
                        // name.
                        SPDataUtils.setUserBean(mAppCompat, user);
                        HashSet<String> tagSet = new HashSet<>();
                        tagSet.add(value + "");
                        // Adds the user's id as a MobPush tag.
                        MobPush.addTags(new String[]{user.id + ""});
                    }
                }
            });
        }
    }

    /**
     * Area id taken from the last picker result, read again inside the update callback.
     */
    long value;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initViews.
        EventBus.getDefault().unregister(this);
    }

}
