/*
 * Finds the intro screen's ViewPager and SmartTabLayout in the source view and stores them on the
 * target; unbind nulls both and drops the target reference.
 */
package com.example.jsudn.carebenefit.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds the intro screen's pager and its indicator.
 */
public class LoderActivity_ViewBinding<T extends LoderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup fail rather than leave the field null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;

    this.target = null;
  }
}
