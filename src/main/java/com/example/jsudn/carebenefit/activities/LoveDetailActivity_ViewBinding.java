/*
 * Connects LoveDetailActivity's views and click handlers to the layout, and undoes that
 * connection. The constructor looks up each required view in source by id and type and stores it
 * in the matching target field. It also attaches debouncing click listeners to commitLayout and
 * locationLayout, both of which call target.onClick. unbind clears those fields and listeners, and
 * it can run only once.
 */
package com.example.jsudn.carebenefit.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.jsudn.carebenefit.R;

public class LoveDetailActivity_ViewBinding<T extends LoveDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the listener from the commit layout.
   */
  private View view2131689767;

  /**
   * Kept so that unbind can remove the listener from the location layout.
   */
  private View view2131689762;

  @UiThread
  public LoveDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, if the id is absent from source or the view is not of the
    // given class.
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.bgaBanner, "field 'mContentBanner'", BGABanner.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.dateTimeTv = Utils.findRequiredViewAsType(source, R.id.dateTime_tv, "field 'dateTimeTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.taskDetail = Utils.findRequiredViewAsType(source, R.id.taskDetail, "field 'taskDetail'", TextView.class);
    target.wvTaskDetail = Utils.findRequiredViewAsType(source, R.id.wvTaskDetail, "field 'wvTaskDetail'", WebView.class);
    // Looked up once as a plain View so that the same object both fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.commitLayout, "field 'commitLayout' and method 'onClick'");
    target.commitLayout = Utils.castView(view, R.id.commitLayout, "field 'commitLayout'", LinearLayout.class);
    view2131689767 = view;
    // Taps that arrive close together are dropped, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commitImg = Utils.findRequiredViewAsType(source, R.id.commit_img, "field 'commitImg'", ImageView.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.locationLayout, "field 'locationLayout' and method 'onClick'");
    target.locationLayout = Utils.castView(view, R.id.locationLayout, "field 'locationLayout'", LinearLayout.class);
    view2131689762 = view;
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
    // A second call to unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentBanner = null;
    target.titleTv = null;
    target.dateTimeTv = null;
    target.locationTv = null;
    target.taskDetail = null;
    target.wvTaskDetail = null;
    target.commitLayout = null;
    target.commitImg = null;
    target.commitTv = null;
    target.locationLayout = null;

    // The listeners are removed so the views no longer reference target.
    view2131689767.setOnClickListener(null);
    view2131689767 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;

    this.target = null;
  }
}
