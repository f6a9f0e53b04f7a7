/*
 * Connects MineFragment's annotated fields and its onClick method to the views under a given root.
 * The constructor finds each view by id, casts it into the matching field, and gives the ten
 * clickable views a DebouncingOnClickListener that forwards to target.onClick. Each clickable view
 * is also kept in a private field of this class so that unbind can remove its listener later.
 * unbind nulls every target field, detaches all ten listeners and then clears target, so it works
 * once; a second call throws IllegalStateException.
 */
package com.example.jsudn.carebenefit.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.view.HeartWaveView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Holds the login_tv view so unbind can clear its click listener; the nine view fields below do
   * the same for the other clickable views, each assigned right after its lookup.
   */
  private View view2131689751;

  private View view2131689923;

  private View view2131689924;

  private View view2131690052;

  private View view2131690055;

  private View view2131690058;

  private View view2131690060;

  private View view2131689928;

  private View view2131689930;

  private View view2131690270;

  /**
   * Expects source to be the already inflated root and runs on the UI thread. A view that is both
   * a field and a click target is found once with findRequiredView and then cast with castView, so
   * a single lookup serves both uses.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    // The description string names both the field and the method, so the error raised for a
    // missing id reports everything that depends on it.
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'login_tv' and method 'onClick'");
    target.login_tv = Utils.castView(view, R.id.login_tv, "field 'login_tv'", TextView.class);
    view2131689751 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession; every listener
    // here forwards to the same target.onClick, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'register_tv' and method 'onClick'");
    target.register_tv = Utils.castView(view, R.id.register_tv, "field 'register_tv'", TextView.class);
    view2131689923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
    target.wrongLayout = Utils.findRequiredViewAsType(source, R.id.wrongLayout, "field 'wrongLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.personLayout, "field 'personLayout' and method 'onClick'");
    target.personLayout = Utils.castView(view, R.id.personLayout, "field 'personLayout'", FrameLayout.class);
    view2131689924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.donateTv = Utils.findRequiredViewAsType(source, R.id.donateTv, "field 'donateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.donateLayout, "field 'donateLayout' and method 'onClick'");
    target.donateLayout = Utils.castView(view, R.id.donateLayout, "field 'donateLayout'", LinearLayout.class);
    view2131690052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodTv = Utils.findRequiredViewAsType(source, R.id.goodTv, "field 'goodTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goodLayout, "field 'goodLayout' and method 'onClick'");
    target.goodLayout = Utils.castView(view, R.id.goodLayout, "field 'goodLayout'", LinearLayout.class);
    view2131690055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.publishTv = Utils.findRequiredViewAsType(source, R.id.publishTv, "field 'publishTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.publishOrderLayout, "field 'publishOrderLayout' and method 'onClick'");
    target.publishOrderLayout = Utils.castView(view, R.id.publishOrderLayout, "field 'publishOrderLayout'", LinearLayout.class);
    view2131690058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.receiveTv = Utils.findRequiredViewAsType(source, R.id.receiveTv, "field 'receiveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receiveOrderLayout, "field 'receiveOrderLayout' and method 'onClick'");
    target.receiveOrderLayout = Utils.castView(view, R.id.receiveOrderLayout, "field 'receiveOrderLayout'", LinearLayout.class);
    view2131690060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integralLayout, "field 'integralLayout' and method 'onClick'");
    target.integralLayout = Utils.castView(view, R.id.integralLayout, "field 'integralLayout'", RelativeLayout.class);
    view2131689928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressLayout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = Utils.castView(view, R.id.addressLayout, "field 'addressLayout'", RelativeLayout.class);
    view2131689930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heartView, "field 'heartView'", HeartWaveView.class);
    target.yaoqing = Utils.findRequiredViewAsType(source, R.id.yaoqing, "field 'yaoqing'", TextView.class);
    // right_title has no field in this binding, so it only receives a click listener and is stored
    // just for unbinding.
    view = Utils.findRequiredView(source, R.id.right_title, "method 'onClick'");
    view2131690270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires overrides to call this method. Copying target into a local first lets the
   * null check reject a second unbind before any field is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views, so the view tree can be
    // released while the fragment object lives on.
    target.profileImage = null;
    target.login_tv = null;
    target.register_tv = null;
    target.name = null;
    target.rightLayout = null;
    target.wrongLayout = null;
    target.personLayout = null;
    target.donateTv = null;
    target.donateLayout = null;
    target.goodTv = null;
    target.goodLayout = null;
    target.publishTv = null;
    target.publishOrderLayout = null;
    target.receiveTv = null;
    target.receiveOrderLayout = null;
    target.integralLayout = null;
    target.addressLayout = null;
    target.heartView = null;
    target.yaoqing = null;

    // Detaching each listener removes the views' references to the anonymous listeners, which hold
    // target; each view field is nulled only after its listener is cleared.
    view2131689751.setOnClickListener(null);
    view2131689751 = null;
    view2131689923.setOnClickListener(null);
    view2131689923 = null;
    view2131689924.setOnClickListener(null);
    view2131689924 = null;
    view2131690052.setOnClickListener(null);
    view2131690052 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;
    view2131690058.setOnClickListener(null);
    view2131690058 = null;
    view2131690060.setOnClickListener(null);
    view2131690060 = null;
    view2131689928.setOnClickListener(null);
    view2131689928 = null;
    view2131689930.setOnClickListener(null);
    view2131689930 = null;
    view2131690270.setOnClickListener(null);
    view2131690270 = null;

    // Marks the binding as cleared for the null check at the top of unbind.
    this.target = null;
  }
}
