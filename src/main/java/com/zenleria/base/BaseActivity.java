/*
 * Gives every page a fixed start-up order and a few shared helpers. Subclasses supply the layout
 * id and initView. onCreate adds the page to the AppManager stack before inflating, binds views,
 * runs initView and initData, and only then registers with EventBus, so sticky events arrive once
 * the views exist. onDestroy undoes both registrations. The goIntent overloads wrap startActivity,
 * with an optional extras bundle.
 */
package com.zenleria.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zenleria.base.utils.AppManager;
import com.zenleria.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * 所有页面的基类：onCreate 中依次 setContentView(getLayoutId())、绑定点击事件、initView()、initData()，
 * 有 @Subscribe 方法的页面自动注册 EventBus；页面在 AppManager 的栈中登记，销毁时移除。
 */
public abstract class BaseActivity extends AppCompatActivity {
    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Binding happens right after setContentView and before initView, so bound fields can be
        // used in initView.
        ButterKnife.bind(this);
        initView();
        initData();
        // The isRegistered check matters because EventBus throws when the same object registers
        // twice.
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** EventBus refuses a subscriber without @Subscribe methods, so only pages that have one register. */
    private boolean hasSubscriber() {
        // Walks from the concrete class up to, but not including, BaseActivity, and checks each
        // level's declared methods, private ones included. For example, a page whose parent page
        // declares the only @Subscribe method still registers.
        for (Class<?> c = getClass(); c != BaseActivity.class && c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from keeping a reference to the destroyed page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
    }

    public int getRColor(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg, this);
    }

    public void goIntent(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void goIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the page with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void goIntent(Intent intent) {
        startActivity(intent);
    }
}
