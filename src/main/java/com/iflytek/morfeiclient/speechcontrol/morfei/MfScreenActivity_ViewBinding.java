/*
 * Binds the views of MfScreenActivity's layout to its fields and routes their clicks to its
 * onClick handler, using ButterKnife's binding helpers. The constructor looks up each required
 * view by id in the source hierarchy and casts it to the field's widget type. For each clickable
 * view it also keeps a private reference and attaches a debouncing listener that forwards to
 * target.onClick. unbind must run at most once after construction: it nulls the activity's fields,
 * detaches every listener it attached and drops its own references.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei;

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

public class MfScreenActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MfScreenActivity target;

  /**
   * These ten fields hold only the views that got a click listener, so unbind can detach it later;
   * display-only views such as the title and status texts are assigned to the activity and not
   * stored here.
   */
  private View mImgMfBackView;
  private View mImgReviseNameView;
  private View mLinConnectAgainView;
  private View mLinBluetoothConnectView;
  private View mLinRoomView;
  private View mLinInteractiveModelView;
  private View mLinVoiceControlView;
  private View mLinDeviceInfoView;
  private View mBtnUnbindView;
  private View mLlVoicalManageView;

  @UiThread
  public MfScreenActivity_ViewBinding(MfScreenActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity view tree; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MfScreenActivity_ViewBinding(final MfScreenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method for that error; each clickable view repeats this pattern of find, cast,
    // remember and attach listener.
    view = Utils.findRequiredView(source, R.id.mImg_mfBack, "field 'mImgMfBack' and method 'onClick'");
    target.mImgMfBack = Utils.castView(view, R.id.mImg_mfBack, "field 'mImgMfBack'", ImageView.class);
    mImgMfBackView = view;
    // DebouncingOnClickListener suppresses clicks that arrive before its posted re-enable runs, so
    // a rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one onClick method, which receives the clicked view, so the
        // activity must tell them apart by id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast for a view that needs no listener, so no
    // View reference is kept for it.
    target.mTvAmsTitle = Utils.findRequiredViewAsType(source, R.id.mTv_amsTitle, "field 'mTvAmsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImg_reviseName, "field 'mImg_reviseName' and method 'onClick'");
    target.mImg_reviseName = Utils.castView(view, R.id.mImg_reviseName, "field 'mImg_reviseName'", ImageView.class);
    mImgReviseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImg_amsWifi = Utils.findRequiredViewAsType(source, R.id.mImg_amsWifi, "field 'mImg_amsWifi'", ImageView.class);
    target.mTvAmsWifiState = Utils.findRequiredViewAsType(source, R.id.mTv_amsWifiState, "field 'mTvAmsWifiState'", TextView.class);
    target.mTvAmsWifiName = Utils.findRequiredViewAsType(source, R.id.mTv_amsWifiName, "field 'mTvAmsWifiName'", TextView.class);
    target.mImg_amsBlueTooth = Utils.findRequiredViewAsType(source, R.id.mImg_amsBlueTooth, "field 'mImg_amsBlueTooth'", ImageView.class);
    target.mTvAmsBlueToothState = Utils.findRequiredViewAsType(source, R.id.mTv_amsBlueToothState, "field 'mTvAmsBlueToothState'", TextView.class);
    target.mTvAmsBlueToothName = Utils.findRequiredViewAsType(source, R.id.mTv_amsBlueToothName, "field 'mTvAmsBlueToothName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLin_ConnectAgain, "field 'mLin_ConnectAgain' and method 'onClick'");
    target.mLin_ConnectAgain = Utils.castView(view, R.id.mLin_ConnectAgain, "field 'mLin_ConnectAgain'", LinearLayout.class);
    mLinConnectAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLin_BluetoothConnect, "field 'mLin_BluetoothConnect' and method 'onClick'");
    target.mLin_BluetoothConnect = Utils.castView(view, R.id.mLin_BluetoothConnect, "field 'mLin_BluetoothConnect'", LinearLayout.class);
    mLinBluetoothConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.mTv_Room, "field 'mTvRoom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLin_Room, "field 'mLin_Room' and method 'onClick'");
    target.mLin_Room = Utils.castView(view, R.id.mLin_Room, "field 'mLin_Room'", LinearLayout.class);
    mLinRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInteractiveModel = Utils.findRequiredViewAsType(source, R.id.mTv_InteractiveModel, "field 'mTvInteractiveModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLin_InteractiveModel, "field 'mLin_InteractiveModel' and method 'onClick'");
    target.mLin_InteractiveModel = Utils.castView(view, R.id.mLin_InteractiveModel, "field 'mLin_InteractiveModel'", LinearLayout.class);
    mLinInteractiveModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLin_VoiceControl, "field 'mLin_VoiceControl' and method 'onClick'");
    target.mLin_VoiceControl = Utils.castView(view, R.id.mLin_VoiceControl, "field 'mLin_VoiceControl'", LinearLayout.class);
    mLinVoiceControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLin_deviceInfo, "field 'mLin_deviceInfo' and method 'onClick'");
    target.mLin_deviceInfo = Utils.castView(view, R.id.mLin_deviceInfo, "field 'mLin_deviceInfo'", LinearLayout.class);
    mLinDeviceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtn_Unbind, "field 'mBtnUnbind' and method 'onClick'");
    target.mBtnUnbind = Utils.castView(view, R.id.mBtn_Unbind, "field 'mBtnUnbind'", Button.class);
    mBtnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tenth and last clickable binding, matching the ten stored View fields that unbind
    // clears.
    view = Utils.findRequiredView(source, R.id.ll_voical_manage, "field 'mLlVoicalManage' and method 'onClick'");
    target.mLlVoicalManage = Utils.castView(view, R.id.ll_voical_manage, "field 'mLlVoicalManage'", LinearLayout.class);
    mLlVoicalManageView = view;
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
    // Copies target into a local before clearing the field, so the activity's fields can still be
    // nulled after this.target is reset.
    MfScreenActivity target = this.target;
    // A repeat call finds target null and throws here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null, so any use of them once unbound fails.
    target.mImgMfBack = null;
    target.mTvAmsTitle = null;
    target.mImg_reviseName = null;
    target.mImg_amsWifi = null;
    target.mTvAmsWifiState = null;
    target.mTvAmsWifiName = null;
    target.mImg_amsBlueTooth = null;
    target.mTvAmsBlueToothState = null;
    target.mTvAmsBlueToothName = null;
    target.mLin_ConnectAgain = null;
    target.mLin_BluetoothConnect = null;
    target.mTvRoom = null;
    target.mLin_Room = null;
    target.mTvInteractiveModel = null;
    target.mLin_InteractiveModel = null;
    target.mLin_VoiceControl = null;
    target.mLin_deviceInfo = null;
    target.mBtnUnbind = null;
    target.mLlVoicalManage = null;

    // Each anonymous listener captures target, so clearing it breaks the reference from the view
    // back to the activity.
    mImgMfBackView.setOnClickListener(null);
    mImgMfBackView = null;
    mImgReviseNameView.setOnClickListener(null);
    mImgReviseNameView = null;
    mLinConnectAgainView.setOnClickListener(null);
    mLinConnectAgainView = null;
    mLinBluetoothConnectView.setOnClickListener(null);
    mLinBluetoothConnectView = null;
    mLinRoomView.setOnClickListener(null);
    mLinRoomView = null;
    mLinInteractiveModelView.setOnClickListener(null);
    mLinInteractiveModelView = null;
    mLinVoiceControlView.setOnClickListener(null);
    mLinVoiceControlView = null;
    mLinDeviceInfoView.setOnClickListener(null);
    mLinDeviceInfoView = null;
    mBtnUnbindView.setOnClickListener(null);
    mBtnUnbindView = null;
    mLlVoicalManageView.setOnClickListener(null);
    mLlVoicalManageView = null;
  }
}
