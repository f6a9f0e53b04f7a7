/*
 * Links PublishNewsActivity's view fields to views found by id in source, and routes clicks on the
 * commit, video image and category views to its onClick. The three clickable views are kept in
 * fields so that unbind can detach their listeners. unbind then clears every bound field and the
 * target, and a second call throws.
 */
package com.example.jsudn.carebenefit.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;

public class PublishNewsActivity_ViewBinding<T extends PublishNewsActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as released.
   */
  protected T target;

  private View commitView;
  private View videoImageView;
  private View categoryView;

  @UiThread
  public PublishNewsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.plusMessage = Utils.findRequiredViewAsType(source, R.id.plus_message, "field 'plusMessage'", EditText.class);
    View view;
    // Required lookups fail with the given description if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitView = view;
    // The debouncing listener helps keep a quick double tap from firing onClick twice, for example
    // sending two publish requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'newsTitle'", EditText.class);
    target.uploadTxt = Utils.findRequiredViewAsType(source, R.id.uploadTxt, "field 'uploadTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.videoImage, "field 'videoImage' and method 'onClick'");
    target.videoImage = Utils.castView(view, R.id.videoImage, "field 'videoImage'", ImageView.class);
    videoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.category, "field 'category' and method 'onClick'");
    target.category = Utils.castView(view, R.id.category, "field 'category'", TextView.class);
    categoryView = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.plusMessage = null;
    target.commit = null;
    target.newsTitle = null;
    target.uploadTxt = null;
    target.videoImage = null;
    target.videoLayout = null;
    target.category = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    videoImageView.setOnClickListener(null);
    videoImageView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;

    this.target = null;
  }
}
