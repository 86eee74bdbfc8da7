/*
 * Base class for the logic attached to a page. The two-argument constructor binds the control
 * before running the hooks, so initViews and later hooks can use its views. The one-argument
 * constructor skips binding and leaves control null. Because the hooks run inside the constructor,
 * a subclass's own field initializers have not yet run when the hooks execute.
 */
package com.zenleria.base.callback;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 逻辑类的基类：持有页面 layout（Activity 或 BaseFragment）和控件 control。
 * 构造时先把 control 绑定到页面视图，再依次调用 initViews、initEvent、initData。
 */
public abstract class ILogic<A, C> {
    public A layout;
    public C control;

    public ILogic(A layout, C control) {
        this.layout = layout;
        this.control = control;
        bindControl();
        init();
    }

    public ILogic(A layout) {
        this.layout = layout;
        init();
    }

    private void init() {
        initViews();
        initEvent();
        initData();
    }

    /** Binds the control's @BindView fields to the page's views, once per control. */
    private void bindControl() {
        // A control not derived from IControl is kept but never bound. A control already bound by
        // another logic of the same page is not bound again.
        if (!(control instanceof IControl) || ((IControl) control).unbinder != null) {
            return;
        }
        View source = null;
        // BaseFragment is tested before the general Fragment case, so its own root view is used
        // instead of getView.
        if (layout instanceof BaseFragment) {
            source = ((BaseFragment) layout).root;
        } else if (layout instanceof Fragment) {
            source = ((Fragment) layout).getView();
        } else if (layout instanceof Activity) {
            source = ((Activity) layout).getWindow().getDecorView();
        }
        // If no view is found, for example a fragment whose view does not exist yet, the control
        // stays unbound and a later logic may bind it.
        if (source != null) {
            ((IControl) control).unbinder = ButterKnife.bind(control, source);
        }
    }

    protected void initViews() {
    }

    protected void initEvent() {
    }

    protected void initData() {
    }

    /** 列表类逻辑的请求入口，由子类实现 */
    protected void requestVolley(Object params, boolean isFresh) {
    }
}
