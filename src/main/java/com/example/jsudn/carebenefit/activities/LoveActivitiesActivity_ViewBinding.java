/*
 * Wires a tab strip, a pager and a clickable title area to an activity. The constructor looks each
 * view up in source and stores it in the target's fields, then gives the title area a click
 * listener that calls target.onClick. unbind undoes both steps. It must run at most once after
 * construction, because it nulls target and a second call throws.
 */
package com.example.jsudn.carebenefit.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds the activity tabs and pager, and routes clicks on the toolbar's titleLayout to
 * target.onClick.
 */
public class LoveActivitiesActivity_ViewBinding<T extends LoveActivitiesActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the view that received the listener so unbind can detach it; unlike the other views, it
   * is not stored on the target.
   */
  private View view2131689842;

  @UiThread
  public LoveActivitiesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // findRequiredView throws when the id is absent from source, and the message names the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.titleLayout, "method 'onClick'");
    view2131689842 = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first is
    // handled, so onClick is not called twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    // The listener is removed before the reference is dropped so the view can no longer call into
    // a target whose fields were cleared.
    view2131689842.setOnClickListener(null);
    view2131689842 = null;

    this.target = null;
  }
}
