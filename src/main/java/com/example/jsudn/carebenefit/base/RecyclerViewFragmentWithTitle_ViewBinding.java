/*
 * Fills a fragment's list and pull-to-refresh fields from its root view and clears them again on
 * unbind. The constructor must complete before unbind, and unbind works only once: it sets target
 * to null, and a second call throws.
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

/**
 * Binds RecyclerViewFragmentWithTitle's recyclerView and swipeContainer fields.
 */
public class RecyclerViewFragmentWithTitle_ViewBinding<T extends RecyclerViewFragmentWithTitle> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerViewFragmentWithTitle_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw at once if the id is missing or the view has another type, so a layout
    // change shows up on the first bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared below, so this check turns a double unbind into a clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeContainer = null;

    // Dropping target also lets the fragment be collected even if this binder outlives it.
    this.target = null;
  }
}
