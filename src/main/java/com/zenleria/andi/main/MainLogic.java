/*
 * Drives the main screen's content. It puts the home, order and mine fragments into the ViewPager,
 * keeps the bottom tab icons and colours in step with the checked radio button, wires the attach
 * button to MailAty, and publishes launcher shortcuts based on the stored user. It shares
 * MainControl with MainActivity and reaches the activity through layout. shoUpapp is a second
 * update dialog that, unlike MainDialogLogic's, dismisses itself on upgrade and hands apk links to
 * ApkInstallUtils.loadApk.
 */
package com.zenleria.andi.main;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenleria.andi.R;
import com.zenleria.andi.home.aty.MailAty;
import com.zenleria.andi.home.aty.ScanAty;
import com.zenleria.andi.home.bean.UserBean;
import com.zenleria.andi.home.bean.VersionControlBean;
import com.zenleria.andi.home.fm.HomeFg;
import com.zenleria.andi.home.fm.MineFg;
import com.zenleria.andi.home.fm.OrderFg;
import com.zenleria.andi_knight.aty.KMainAty;
import com.zenleria.base.callback.BaseFragment;
import com.zenleria.base.callback.ILogic;
import com.zenleria.base.utils.ApkInstallUtils;
import com.zenleria.base.utils.DialogUtils;
import com.zenleria.base.utils.SPDataUtils;

import java.util.ArrayList;
import java.util.List;

public class MainLogic extends ILogic<MainActivity, MainControl> {
    private MainPagerAdapter mainPagerAdapter;
    /**
     * Assigned while the pager adapter is built, so it is null until initFragment has run. It is
     * the same instance shown on page 1.
     */
    public OrderFg orderFg;

    public MainLogic(MainActivity layout, MainControl control) {
        super(layout, control);
    }

