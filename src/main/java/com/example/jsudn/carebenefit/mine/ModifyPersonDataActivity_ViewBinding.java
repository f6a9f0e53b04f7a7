/*
 * Sets the profile form's fields from the source view and wires a click listener on seven views:
 * boy_img, girl_img, logout, imageLayout, voice_notification_iv, nameLayout and right_title. Each
 * listener calls the same target.onClick. Each clickable view is also kept in a private field, so
 * unbind can remove its listener after clearing the target's fields.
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

/**
 * Binds the profile form and routes clicks on its rows, the sex icons, logout, the voice switch
 * and the toolbar's right_title (save) to target.onClick.
 */
public class ModifyPersonDataActivity_ViewBinding<T extends ModifyPersonDataActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from boy_img.
   */
  private View view2131689853;

  /**
   * Kept so unbind can remove the listener from girl_img.
   */
  private View view2131689854;

  /**
   * Kept so unbind can remove the listener from logout.
   */
  private View view2131689855;

  /**
   * Kept so unbind can remove the listener from imageLayout.
   */
  private View view2131689856;

  /**
   * Kept so unbind can remove the listener from voice_notification_iv.
   */
  private View view2131689857;

  /**
   * Kept so unbind can remove the listener from nameLayout.
   */
  private View view2131689858;

  /**
   * Kept so unbind can remove the listener from right_title, which has no target field.
   */
  private View view2131690270;

  @UiThread
  public ModifyPersonDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView keeps the untyped view, so the listener can be
    // attached and the view kept. The description string appears in the exception when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.boy_img, "field 'boyImg' and method 'onClick'");
    target.boyImg = Utils.castView(view, R.id.boy_img, "field 'boyImg'", ImageView.class);
    view2131689853 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven views share this onClick, so the activity must tell them apart by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.girl_img, "field 'girlImg' and method 'onClick'");
    target.girlImg = Utils.castView(view, R.id.girl_img, "field 'girlImg'", ImageView.class);
    view2131689854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // userName, and profileImage below, are only looked up, with no click listener.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    view2131689855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.imageLayout, "field 'imageLayout' and method 'onClick'");
    target.imageLayout = Utils.castView(view, R.id.imageLayout, "field 'imageLayout'", RelativeLayout.class);
    view2131689856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_notification_iv, "field 'voice_notification_iv' and method 'onClick'");
    target.voice_notification_iv = Utils.castView(view, R.id.voice_notification_iv, "field 'voice_notification_iv'", ImageView.class);
    view2131689857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nameLayout, "field 'nameLayout' and method 'onClick'");
    target.nameLayout = Utils.castView(view, R.id.nameLayout, "field 'nameLayout'", RelativeLayout.class);
    view2131689858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_title is found only for its click, the save action, and is not stored in a target
    // field.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared first. Then each kept view loses its listener, so the view
    // no longer holds the activity through it.
    target.boyImg = null;
    target.girlImg = null;
    target.userName = null;
    target.logout = null;
    target.profileImage = null;
    target.imageLayout = null;
    target.voice_notification_iv = null;
    target.nameLayout = null;

    // After a second unbind these references would be null, but the check above throws before
    // reaching them.
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
    view2131689854.setOnClickListener(null);
    view2131689854 = null;
    view2131689855.setOnClickListener(null);
    view2131689855 = null;
    view2131689856.setOnClickListener(null);
    view2131689856 = null;
    view2131689857.setOnClickListener(null);
    view2131689857 = null;
    view2131689858.setOnClickListener(null);
    view2131689858 = null;
    view2131690270.setOnClickListener(null);
    view2131690270 = null;

    // Nulling target is what makes a second unbind fail fast.
    this.target = null;
  }
}
