/*
 * Wires the found-device step's views into the activity through Butter Knife. The constructor
 * looks each view up by id and casts it to the field's type. Only the back icon and the add button
 * get listeners, and both pass the clicked view to onViewClicked(View). unbind clears the fields,
 * then uses the views kept here to detach the listeners. A missing id or a view of the wrong type
 * stops binding with an IllegalStateException that names the field.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * Binds the found-device step on the third step's layout. Back and add go to onViewClicked.
 */
public class DeviceConnectFourthActivity_ViewBinding implements Unbinder {
  private DeviceConnectFourthActivity target;

  private View viewIvTitleLeft;

  /**
   * Kept so unbind can remove the add button's listener once the activity's mBtnAdd has been
   * cleared.
   */
  private View viewBtnAdd;

  @UiThread
  public DeviceConnectFourthActivity_ViewBinding(DeviceConnectFourthActivity target) {
    // Uses the decor view, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceConnectFourthActivity_ViewBinding(final DeviceConnectFourthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewIvTitleLeft = view;
    // The listener captures the final target, so it holds the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    // mLlShow and mLlResult are bound but get no listener. Only views whose description names
    // onViewClicked get one.
    target.mLlShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'mLlShow'", LinearLayout.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
    // The local view is overwritten here, which is safe only because the back icon was already
    // saved in viewIvTitleLeft.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mIvIcon and mTvName are plain lookups. If either id is missing, the bind fails after the
    // listeners above are already attached.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceConnectFourthActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second call fails at the null check instead of clearing
    // fields twice.
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mLlShow = null;
    target.mLlResult = null;
    target.mBtnAdd = null;
    target.mIvIcon = null;
    target.mTvName = null;

    // Clearing the listeners drops their references to the activity.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
