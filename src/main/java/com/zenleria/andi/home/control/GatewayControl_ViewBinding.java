/*
 * Binds the seven GatewayControl fields in addition to whatever RecycleyControl_ViewBinding binds
 * for the same target. The constructor lets the parent bind first and then fills this class's
 * fields from source. unbind runs in reverse: it clears this class's fields and then hands off to
 * the parent.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.control.RecycleyControl_ViewBinding;

public class GatewayControl_ViewBinding extends RecycleyControl_ViewBinding {
  private GatewayControl target;

  public GatewayControl_ViewBinding(GatewayControl target, View source) {
    // The parent gets the same target and source, so its fields are set before the subclass
    // lookups below run.
    super(target, source);

    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.searchTv, "field 'searchTv'", EditText.class);
    target.rightMenuTv = Utils.findRequiredViewAsType(source, R.id.right_menu_tv, "field 'rightMenuTv'", ImageView.class);
    target.title_fl = Utils.findRequiredViewAsType(source, R.id.title_fl, "field 'title_fl'", FrameLayout.class);
    target.search_fl = Utils.findRequiredViewAsType(source, R.id.search_fl, "field 'search_fl'", FrameLayout.class);
    target.add_ll = Utils.findRequiredViewAsType(source, R.id.add_ll, "field 'add_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GatewayControl target = this.target;
    // The check runs before super.unbind(), so a repeated call throws here and never reaches the
    // parent's cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.swipeRefreshLayout = null;
    target.searchTv = null;
    target.rightMenuTv = null;
    target.title_fl = null;
    target.search_fl = null;
    target.add_ll = null;

    // The parent's cleanup comes last, the reverse of the order used during construction.
    super.unbind();
  }
}