    @Override
    protected void initEvent() {
        control.attachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.goIntent(MailAty.class);
            }
        });
    }

    @Override
    protected void initData() {
        // initFragment runs first, so the adapter and orderFg exist before tab changes move the
        // pager.
        initFragment();
        tabMonitor();

        setupShortcuts();


    }

    /**
     * ViewPager 设置
     */
    private void initFragment() {
        // A limit of 5 exceeds the three pages, so all fragments stay attached while the user
        // switches tabs.
        control.mainMyViewPager.setOffscreenPageLimit(5);
        mainPagerAdapter = new MainPagerAdapter(layout.getSupportFragmentManager());
        control.mainMyViewPager.setAdapter(mainPagerAdapter);
        control.mainMyViewPager.setCurrentItem(0);
    }

    /**
     * 首页、工作、我的 、货源、车源 点击事件监听
     */
    private void tabMonitor() {
        control.mainBottomRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every change first resets all five icons and labels to their unselected look,
                // then the matching case highlights one. An id with no case leaves everything
                // unselected and the page unchanged.
                control.tabHomeIv.setImageResource(R.mipmap.home1);
                control.tabWorkIv.setImageResource(R.mipmap.order1);
                control.tabMineIv.setImageResource(R.mipmap.my1);
                control.tabHomeTv.setTextColor(layout.getRColor(R.color.color4));
                control.tabMineTv.setTextColor(layout.getRColor(R.color.color4));
                control.tabWorkTv.setTextColor(layout.getRColor(R.color.color4));
                control.tabHuoIv.setImageResource(R.mipmap.huoyuan_icon);
                control.tabCheIv.setImageResource(R.mipmap.huoche_icon);
                control.tabHuoTv.setTextColor(layout.getRColor(R.color.color4));
                control.tabCheTv.setTextColor(layout.getRColor(R.color.color4));
                // Pages map as follows: home goes to 0, work and huo to 1, and mine and che to 2,
                // since the adapter holds only three fragments.
                switch (checkedId) {
                    case R.id.main_home_rb:
                        control.mainMyViewPager.setCurrentItem(0);
                        control.tabHomeIv.setImageResource(R.mipmap.home2);
                        control.tabHomeTv.setTextColor(layout.getRColor(R.color.blue2));
                        break;
                    case R.id.work_home_rb:
                        control.mainMyViewPager.setCurrentItem(1);
                        control.tabWorkIv.setImageResource(R.mipmap.order2);
                        control.tabWorkTv.setTextColor(layout.getRColor(R.color.blue2));
                        break;
                    case R.id.work_huo_rb:
                        control.mainMyViewPager.setCurrentItem(1);
                        control.tabHuoIv.setImageResource(R.mipmap.huoyuan_icon1);
                        control.tabHuoTv.setTextColor(layout.getRColor(R.color.blue2));
                        break;
                    case R.id.main_mine_rb:
                        control.mainMyViewPager.setCurrentItem(2);
                        control.tabMineIv.setImageResource(R.mipmap.my2);
                        control.tabMineTv.setTextColor(layout.getRColor(R.color.blue2));
                        break;
                    case R.id.work_che_rb:
                        control.mainMyViewPager.setCurrentItem(2);
                        control.tabCheIv.setImageResource(R.mipmap.huoche_icon1);
                        control.tabCheTv.setTextColor(layout.getRColor(R.color.blue2));
                        break;
                }
            }
        });
    }

    /**
     * fragment管理器
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled once in the constructor in page order HomeFg, OrderFg, MineFg. getItem and
         * getCount read it directly, so valid positions are 0 to 2.
         */
        private List<BaseFragment> list;

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
            // This calls the adapter's own private initData, not MainLogic's, and it also assigns
            // the outer orderFg.
            initData();
        }

        @Override
        public BaseFragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        private void initData() {
            list = new ArrayList<>();
            orderFg = new OrderFg();

            list.add(new HomeFg());
            list.add(orderFg);
            list.add(new MineFg());
        }
    }

    private DialogUtils dialogUtils;

    /**
     * Each call inflates a fresh dialog and replaces dialogUtils, which both button listeners read
     * when clicked.
     */
    public void shoUpapp(VersionControlBean bean) {
        View contentView = layout.getLayoutInflater().inflate(R.layout.app_updata_dialog_layout, null);
        dialogUtils = new DialogUtils(layout, contentView, Gravity.CENTER);

        //对话框内容
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView message_tv = (TextView) contentView.findViewById(R.id.message_tv);
        message_tv.setText(TextUtils.isEmpty(bean.desc) ? "" : bean.desc);

        //取消 确定按钮
        Button give_up_bt = (Button) contentView.findViewById(R.id.give_up_bt);
        title_tv.setText(bean.version + "更新说明");
        give_up_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUtils.dismiss();
            }
        });

        contentView.findViewById(R.id.upgrade_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUtils.dismiss();

                // The dialog is dismissed before the URL check, so an empty download_url just
                // closes it.
                if (TextUtils.isEmpty(bean.download_url)) {
                    return;
                }
                // A URL whose text ends in apk goes to loadApk; any other URL opens with
                // ACTION_VIEW through goIntent.
                if (bean.download_url.endsWith("apk")) {
                    ApkInstallUtils.loadApk(layout, bean.download_url);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(bean.download_url));
                    layout.goIntent(intent);
                }

            }
        });

        // Below 1 the dialog is cancelable and shows the give-up button; 1 or more blocks
        // cancelling.
        if (bean.is_force_update < 1) {
            dialogUtils.setCancelable(true);
            give_up_bt.setVisibility(View.VISIBLE);
        } else {
            dialogUtils.setCancelable(false);
        }
        dialogUtils.show();
    }
    private void setupShortcuts(){
        // ShortcutManager exists from API 25, so older devices skip shortcut setup entirely.
        if (Build.VERSION.SDK_INT >= 25) {
            ShortcutManager shortcutManager = layout.getSystemService(ShortcutManager.class);
            // Clearing comes first, so if the method returns on a missing user, or skips
            // setDynamicShortcuts because realname_validate or courier_apply is null, no dynamic
            // shortcuts remain.
            shortcutManager.removeAllDynamicShortcuts();//移除所有动态快捷方式
            List<ShortcutInfo> list = new ArrayList<>();
            Intent intent1 = new Intent(layout, MailAty.class);
            intent1.setAction(Intent.ACTION_VIEW);
            ShortcutInfo info1 = new ShortcutInfo.Builder(layout, "id1").setShortLabel("寄件")
                    .setLongLabel("寄件")
                    .setIcon(Icon.createWithResource(layout, R.mipmap.jijian_icon1))
                    .setIntent(intent1).build();
            Intent intent2 = new Intent(layout, KMainAty.class);
            intent2.setAction(Intent.ACTION_VIEW);
            intent2.putExtra("驿站", "驿站");
            ShortcutInfo info2 = new ShortcutInfo.Builder(layout, "id2").setShortLabel("驿站")
                    .setLongLabel("驿站")
                    .setIcon(Icon.createWithResource(layout, R.mipmap.yizhan_icon1))
                    .setIntent(intent2).build();
            Intent intent3 = new Intent(layout, ScanAty.class);
            intent3.setAction(Intent.ACTION_VIEW);
            ShortcutInfo info3 = new ShortcutInfo.Builder(layout, "id3").setShortLabel("出库")
                    .setLongLabel("出库")
                    .setIcon(Icon.createWithResource(layout, R.mipmap.chuku_icon1))
                    .setIntent(intent3).build();
            UserBean userBean = SPDataUtils.getUserBean(layout);
            if(userBean==null)return;
            list.add(info1);
            if(userBean.realname_validate!=null&&userBean.courier_apply!=null) {
                // 收件端（驿站快捷方式）读取保存的快递员申请信息
                SPDataUtils.setCourierApplyBean(layout, userBean.courier_apply);
                // Example: realname status 1 with courier status 2 or -22 yields three shortcuts
                // (寄件, 驿站, 出库). Realname 1 with courier status 1 yields only 寄件.
                if (userBean.realname_validate.status == 1 && (userBean.courier_apply.status == 2 || userBean.courier_apply.status == -22)) {
                    list.add(info2);
                    list.add(info3);
                }
                shortcutManager.setDynamicShortcuts(list);
            }
        }
    }

}
