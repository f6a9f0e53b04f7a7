/*
 * Wires the donation detail screen. The constructor looks up each required view in source, casts
 * it into the matching target field and attaches debounced click listeners to six of them, each
 * forwarding to target.onClick. unbind reverses this by nulling every target field, removing the
 * six listeners and dropping target, so it can run only once.
 */
package com.example.jsudn.carebenefit.donate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds the donation detail views and routes clicks on the map row, the donor's portrait, name,
 * message and call icons, and the grab button to target.onClick.
 */
public class DonateDetailActivity_ViewBinding<T extends DonateDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, which treats a null here as a sign of a second
   * call.
   */
  protected T target;

  /**
   * Each of these six fields keeps one clickable view, so unbind can detach its listener after the
   * target's own field has been nulled.
   */
  private View view2131689844;

  private View view2131689845;

  private View view2131689846;

  private View view2131689847;

  private View view2131689848;

  private View view2131689849;

  /**
   * Must run on the UI thread; if any id is missing from source, the findRequired calls throw an
   * exception whose message names the field.
   */
  @UiThread
  public DonateDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // A clickable view takes two steps: findRequiredView returns a plain View for the listener,
    // then castView checks the type and stores the field. The local view is overwritten by the
    // next lookup, so it is saved to its own field first.
    view = Utils.findRequiredView(source, R.id.mapLayout, "field 'mapLayout' and method 'onClick'");
    target.mapLayout = Utils.castView(view, R.id.mapLayout, "field 'mapLayout'", LinearLayout.class);
    view2131689844 = view;
    // DebouncingOnClickListener ignores repeat clicks that land before the main thread re-enables
    // clicking, so a fast double tap reaches target.onClick once. All six listeners call the same
    // method and pass the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.donation_headimgurl_civ, "field 'donation_headimgurl_civ' and method 'onClick'");
    target.donation_headimgurl_civ = Utils.castView(view, R.id.donation_headimgurl_civ, "field 'donation_headimgurl_civ'", ImageView.class);
    view2131689845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.donation_user_name_txt, "field 'donation_user_name_txt' and method 'onClick'");
    target.donation_user_name_txt = Utils.castView(view, R.id.donation_user_name_txt, "field 'donation_user_name_txt'", TextView.class);
    view2131689846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_iv, "field 'messageIv' and method 'onClick'");
    target.messageIv = Utils.castView(view, R.id.message_iv, "field 'messageIv'", ImageView.class);
    view2131689847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_iv, "field 'callIv' and method 'onClick'");
    target.callIv = Utils.castView(view, R.id.call_iv, "field 'callIv'", ImageView.class);
    view2131689848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.robber_user_info_civ = Utils.findRequiredViewAsType(source, R.id.robber_user_info_civ, "field 'robber_user_info_civ'", ImageView.class);
    target.robber_user_name_txt = Utils.findRequiredViewAsType(source, R.id.robber_user_name_txt, "field 'robber_user_name_txt'", TextView.class);
    // message2 and call2 are plain ImageView fields with no listener in this binding, unlike
    // messageIv and callIv above.
    target.message2 = Utils.findRequiredViewAsType(source, R.id.message2, "field 'message2'", ImageView.class);
    target.call2 = Utils.findRequiredViewAsType(source, R.id.call2, "field 'call2'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The field txtRobberAddress is filled from the view with id txtAddress; the two names differ,
    // so searching the layout for the field name will not find it.
    target.txtRobberAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtRobberAddress'", TextView.class);
    target.txt_gain_type = Utils.findRequiredViewAsType(source, R.id.txt_gain_type, "field 'txt_gain_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
    view2131689849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_robbed_user_info = Utils.findRequiredViewAsType(source, R.id.ll_robbed_user_info, "field 'll_robbed_user_info'", LinearLayout.class);
    target.ll_gain_type_info = Utils.findRequiredViewAsType(source, R.id.ll_gain_type_info, "field 'll_gain_type_info'", LinearLayout.class);
    target.address_info_rl = Utils.findRequiredViewAsType(source, R.id.address_info_rl, "field 'address_info_rl'", RelativeLayout.class);
    target.txtAcceptName = Utils.findRequiredViewAsType(source, R.id.txtAcceptName, "field 'txtAcceptName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected while the activity object lives on; a later
    // access to them in the activity throws a NullPointerException instead of touching stale
    // views.
    target.title = null;
    target.address = null;
    target.mapLayout = null;
    target.content = null;
    target.donation_headimgurl_civ = null;
    target.donation_user_name_txt = null;
    target.messageIv = null;
    target.callIv = null;
    target.robber_user_info_civ = null;
    target.robber_user_name_txt = null;
    target.message2 = null;
    target.call2 = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.txtRobberAddress = null;
    target.txt_gain_type = null;
    target.sure = null;
    target.ll_robbed_user_info = null;
    target.ll_gain_type_info = null;
    target.address_info_rl = null;
    target.txtAcceptName = null;
    target.txtPhone = null;

    // Listeners are removed before the stored views are dropped; otherwise the views would keep
    // the anonymous listeners, and through them target, reachable.
    view2131689844.setOnClickListener(null);
    view2131689844 = null;
    view2131689845.setOnClickListener(null);
    view2131689845 = null;
    view2131689846.setOnClickListener(null);
    view2131689846 = null;
    view2131689847.setOnClickListener(null);
    view2131689847 = null;
    view2131689848.setOnClickListener(null);
    view2131689848 = null;
    view2131689849.setOnClickListener(null);
    view2131689849 = null;

    // Cleared last so that the null check at the top of unbind catches repeat calls.
    this.target = null;
  }
}
