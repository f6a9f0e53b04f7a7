/*
 * Looks up the list screen's RecyclerView and SwipeRefreshLayout in the source view and assigns
 * them to the target after the base binding has run, then clears both again on unbind.
 */
package com.example.jsudn.carebenefit.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.RecyclerViewActivity_ViewBinding;

/**
 * Binds HomeListActivity's own recyclerView and swipeContainer fields on top of the ones the
 * list screen base class binds.
 */
public class HomeListActivity_ViewBinding<T extends HomeListActivity> extends RecyclerViewActivity_ViewBinding<T> {

  @UiThread
  public HomeListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before the base unbind runs, so these two fields can still be cleared
    // afterwards.
    T target = (T) this.target;
    super.unbind();

    target.recyclerView = null;
    target.swipeContainer = null;
  }
}
