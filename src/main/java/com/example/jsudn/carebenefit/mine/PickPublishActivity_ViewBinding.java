/*
 * Sets the errand form's four inputs, selectAddress and publishButton on the target from the
 * source view. Both clickable views get a debounced listener that calls target.onClick. Those two
 * views are kept privately so unbind can remove their listeners.
 */
package com.example.jsudn.carebenefit.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;

/**
 * Binds the errand form and routes clicks on selectAddress and publishButton to target.onClick.
 */
public class PickPublishActivity_ViewBinding<T extends PickPublishActivity> implements Unbinder {
  protected T target;

  /**
   * Holds selectAddress for unbind.
   */
  private View view2131689859;

  /**
   * Holds publishButton for unbind.
   */
  private View view2131689860;

  @UiThread
  public PickPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title, send time, price and content inputs are only looked up, and each throws if
    // missing or of another type.
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.ed_sendTime = Utils.findRequiredViewAsType(source, R.id.ed_sendTime, "field 'ed_sendTime'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.selectAddress, "field 'selectAddress' and method 'onClick'");
    target.selectAddress = Utils.castView(view, R.id.selectAddress, "field 'selectAddress'", TextView.class);
    view2131689859 = view;
    // Debounced, so a quick double tap on the address row triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // selectAddress and publishButton share this onClick, which must branch on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishButton, "field 'publishButton' and method 'onClick'");
    target.publishButton = Utils.castView(view, R.id.publishButton, "field 'publishButton'", Button.class);
    view2131689860 = view;
    // The publish button is debounced as well, so a double tap cannot send the form twice through
    // this listener.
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
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edTitle = null;
    target.ed_sendTime = null;
    target.price = null;
    target.contentEdit = null;
    target.selectAddress = null;
    target.publishButton = null;

    // Detaching the listeners drops their references to the activity.
    view2131689859.setOnClickListener(null);
    view2131689859 = null;
    view2131689860.setOnClickListener(null);
    view2131689860 = null;

    this.target = null;
  }
}
