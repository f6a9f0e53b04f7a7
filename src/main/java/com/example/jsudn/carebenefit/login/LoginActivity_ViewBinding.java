/*
 * Binds LoginActivity's views and click handlers for ButterKnife. The constructor looks up each
 * required view in source, casts it into the target's field, and wires the clickable ones to
 * onclick or login_view_click. unbind reverses this by clearing the fields and listeners, and it
 * can run only once per binding.
 */
package com.example.jsudn.carebenefit.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131690255;

  private View view2131689751;

  private View view2131689822;

  private View view2131689753;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw with the quoted field description if the id is missing
    // from source or the view has another type.
    target.reset_layout = Utils.findRequiredViewAsType(source, R.id.reset_layout, "field 'reset_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reset_cancel, "field 'reset_cancel' and method 'onclick'");
    target.reset_cancel = Utils.castView(view, R.id.reset_cancel, "field 'reset_cancel'", TextView.class);
    view2131690255 = view;
    // Three views share onclick, which tells them apart by view id; the listener passes the
    // clicked view through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'login_tv' and method 'onclick'");
    target.login_tv = Utils.castView(view, R.id.login_tv, "field 'login_tv'", Button.class);
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.yzmEdit = Utils.findRequiredViewAsType(source, R.id.yzm_edit, "field 'yzmEdit'", EditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    target.rePwdEdit = Utils.findRequiredViewAsType(source, R.id.re_pwd_edit, "field 'rePwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yzm_tv, "field 'yzmTv' and method 'onclick'");
    target.yzmTv = Utils.castView(view, R.id.yzm_tv, "field 'yzmTv'", TextView.class);
    view2131689822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_view, "field 'login_view' and method 'login_view_click'");
    target.login_view = Utils.castView(view, R.id.login_view, "field 'login_view'", TextView.class);
    view2131689753 = view;
    // login_view gets its own handler instead of onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_view_click();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reset_layout = null;
    target.reset_cancel = null;
    target.login_tv = null;
    target.phoneEdit = null;
    target.yzmEdit = null;
    target.pwdEdit = null;
    target.rePwdEdit = null;
    target.yzmTv = null;
    target.login_view = null;

    // Listeners are removed so the views no longer call into the activity.
    view2131690255.setOnClickListener(null);
    view2131690255 = null;
    view2131689751.setOnClickListener(null);
    view2131689751 = null;
    view2131689822.setOnClickListener(null);
    view2131689822 = null;
    view2131689753.setOnClickListener(null);
    view2131689753 = null;

    this.target = null;
  }
}
