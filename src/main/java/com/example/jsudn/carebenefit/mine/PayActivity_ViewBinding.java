/*
 * Binds PayActivity's views by id from the source view into the target's fields, using
 * ButterKnife's Utils, which throws when a required view is missing or has the wrong type. The
 * three clickable views, zfbLayout, wxLayout and pay, get a DebouncingOnClickListener that
 * forwards to target.onClick. Their references are kept so unbind can detach the listeners. unbind
 * clears every field and listener and works only once.
 */
package com.example.jsudn.carebenefit.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131689791;

  private View view2131689794;

  private View view2131689797;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing or has another type, the error message names the field given here.
    target.orderName = Utils.findRequiredViewAsType(source, R.id.orderName, "field 'orderName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.getGoodsAddress = Utils.findRequiredViewAsType(source, R.id.getGoodsAddress, "field 'getGoodsAddress'", TextView.class);
    target.payAddress = Utils.findRequiredViewAsType(source, R.id.payAddress, "field 'payAddress'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.mile = Utils.findRequiredViewAsType(source, R.id.mile, "field 'mile'", TextView.class);
    target.mileLayout = Utils.findRequiredViewAsType(source, R.id.mileLayout, "field 'mileLayout'", LinearLayout.class);
    target.reward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'reward'", TextView.class);
    target.payNumTv = Utils.findRequiredViewAsType(source, R.id.payNumTv, "field 'payNumTv'", TextView.class);
    target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", ImageView.class);
    target.zfbCheckBox = Utils.findRequiredViewAsType(source, R.id.zfbCheckBox, "field 'zfbCheckBox'", CheckBox.class);
    // findRequiredView and castView are used separately because the untyped view is also needed to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.zfbLayout, "field 'zfbLayout' and method 'onClick'");
    target.zfbLayout = Utils.castView(view, R.id.zfbLayout, "field 'zfbLayout'", RelativeLayout.class);
    view2131689791 = view;
    // A DebouncingOnClickListener drops a second click that arrives before its posted re-enable
    // runs, then forwards to the shared onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", ImageView.class);
    target.wxCheckBox = Utils.findRequiredViewAsType(source, R.id.wxCheckBox, "field 'wxCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.wxLayout, "field 'wxLayout' and method 'onClick'");
    target.wxLayout = Utils.castView(view, R.id.wxLayout, "field 'wxLayout'", RelativeLayout.class);
    view2131689794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view2131689797 = view;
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
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderName = null;
    target.title = null;
    target.getGoodsAddress = null;
    target.payAddress = null;
    target.dateTime = null;
    target.mile = null;
    target.mileLayout = null;
    target.reward = null;
    target.payNumTv = null;
    target.zfb = null;
    target.zfbCheckBox = null;
    target.zfbLayout = null;
    target.wx = null;
    target.wxCheckBox = null;
    target.wxLayout = null;
    target.pay = null;

    // Removing the listeners stops these views from holding on to the target through onClick.
    view2131689791.setOnClickListener(null);
    view2131689791 = null;
    view2131689794.setOnClickListener(null);
    view2131689794 = null;
    view2131689797.setOnClickListener(null);
    view2131689797 = null;

    // Cleared last, so a later unbind call hits the check at the top.
    this.target = null;
  }
}
