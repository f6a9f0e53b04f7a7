/*
 * Assigns the new-friend RecyclerView to the target and makes the right_title view forward taps to
 * target.onClick. The clicked view is kept in view2131690270 so that unbind can detach its
 * listener, then it nulls the list field and drops the target.
 */
package com.example.jsudn.carebenefit.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;

/**
 * Binds the new-friend list and routes clicks on the toolbar's right_title to target.onClick.
 */
public class NewFriendActivity_ViewBinding<T extends NewFriendActivity> implements Unbinder {
  protected T target;

  private View view2131690270;

  @UiThread
  public NewFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_title, "method 'onClick'");
    view2131690270 = view;
    // The debouncing listener filters rapid repeated taps before they reach target.onClick.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Removing the listener also drops its reference to the target.
    view2131690270.setOnClickListener(null);
    view2131690270 = null;

    this.target = null;
  }
}
