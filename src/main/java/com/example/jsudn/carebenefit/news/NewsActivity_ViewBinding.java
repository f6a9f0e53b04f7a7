/*
 * Sets NewsActivity's tabs, pager, publish icon and right_title from the source view. It wires
 * debounced clicks on publish and back to target.onClick, and keeps those two views so unbind can
 * remove their listeners.
 */
package com.example.jsudn.carebenefit.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds NewsActivity's tabs, pager and title views, and routes clicks on back and publish to
 * target.onClick.
 */
public class NewsActivity_ViewBinding<T extends NewsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the publish view for unbind.
   */
  private View view2131689840;

  /**
   * Holds the back view for unbind. back has no target field.
   */
  private View view2131689841;

  @UiThread
  public NewsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The view with id publish is stored in the field publish_iv, so the id and field names
    // differ.
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish_iv' and method 'onClick'");
    target.publish_iv = Utils.castView(view, R.id.publish, "field 'publish_iv'", ImageView.class);
    view2131689840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // publish and back share this onClick, which must tell them apart by view id.
        target.onClick(p0);
      }
    });
    // right_title is only stored here. No listener is bound to it.
    target.right_title = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'right_title'", TextView.class);
    // back is found only for its click, and the view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131689841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.publish_iv = null;
    target.right_title = null;

    // Each listener is removed after the fields are cleared, so the views stop holding the
    // activity.
    view2131689840.setOnClickListener(null);
    view2131689840 = null;
    view2131689841.setOnClickListener(null);
    view2131689841 = null;

    this.target = null;
  }
}
