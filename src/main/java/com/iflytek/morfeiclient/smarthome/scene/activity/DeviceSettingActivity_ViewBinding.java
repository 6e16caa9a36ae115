/*
 * Connects DeviceSettingActivity to its layout: the constructor looks up the title arrow, title,
 * both status icons and both status rows by id, fills the matching fields, and routes taps on the
 * arrow and the ON and OFF rows to onViewClicked. unbind nulls every field and detaches the three
 * listeners, and a second call throws IllegalStateException. A view that is missing or of another
 * type makes binding throw.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  private DeviceSettingActivity target;

  private View ivTitleLeftView;

  private View llOnView;

  private View llOffView;

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // The one-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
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
    // The icons only get fields; the rows around them take the clicks.
    target.mIvOn = Utils.findRequiredViewAsType(source, R.id.iv_on, "field 'mIvOn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_on, "field 'mLlOn' and method 'onViewClicked'");
    target.mLlOn = Utils.castView(view, R.id.ll_on, "field 'mLlOn'", LinearLayout.class);
    llOnView = view;
    // Debouncing ignores further clicks until the listener re-enables itself on the main thread,
    // so a fast double tap on a row is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvOff = Utils.findRequiredViewAsType(source, R.id.iv_off, "field 'mIvOff'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_off, "field 'mLlOff' and method 'onViewClicked'");
    target.mLlOff = Utils.castView(view, R.id.ll_off, "field 'mLlOff'", LinearLayout.class);
    llOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mIvOn = null;
    target.mLlOn = null;
    target.mIvOff = null;
    target.mLlOff = null;

    // Each clickable view was kept in a field so its listener can be removed here after the
    // activity fields are cleared.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    llOnView.setOnClickListener(null);
    llOnView = null;
    llOffView.setOnClickListener(null);
    llOffView = null;
  }
}
