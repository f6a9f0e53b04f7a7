/*
 * Binds LoginFragment's views. The constructor looks up the two layouts, the forgot-password text
 * and both inputs in source, and routes forget_pwd_tv clicks to forget_pwd_tv_click. unbind clears
 * the fields and the listener and throws if called twice.
 */
package com.example.jsudn.carebenefit.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * The forgot-password view is kept so that unbind can detach its listener.
   */
  private View view2131689758;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.visible_layout = Utils.findRequiredViewAsType(source, R.id.visible_layout, "field 'visible_layout'", LinearLayout.class);
    target.gone_layout = Utils.findRequiredViewAsType(source, R.id.gone_layout, "field 'gone_layout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "field 'forget_pwd_tv' and method 'forget_pwd_tv_click'");
    target.forget_pwd_tv = Utils.castView(view, R.id.forget_pwd_tv, "field 'forget_pwd_tv'", TextView.class);
    view2131689758 = view;
    // Clicks go to forget_pwd_tv_click, which calls forgetPwd on the host.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget_pwd_tv_click();
      }
    });
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.visible_layout = null;
    target.gone_layout = null;
    target.forget_pwd_tv = null;
    target.phoneEdit = null;
    target.pwdEdit = null;

    view2131689758.setOnClickListener(null);
    view2131689758 = null;

    this.target = null;
  }
}
