/*
 * After the list-screen base binding has run, sets GoodsActivity's recyclerView and swipeContainer
 * fields from the source view, and clears them again on unbind.
 */
package com.example.jsudn.carebenefit.mine;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.RecyclerViewActivity_ViewBinding;

/**
 * Binds GoodsActivity's own recyclerView and swipeContainer fields on top of the ones the list
 * screen base class binds.
 */
public class GoodsActivity_ViewBinding<T extends GoodsActivity> extends RecyclerViewActivity_ViewBinding<T> {

  @UiThread
  public GoodsActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so its lookups are done before these two.
    super(target, source);

    // Both views are required. A missing or wrongly typed view throws here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind runs, so the two fields below can still be cleared
    // afterwards.
    T target = (T) this.target;
    super.unbind();

    target.recyclerView = null;
    target.swipeContainer = null;
  }
}
