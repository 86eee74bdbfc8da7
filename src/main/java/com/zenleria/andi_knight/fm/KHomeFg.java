/*
 * Home-screen fragment for KMainAty that keeps the title bar in step with the courier's branch
 * binding and service area. On start and on any CanOneKeyBean event, it fetches the binding state
 * and the one-key-print permission and writes them into fields on the host activity. Tapping the
 * right menu fetches the binding state again and opens either the current-site screen or the
 * branch list. Tapping the title runs a confirmation through KHomeLogic and then an area picker.
 * The picked area is sent to the server and, once accepted, saved into the stored user.
 */
package com.zenleria.andi_knight.fm;

import android.content.Intent;
import android.view.View;

import com.zenleria.andi.home.aty.SelectAddressAty;
import com.zenleria.andi.home.bean.AreaBean;
import com.zenleria.andi.home.bean.CanOneKeyBean;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.utils.InitTitle;
import com.zenleria.andi_knight.aty.CurrentSiteAty;
import com.zenleria.andi_knight.aty.KBranchesListAty;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.andi_knight.control.KHomeControl;
import com.zenleria.andi_knight.logic.KHomeLogic;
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

public class KHomeFg extends BaseFragment<KMainAty> {

    /**
     * Created in getLayoutId, so it is still null until that method has run; initViews hands it to
     * KHomeLogic.
     */
    public KHomeControl control;

    protected KHomeLogic logic;

    InitTitle initTitle;


    public KHomeFg() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public int getLayoutId() {
        // The control object is built here because it supplies the layout id, so it must exist
        // before the view is inflated.
        control = new KHomeControl();
        return control.getLayoutId();
    }

    @Override
    protected void initViews(View v) {
        // The right menu starts with a default label, and each tap fetches the binding state again
        // with navigation enabled, so the target screen matches the server's current answer.
        initTitle = new InitTitle(v).setRightMenu("网点").clickRightMenu(new InitTitle.IRightMenu() {
            @Override
            public void onClickRightMenu(View v) {
                is_bind_dot(true);
            }
        });
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initViews call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This runs before logic is created, which works because the callback only touches
        // initTitle and the host activity.
        is_bind_dot();
        logic = new KHomeLogic(this, control);
    }

    @Override
    protected void initEnvent() {
        initTitle.clickTitleMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area picker opens only after the confirmation dialog from KHomeLogic reports
                // OK.
                logic.shoUpappd(new DialogUtils.Iok() {
                    @Override
                    public void onOk() {
                        Intent intent = new Intent(mAppCompat, SelectAddressAty.class);
                        // Request code 100 is sent here, but onActivityResult checks only the
                        // result code.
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
     * On status 200, stores isBindDot on the host activity and sets the right-menu label. When
     * bool is true, it also navigates. For example, with isBindDot 0 after a tap, the label
     * becomes the unbound text and KBranchesListAty opens.
     */
    public void is_bind_dot(boolean bool) {
        RequestTTypeUtils.post(mAppCompat, UrlUtils.USER_COURIER_IS_BIND_DOT, CanOneKeyBean.class, new RequestTUtils.RequestUtilsCallback<CanOneKeyBean>() {
            @Override
            public void onSuccess(CanOneKeyBean entity) {
                if (entity.status == 200) {
                    ((KMainAty) mAppCompat).isBindDot = entity.isBindDot;
                    // Only the value 1 counts as bound; any other value gets the unbound label.
                    if (entity.isBindDot == 1) {
                        initTitle.setRightMenu("所属网点");
                    } else {
                        initTitle.setRightMenu("网点");
                    }
                    // Only the right-menu tap passes true; refreshes from startup or events update
                    // the label without leaving the screen.
                    if (bool) {
                        if (entity.isBindDot == 1) {
                            mAppCompat.goIntent(CurrentSiteAty.class);
                        } else
                            mAppCompat.goIntent(KBranchesListAty.class);
                    }
                } else {
                    // Any status other than 200 shows the server message and leaves the label and
                    // the host field unchanged.
                    mAppCompat.showToast(entity.msg);
                }
            }
        }, false);
    }

    public void can_one_key_print() {
        can_one_key_print(false);
    }

    /**
     * The bool argument is not read; the host's bool flag is set from whether the server answered
     * with status 200.
     */
    public void can_one_key_print(boolean bool) {
        RequestTTypeUtils.post(mAppCompat, UrlUtils.USER_COURIER_CAN_ONE_KEY_PRINT, CanOneKeyBean.class, new RequestTUtils.RequestUtilsCallback<CanOneKeyBean>() {
            @Override
            public void onSuccess(CanOneKeyBean entity) {
                if (entity.status == 200) {
                    ((KMainAty) mAppCompat).bool = true;
                } else {
                    ((KMainAty) mAppCompat).bool = false;
                }
            }
        }, false);
    }

    /**
     * The event payload is ignored; posting any CanOneKeyBean refreshes both host flags and the
     * right-menu label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upProgress(CanOneKeyBean bean) {
        is_bind_dot();
        can_one_key_print();
    }

    @Override
    public void initData() {
        UserBean user = SPDataUtils.getUserBean(mAppCompat);
        // With no stored service area, the title falls back to a fixed default text.
        if (user.courier_area == null) {
            initTitle.setTitle("安的");
        } else {
            initTitle.setTitle(user.courier_area.name);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the picker returned result code 100 and included an areaListVO extra.
        if (resultCode == 100 && data.hasExtra("areaListVO")) {
            final AreaListVO areaListVO = (AreaListVO) data.getSerializableExtra("areaListVO");
            // Kept in the field so the callback below can write the same id into the stored user
            // as pid.
            value = areaListVO.value;
            logic.courier_update_town(value, new RequestUtils.RequestUtilsCallback() {
                @Override
                public void onSuccess(MessageInfo entity) {
                    // The server message is shown whether or not the update succeeded.
                    mAppCompat.showToast(entity.msg);
                    if (entity.status == 200) {
                        // The area text is split on spaces, and the last piece becomes the short
                        // name. For example, "P C D" gives ["P","C","D"], so the title and name
                        // become "D" while merger_name keeps the full "P C D".
                        String[] nameList = areaListVO.text.split(" ");
                        if (nameList.length > 0)
                            initTitle.setTitle(nameList[nameList.length - 1]);
                        UserBean user = SPDataUtils.getUserBean(mAppCompat);
                        // A user with no area yet gets a new AreaBean, so the writes below have an
                        // object to fill.
                        if (user.courier_area == null) user.courier_area = new AreaBean();
                        user.courier_area.name = nameList[nameList.length - 1];
                        user.courier_area.merger_name = areaListVO.text;
                        user.courier_area.pid = value;
                        SPDataUtils.setUserBean(mAppCompat, user);
                        HashSet<String> tagSet = new HashSet<>();
                        tagSet.add(value + "");
                        // Registers the user's id as a push tag with MobPush.
                        MobPush.addTags(new String[]{user.id + ""});
                    }
                }
            });
        }
    }

    /**
     * Id of the most recently picked area.
     */
    long value;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initViews registered, so events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
