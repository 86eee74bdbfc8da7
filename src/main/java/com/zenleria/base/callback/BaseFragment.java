/*
 * Base fragment that inflates its layout once, binds views with ButterKnife and loads data lazily.
 * initData runs at most once, after onActivityCreated has marked the fragment prepared and while
 * the user-visible hint is true. Because setUserVisibleHint and onResume both route into lazyLoad,
 * whichever comes last triggers it. Hiding the fragment calls onInvisible.
 */
package com.zenleria.base.callback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenleria.base.BaseActivity;

/**
 * 多数页面继承的 Fragment 类，常用逻辑封装在此类中。
 */
public abstract class BaseFragment<T extends BaseActivity> extends Fragment {
    public int status=0;
    public T mAppCompat;
    protected boolean isVisible;// 标识Fragment当前对用户可见
    protected View root;
    /**
     * Gates lazyLoad, since setUserVisibleHint can arrive before the views exist.
     */
    private boolean isPrepared;// 标识已经触发onActivityCreated
    /**
     * Cleared after the first initData so later visibility changes do not load again.
     */
    protected boolean isFirst = true;
    protected Unbinder unbinder;

    public Unbinder getUnBind() {
        return unbinder;
    }

    public void setUnBind(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    protected abstract int getLayoutId();

    public abstract  void initData();

    protected abstract void initViews(View root);

    protected abstract void onInvisible();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        // root was set in onCreateView, which runs before onActivityCreated.
        initViews(root);
        initEnvent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sends the hint so a fragment that became visible before it was prepared still loads
        // on resume.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }

    }

    protected void initEnvent() {

    }

    protected void lazyLoad() {
        if (isPrepared && isVisible && isFirst) {
            initData();
            isFirst = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast: the host activity must be a T, or the failure appears where mAppCompat
        // is used as T.
        mAppCompat = (T) getActivity();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is reused across view recreation, so inflating happens only the first
        // time; binding is redone each time, as onDestroyView unbinds. With a null parent, the XML
        // root's layout params are not applied.
        if (root == null) {
            root = inflater.inflate(getLayoutId(), null);
        }
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set unbinder; setUnBind can replace it in between.
        unbinder.unbind();
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
