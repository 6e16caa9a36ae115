/*
 * Binds six views from VoiceDetailsActivity's layout into its fields and attaches debounced click
 * listeners to three of them: the title-left image, the title-right text and the "more" row. Each
 * listener forwards to VoiceDetailsActivity.onViewClicked, whose switch has a case for exactly
 * those three ids. References to the three clickable views are kept here so that unbind, which may
 * run only once, can detach their listeners after clearing the activity's fields.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class VoiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind throws when it finds it null.
   */
  private VoiceDetailsActivity target;

  private View ivTitleLeftView;

  private View tvTitleRightView;

  private View llVoiceMoreView;

  @UiThread
  public VoiceDetailsActivity_ViewBinding(VoiceDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceDetailsActivity_ViewBinding(final VoiceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes this throw, and the quoted text names the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvVoice = Utils.findRequiredViewAsType(source, R.id.rv_voice, "field 'mRvVoice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_voice_more, "field 'mLlVoiceMore' and method 'onViewClicked'");
    target.mLlVoiceMore = Utils.castView(view, R.id.ll_voice_more, "field 'mLlVoiceMore'", LinearLayout.class);
    llVoiceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLlParent is the anchor view the activity passes to showAtLocation for its add-phrase popup.
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLlParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceDetailsActivity target = this.target;
    // Guards against a second call, which would otherwise hit the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mRvVoice = null;
    target.mLlVoiceMore = null;
    target.mLlParent = null;

    // Each listener is removed before its field is dropped, so the view no longer references the
    // anonymous listener that holds the activity.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    llVoiceMoreView.setOnClickListener(null);
    llVoiceMoreView = null;
  }
}
