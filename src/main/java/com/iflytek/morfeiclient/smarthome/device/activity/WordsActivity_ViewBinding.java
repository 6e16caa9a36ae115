/*
 * Wires the phrase list screen into the activity through Butter Knife. The back icon gets a
 * debounced listener that calls the activity's no-argument onViewClicked. The title text and the
 * RecyclerView are looked up and stored without listeners. unbind clears those fields and detaches
 * the single listener through the view kept here.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * Binds the phrase list screen. The back icon calls onViewClicked.
 */
public class WordsActivity_ViewBinding implements Unbinder {
  private WordsActivity target;

  /**
   * The only view that needs a saved reference, because it is the only one with a listener.
   */
  private View viewIvTitleLeft;

  @UiThread
  public WordsActivity_ViewBinding(WordsActivity target) {
    // Uses the decor view, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordsActivity_ViewBinding(final WordsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewIvTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    // The list is only bound here; its adapter and layout manager are set by the activity.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordsActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind call fails at the null check above.
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mRvList = null;

    // Clearing the listeners drops their references to the activity.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
  }
}
