package com.zenleria.base.callback;

import butterknife.Unbinder;

/**
 * 页面控件持有类：子类用 @BindView 声明控件并给出布局 id。ILogic 在构造时把它绑定到页面的视图上（只绑定一次）。
 */
public abstract class IControl {
    /** Set by ILogic on the first bind; later logics of the same page reuse the bound fields. */
    Unbinder unbinder;

    public abstract int getLayoutId();
}
