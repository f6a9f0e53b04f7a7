/*
 * Connects a publish form to its activity. The constructor finds three text inputs, a commit
 * button and a list in source, writes them into the target's fields and routes button clicks to
 * target.onClick. unbind nulls the same five fields and detaches the listener. It may run only
 * once after construction: it clears target, and a second call throws IllegalStateException.
 */
package com.example.jsudn.carebenefit.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jsudn.carebenefit.R;

/**
 * Binds the publish form and routes clicks on commit to target.onClick.
 */
public class PublishActivitiesActivity_ViewBinding<T extends PublishActivitiesActivity> implements Unbinder {
  protected T target;

  /**
   * The commit view kept as a plain View so unbind can remove its listener after target.commit is
   * gone.
   */
  private View view2131689843;

  @UiThread
  public PublishActivitiesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.volunteerNum = Utils.findRequiredViewAsType(source, R.id.volunteerNum, "field 'volunteerNum'", EditText.class);
    target.plusMessage = Utils.findRequiredViewAsType(source, R.id.plus_message, "field 'plusMessage'", EditText.class);
    // One lookup serves both uses: the view is cast to Button for the field and also kept bare for
    // the listener, so both refer to the same widget.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    // castView throws if the view found under commit is not a Button, naming the field in the
    // message.
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    view2131689843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The list is bound last, after the listener, but order among these lookups has no effect; any
    // missing id throws before the constructor returns.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edTitle = null;
    target.volunteerNum = null;
    target.plusMessage = null;
    target.commit = null;
    target.recyclerView = null;

    // The listener is detached first so a late click cannot reach onClick after the form fields
    // were set to null.
    view2131689843.setOnClickListener(null);
    view2131689843 = null;

    this.target = null;
  }
}
