/*
 * Binds TaskDetailActivity's view fields to views found in a source View and sends clicks on five
 * of them (pay, message, call, message2, call2) to target.onClick. The constructor must run on the
 * UI thread after the layout exists. Each required lookup fails with an error naming the field if
 * its id is missing. References to the five clickable views are kept so unbind() can detach their
 * listeners. unbind() then clears every field and the target, after which a second call throws.
 */
package com.example.jsudn.carebenefit.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TaskDetailActivity_ViewBinding<T extends TaskDetailActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, which is how it detects a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove this view's click listener; the other four *View fields serve
   * the same purpose.
   */
  private View payView;

  private View messageView;

  private View callView;

  private View message2View;

  private View call2View;

  @UiThread
  public TaskDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method so a missing view produces a clear error.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, which blocks double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one call, and no reference is kept
    // for unbind().
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onClick'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onClick'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", ImageView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.profileImage2 = Utils.findRequiredViewAsType(source, R.id.profile_image2, "field 'profileImage2'", CircleImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message2, "field 'message2' and method 'onClick'");
    target.message2 = Utils.castView(view, R.id.message2, "field 'message2'", ImageView.class);
    message2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call2, "field 'call2' and method 'onClick'");
    target.call2 = Utils.castView(view, R.id.call2, "field 'call2'", ImageView.class);
    call2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'reward'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.getGoodsAddress = Utils.findRequiredViewAsType(source, R.id.getGoodsAddress, "field 'getGoodsAddress'", TextView.class);
    target.payAddress = Utils.findRequiredViewAsType(source, R.id.payAddress, "field 'payAddress'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.secondName = Utils.findRequiredViewAsType(source, R.id.secondName, "field 'secondName'", TextView.class);
    target.mile = Utils.findRequiredViewAsType(source, R.id.mile, "field 'mile'", TextView.class);
    target.secondLayout = Utils.findRequiredViewAsType(source, R.id.secondLayout, "field 'secondLayout'", RelativeLayout.class);
    target.marks = Utils.findRequiredViewAsType(source, R.id.marks, "field 'marks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after unbinding.
    target.pay = null;
    target.profileImage = null;
    target.name = null;
    target.message = null;
    target.call = null;
    target.profileImage2 = null;
    target.name2 = null;
    target.message2 = null;
    target.call2 = null;
    target.reward = null;
    target.title = null;
    target.getGoodsAddress = null;
    target.payAddress = null;
    target.dateTime = null;
    target.secondName = null;
    target.mile = null;
    target.secondLayout = null;
    target.marks = null;

    // Removing the listeners breaks the link from each view back to target through the click
    // callbacks.
    payView.setOnClickListener(null);
    payView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    callView.setOnClickListener(null);
    callView = null;
    message2View.setOnClickListener(null);
    message2View = null;
    call2View.setOnClickListener(null);
    call2View = null;

    // Nulling target marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
