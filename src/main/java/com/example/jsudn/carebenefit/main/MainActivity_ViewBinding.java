/*
 * Connects MainActivity to its layout: the constructor finds thirteen views by id and stores them
 * in the activity's fields. Five of them, the four tab layouts and donate_iv, get a click listener
 * that forwards the clicked view to the activity's single onClick. unbind clears those fields,
 * removes the five listeners through references kept here, and may run only once.
 */
package com.example.jsudn.carebenefit.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Cleared by unbind, so a second call finds null and throws IllegalStateException.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the activity's fields
   * are nulled.
   */
  private View view2131689771;

  private View view2131689774;

  private View view2131689777;

  private View view2131689780;

  private View view2131689783;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view, from lookup through cast to listener setup.
    View view;
    target.homeIv = Utils.findRequiredViewAsType(source, R.id.homeIv, "field 'homeIv'", ImageView.class);
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.homeTv, "field 'homeTv'", TextView.class);
    // The description names the field and the method, and it appears in the failure message if
    // homeLayout is missing from the layout.
    view = Utils.findRequiredView(source, R.id.homeLayout, "field 'homeLayout' and method 'onClick'");
    target.homeLayout = Utils.castView(view, R.id.homeLayout, "field 'homeLayout'", LinearLayout.class);
    view2131689771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view on, so onClick receives homeLayout here and
        // must branch on the view it is given.
        target.onClick(p0);
      }
    });
    target.messageIv = Utils.findRequiredViewAsType(source, R.id.messageIv, "field 'messageIv'", ImageView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.messageLayout, "field 'messageLayout' and method 'onClick'");
    target.messageLayout = Utils.castView(view, R.id.messageLayout, "field 'messageLayout'", LinearLayout.class);
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contactIv = Utils.findRequiredViewAsType(source, R.id.contactIv, "field 'contactIv'", ImageView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contactTv, "field 'contactTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contactLayout, "field 'contactLayout' and method 'onClick'");
    target.contactLayout = Utils.castView(view, R.id.contactLayout, "field 'contactLayout'", LinearLayout.class);
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.meIv = Utils.findRequiredViewAsType(source, R.id.meIv, "field 'meIv'", ImageView.class);
    target.meTv = Utils.findRequiredViewAsType(source, R.id.meTv, "field 'meTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.meLayout, "field 'meLayout' and method 'onClick'");
    target.meLayout = Utils.castView(view, R.id.meLayout, "field 'meLayout'", LinearLayout.class);
    view2131689780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // donate_iv has no icon or text companion; only the clickable image is stored, as mDonate.
    view = Utils.findRequiredView(source, R.id.donate_iv, "field 'mDonate' and method 'onClick'");
    target.mDonate = Utils.castView(view, R.id.donate_iv, "field 'mDonate'", ImageView.class);
    view2131689783 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeIv = null;
    target.homeTv = null;
    target.homeLayout = null;
    target.messageIv = null;
    target.messageTv = null;
    target.messageLayout = null;
    target.contactIv = null;
    target.contactTv = null;
    target.contactLayout = null;
    target.meIv = null;
    target.meTv = null;
    target.meLayout = null;
    target.mDonate = null;

    // Listeners are cleared through the saved views because the target fields were nulled above;
    // left in place they would keep the activity reachable from those views.
    view2131689771.setOnClickListener(null);
    view2131689771 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
    view2131689780.setOnClickListener(null);
    view2131689780 = null;
    view2131689783.setOnClickListener(null);
    view2131689783 = null;

    this.target = null;
  }
}
