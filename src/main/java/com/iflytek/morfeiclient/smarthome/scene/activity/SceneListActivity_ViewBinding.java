/*
 * Butter Knife binder for SceneListActivity. It looks up the title arrow, title text, list, create
 * button and its container in the root view and stores them in the activity. The arrow and the
 * create button both send taps to the one onViewClicked, which tells them apart by view id. unbind
 * clears all five fields and both listeners, and it may run only once.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class SceneListActivity_ViewBinding implements Unbinder {
  private SceneListActivity target;

  private View ivTitleLeftView;
  private View btnCreateView;

  @UiThread
  public SceneListActivity_ViewBinding(SceneListActivity target) {
    // Binds against the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneListActivity_ViewBinding(final SceneListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the message names the field and the handler.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    // Both clickable views are held so unbind can detach their listeners.
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'mBtnCreate' and method 'onViewClicked'");
    target.mBtnCreate = Utils.castView(view, R.id.btn_create, "field 'mBtnCreate'", Button.class);
    btnCreateView = view;
    // Debounced like the arrow, so a quick double tap on create does not open two create screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no click handler is wired to this container.
    target.mRlCreate = Utils.findRequiredViewAsType(source, R.id.rl_create, "field 'mRlCreate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneListActivity target = this.target;
    // A second call fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mRvList = null;
    target.mBtnCreate = null;
    target.mRlCreate = null;

    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
