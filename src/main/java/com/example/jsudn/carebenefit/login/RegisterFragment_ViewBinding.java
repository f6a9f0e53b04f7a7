/*
 * Connects RegisterFragment to its inflated layout: the constructor finds each view by id, stores
 * it in the fragment's fields, and wires the two clickable views to the fragment's click methods.
 * unbind reverses this by clearing the fields and listeners, and it may run only once per binding.
 * The two clickable views are also kept here, because unbind still needs them to remove their
 * listeners after the fragment's fields are nulled.
 */
package com.example.jsudn.carebenefit.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  protected T target;

  private View view2131689827;

  private View view2131689822;

  @UiThread
  public RegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the description given, if the id is absent from source, so a
    // layout missing any bound view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.bottomRegister, "field 'bottom_view' and method 'bottom_view_click'");
    target.bottom_view = Utils.castView(view, R.id.bottomRegister, "field 'bottom_view'", TextView.class);
    view2131689827 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls
    // bottom_view_click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottom_view_click();
      }
    });
    // Views without click handlers are found and cast straight to the field type; a view of the
    // wrong class also fails here.
    target.visible_layout = Utils.findRequiredViewAsType(source, R.id.visible_layout, "field 'visible_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yzm_tv, "field 'yzm_tv' and method 'yzm_button_click'");
    target.yzm_tv = Utils.castView(view, R.id.yzm_tv, "field 'yzm_tv'", TextView.class);
    view2131689822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yzm_button_click();
      }
    });
    target.nickEdit = Utils.findRequiredViewAsType(source, R.id.nickEdit, "field 'nickEdit'", EditText.class);
    target.phoneImg = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'phoneImg'", ImageView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.yzmEdit = Utils.findRequiredViewAsType(source, R.id.yzm_edit, "field 'yzmEdit'", EditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    target.rePwdEdit = Utils.findRequiredViewAsType(source, R.id.re_pwd_edit, "field 'rePwdEdit'", EditText.class);
    target.yqmEdit = Utils.findRequiredViewAsType(source, R.id.yqmEdit, "field 'yqmEdit'", EditText.class);
    target.protocol = Utils.findRequiredViewAsType(source, R.id.protocol, "field 'protocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottom_view = null;
    target.visible_layout = null;
    target.yzm_tv = null;
    target.nickEdit = null;
    target.phoneImg = null;
    target.phoneEdit = null;
    target.yzmEdit = null;
    target.pwdEdit = null;
    target.rePwdEdit = null;
    target.yqmEdit = null;
    target.protocol = null;

    // Listeners are removed through the kept references, since the fragment's fields were already
    // cleared above.
    view2131689827.setOnClickListener(null);
    view2131689827 = null;
    view2131689822.setOnClickListener(null);
    view2131689822 = null;

    this.target = null;
  }
}
