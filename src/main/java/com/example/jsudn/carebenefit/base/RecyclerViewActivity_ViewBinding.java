/*
 * Binds RecyclerViewActivity's recyclerView and swipeContainer fields to the views with matching
 * ids in the source view, and clears them again in unbind.
 */
package com.example.jsudn.carebenefit.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;

public class RecyclerViewActivity_ViewBinding<T extends RecyclerViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeContainer = null;

    this.target = null;
  }
}
