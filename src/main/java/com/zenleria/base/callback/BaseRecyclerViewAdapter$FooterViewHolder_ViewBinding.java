/*
 * ButterKnife binding for the footer holder: the constructor looks up the progress bar, text and
 * layout by id and stores them in the holder, and unbind nulls them again.
 */
package com.zenleria.base.callback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;

@SuppressWarnings({"deprecation", "unchecked", "rawtypes"})
public class BaseRecyclerViewAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private BaseRecyclerViewAdapter.FooterViewHolder target;

    public BaseRecyclerViewAdapter$FooterViewHolder_ViewBinding(BaseRecyclerViewAdapter.FooterViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of another type, naming the field in the
        // message.
        target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'mPbLoad'", ProgressBar.class);
        target.mTvLoadText = Utils.findRequiredViewAsType(source, R.id.tvLoadText, "field 'mTvLoadText'", TextView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseRecyclerViewAdapter.FooterViewHolder target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPbLoad = null;
        target.mTvLoadText = null;
        target.mLoadLayout = null;
    }
}
