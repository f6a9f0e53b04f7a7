/*
 * Wires the publish form. The constructor finds each required view in source, stores it typed in
 * target, and gives three of them, btn_login_out, category and selectAddressLayout, a debounced
 * listener that passes the clicked view to target.onClick. unbind nulls the fields, detaches those
 * listeners and clears target, and it throws if called again.
 */
package com.example.jsudn.carebenefit.donate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;

/**
 * Binds the publish form and routes clicks on category, selectAddressLayout and the submit
 * button to target.onClick.
 */
public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listeners after target's fields are nulled; there is one for
   * each clickable view.
   */
  private View view2131689850;

  private View view2131689851;

  private View view2131689852;

  /**
   * Runs on the UI thread; a missing id in source fails with an exception that names the field.
   */
  @UiThread
  public PublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Field btnLoginOut is filled from id btn_login_out and, like category and
    // selectAddressLayout, sends its clicks to target.onClick.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onClick'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
    view2131689850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.category, "field 'category' and method 'onClick'");
    target.category = Utils.castView(view, R.id.category, "field 'category'", TextView.class);
    view2131689851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // getAddress and txtCategory, like shouhuo below, get no click listener.
    target.getAddress = Utils.findRequiredViewAsType(source, R.id.getAddress, "field 'getAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectAddressLayout, "field 'selectAddressLayout' and method 'onClick'");
    target.selectAddressLayout = Utils.castView(view, R.id.selectAddressLayout, "field 'selectAddressLayout'", RelativeLayout.class);
    view2131689852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.shouhuo = Utils.findRequiredViewAsType(source, R.id.shouhuo, "field 'shouhuo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so any later access to them throws a
    // NullPointerException.
    target.btnLoginOut = null;
    target.edTitle = null;
    target.category = null;
    target.getAddress = null;
    target.selectAddressLayout = null;
    target.contentEdit = null;
    target.edAddress = null;
    target.edName = null;
    target.edPhone = null;
    target.recyclerView = null;
    target.txtCategory = null;
    target.shouhuo = null;

    // Detaching the listeners before dropping the views stops them from keeping target reachable.
    view2131689850.setOnClickListener(null);
    view2131689850 = null;
    view2131689851.setOnClickListener(null);
    view2131689851 = null;
    view2131689852.setOnClickListener(null);
    view2131689852 = null;

    // Cleared last so that the check at the top of unbind catches repeat calls.
    this.target = null;
  }
}
