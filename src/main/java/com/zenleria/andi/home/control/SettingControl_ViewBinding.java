/*
 * Assigns the ten view fields of a SettingControl from a source View and nulls them on unbind. The
 * constructor does its lookups in a different order from the field declarations. Each lookup is
 * independent, so only the point at which a failure stops binding depends on that order. unbind
 * can run once per binding and throws on any later call.
 */
package com.zenleria.andi.home.control;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenleria.andi.R;
import com.zenleria.base.widget.LoweLinearLayout;

public class SettingControl_ViewBinding implements Unbinder {
  private SettingControl target;

  public SettingControl_ViewBinding(SettingControl target, View source) {
    this.target = target;

    // cache is fetched before mine_feedback even though it is declared after it; a missing cache
    // id therefore fails before cache_ll is checked.
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
    // Id cache_ll must be a LoweLinearLayout, the declared type of mine_feedback.
    target.mine_feedback = Utils.findRequiredViewAsType(source, R.id.cache_ll, "field 'mine_feedback'", LoweLinearLayout.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.newTv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'newTv'", TextView.class);
    target.un_login = Utils.findRequiredViewAsType(source, R.id.un_login, "field 'un_login'", Button.class);
    // Throws IllegalStateException unless message_push is a Switch.
    target.message_push = Utils.findRequiredViewAsType(source, R.id.message_push, "field 'message_push'", Switch.class);
    target.sound_s = Utils.findRequiredViewAsType(source, R.id.sound_s, "field 'sound_s'", Switch.class);
    target.binding_tv = Utils.findRequiredViewAsType(source, R.id.binding_tv, "field 'binding_tv'", TextView.class);
    target.printerLl = Utils.findRequiredViewAsType(source, R.id.printer_ll, "field 'printerLl'", LoweLinearLayout.class);
    target.yisi_ll = Utils.findRequiredViewAsType(source, R.id.yisi_ll, "field 'yisi_ll'", LoweLinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingControl target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields set in the constructor are nulled, so after unbind the control holds no views
    // and any later read returns null.
    target.cache = null;
    target.mine_feedback = null;
    target.version = null;
    target.newTv = null;
    target.un_login = null;
    target.message_push = null;
    target.sound_s = null;
    target.binding_tv = null;
    target.printerLl = null;
    target.yisi_ll = null;
  }
}
