/*
 * Shows a device's version, serial number, Wi-Fi MAC and Bluetooth MAC, read from a
 * VcEpRecyclerviewInfo passed in the launching intent under "mfParcelable". The title text is set
 * in intViews, and the back arrow closes the screen.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.device;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.speechcontrol.morfei.VcEpRecyclerviewInfo;

public class DeviceInfoActivity extends BaseActivtiy {
  /**
   * These fields are filled by DeviceInfoActivity_ViewBinding from the ids in the layout below.
   */
  @BindView(R.id.iv_title_left)
  ImageView mIvTitleLeft;
  @BindView(R.id.tv_title_head)
  TextView mTvTitleHead;
  @BindView(R.id.tv_device_version)
  TextView mTvDeviceVersion;
  @BindView(R.id.tv_device_number)
  TextView mTvDeviceNumber;
  @BindView(R.id.tv_wifi_address)
  TextView mTvWifiAddress;
  @BindView(R.id.tv_bluetooth_address)
  TextView mTvBluetoothAddress;

  @Override
  public int getLayoutId() {
    return R.layout.activity_device_info;
  }

  @Override
  public void intViews(Bundle savedInstanceState) {
    mTvTitleHead.setText("设备信息");
  }

  @Override
  public void initToolBar() {

  }

  /**
   * Only the back arrow is wired here; any other id falls through the switch and does nothing.
   */
  @OnClick({R.id.iv_title_left})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_title_left:
        finish();
        break;
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The extra is read after super.onCreate so the view fields can already be filled.
    VcEpRecyclerviewInfo vcEpRecyclerviewInfo = (VcEpRecyclerviewInfo) getIntent().getParcelableExtra("mfParcelable");
    // Without the extra, no field is set and the layout's own text stays.
    if (vcEpRecyclerviewInfo != null) {
      // A value is shown only when it is non-empty and its view is bound; an empty serial number,
      // for example, leaves that line as the layout defines it.
      if (!TextUtils.isEmpty(vcEpRecyclerviewInfo.getVersionId()) && mTvDeviceVersion != null) {
        mTvDeviceVersion.setText(vcEpRecyclerviewInfo.getVersionId());
      }

      if (!TextUtils.isEmpty(vcEpRecyclerviewInfo.getSn()) && mTvDeviceNumber != null) {
        mTvDeviceNumber.setText(vcEpRecyclerviewInfo.getSn());
      }

      if (!TextUtils.isEmpty(vcEpRecyclerviewInfo.getWifiMac()) && mTvWifiAddress != null) {
        mTvWifiAddress.setText(vcEpRecyclerviewInfo.getWifiMac());
      }

      if (!TextUtils.isEmpty(vcEpRecyclerviewInfo.getBluetoothMac()) && mTvBluetoothAddress != null) {
        mTvBluetoothAddress.setText(vcEpRecyclerviewInfo.getBluetoothMac());
      }
    }
  }
}
