/*
 * Extends the base binding by attaching the addAddress field and routing its click to the
 * no-argument onClick. unbind releases the base bindings first and then clears this field and its
 * listener.
 */
package com.example.jsudn.carebenefit.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.RecyclerViewActivity_ViewBinding;

public class AddressActivity_ViewBinding<T extends AddressActivity> extends RecyclerViewActivity_ViewBinding<T> {

  private View view2131689691;

  @UiThread
  public AddressActivity_ViewBinding(final T target, View source) {
    // The base class binds the shared list views before this class binds its own.
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.addAddress, "field 'addAddress' and method 'onClick'");
    target.addAddress = Utils.castView(view, R.id.addAddress, "field 'addAddress'", TextView.class);
    view2131689691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind so that this field can still be cleared after the
    // base has released its bindings.
    T target = (T) this.target;
    super.unbind();

    target.addAddress = null;

    // Detaching the listener removes the view's reference to the activity's onClick.
    view2131689691.setOnClickListener(null);
    view2131689691 = null;
  }
}
