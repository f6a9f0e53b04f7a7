/*
 * Attaches AddAddressActivity's annotated fields to views found under the source view and routes
 * clicks on five views to target.onClick. Each clickable view is also kept in a private field so
 * that unbind can detach its listener. unbind then nulls every field it set and drops the target,
 * after which a second unbind throws.
 */
package com.example.jsudn.carebenefit.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  protected T target;

  private View view2131689688;

  private View view2131689681;

  private View view2131689684;

  private View view2131689689;

  private View view2131690270;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type.
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.streetTv = Utils.findRequiredViewAsType(source, R.id.street_tv, "field 'streetTv'", TextView.class);
    // The switch is both a bound field and a click source, so it is found once, cast, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.reduce_sw_btn, "field 'reduceSwBtn' and method 'onClick'");
    target.reduceSwBtn = Utils.castView(view, R.id.reduce_sw_btn, "field 'reduceSwBtn'", SwitchCompat.class);
    view2131689688 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap does not open two pickers or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_layout, "field 'cityLayout' and method 'onClick'");
    target.cityLayout = Utils.castView(view, R.id.city_layout, "field 'cityLayout'", RelativeLayout.class);
    view2131689681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.street_layout, "field 'streetLayout' and method 'onClick'");
    target.streetLayout = Utils.castView(view, R.id.street_layout, "field 'streetLayout'", RelativeLayout.class);
    view2131689684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressMoreDetail = Utils.findRequiredViewAsType(source, R.id.addressMoreDetail, "field 'addressMoreDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteAddressTv, "field 'deleteAddressTv' and method 'onClick'");
    target.deleteAddressTv = Utils.castView(view, R.id.deleteAddressTv, "field 'deleteAddressTv'", TextView.class);
    view2131689689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    // Only the click is bound for right_title; no field of the activity is set from this view.
    view = Utils.findRequiredView(source, R.id.right_title, "method 'onClick'");
    view2131690270 = view;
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
    // Stops a second unbind from touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityTv = null;
    target.streetTv = null;
    target.reduceSwBtn = null;
    target.cityLayout = null;
    target.streetLayout = null;
    target.addressMoreDetail = null;
    target.deleteAddressTv = null;
    target.nameEdit = null;
    target.phoneEdit = null;

    // Removing the listeners breaks the views' reference to the activity, since each listener
    // calls target.onClick.
    view2131689688.setOnClickListener(null);
    view2131689688 = null;
    view2131689681.setOnClickListener(null);
    view2131689681 = null;
    view2131689684.setOnClickListener(null);
    view2131689684 = null;
    view2131689689.setOnClickListener(null);
    view2131689689 = null;
    view2131690270.setOnClickListener(null);
    view2131690270 = null;

    // Clearing the target last marks the binding as released for the guard above.
    this.target = null;
  }
}
