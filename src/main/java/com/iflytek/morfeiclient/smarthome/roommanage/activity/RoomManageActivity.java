/*
 * Shows the rooms of the home whose id is stored in account preferences. intViews sets the title
 * texts and requests rooms with device state, and on success the listener hands the rooms array to
 * showUI, which creates or refreshes the adapter. The right title opens RoomEditActivity. onResume
 * reloads when the shared isSmartHomeChange flag is set, and the edit screen sets that flag after
 * saving or deleting.
 */
package com.iflytek.morfeiclient.smarthome.roommanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.smarthome.roommanage.adapter.RoomManageAdapter;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.LocalDataUtil;

public class RoomManageActivity extends BaseActivtiy {

      @BindView(R.id.iv_title_left)
      ImageView mIvTitleLeft;
      @BindView(R.id.tv_title_head)
      TextView mTvTitleHead;
      @BindView(R.id.tv_title_right)
      TextView mTvTitleRight;
      private RecyclerView.LayoutManager mLayoutManager;
      @BindView(R.id.rv_list_manage_room)
      RecyclerView mRvList_manage;
      private LocalDataUtil localDataUtil;
      private String mHoom_id;
      private RoomManageAdapter mRoomAdapter;
      /**
       * Header text meaning room management; right_title, meaning edit, labels the button that
       * opens the editor.
       */
      private String title = "房间管理";
      private String right_title = "编辑";

      @Override
      public int getLayoutId() {
          return R.layout.activity_manage_room;
      }

      @Override
      public void initToolBar() {
      }

      @Override
      public void intViews(Bundle savedInstanceState) {
          mTvTitleHead.setText(title);
          mTvTitleRight.setText(right_title);
          setTheme(R.style.MainTheme);

          localDataUtil = ValueUtil.getAccountSp();
          mHoom_id = (String) localDataUtil.getData("VC_FAMILY_ID", "", String.class);

          // The result reaches mMorfeiListener.onSuccess; types other than
          // HomeAndRoomAndDeviceInfo are ignored.
          MorfeiManager.getRoomAndDeviceStateList(mHoom_id, "slave", mMorfeiListener, "NULL");

      }

      MorfeiListener mMorfeiListener = new MorfeiListener() {
          @Override
          public void onStart(Cancel cancel) {
              showFocusWaitDialog();
          }

          @Override
          public void onFinish() {
              hideWaitDialog();
          }

          @Override
          public void onSuccess(Object object) {

              if (object instanceof HomeAndRoomAndDeviceInfo) {
                  HomeAndRoomAndDeviceInfo mHomeAndRoomAndDeviceInfo = (HomeAndRoomAndDeviceInfo) object;
                  // Only the rooms array is used; the rest of the home info is dropped.
                  RoomAndDeviceInfo[] infos = mHomeAndRoomAndDeviceInfo.getRooms();
                  showUI(infos);
              }
          }


          @Override
          public void onFail(int errorCode, String errorMessage) {
              ErrorCommonDisposer.showErrorMesage(RoomManageActivity.this, errorCode, errorMessage);
              hideWaitDialog();
          }
      };

      /**
       * Does nothing until the list view is bound. The first call creates RoomManageAdapter; later
       * calls, such as a reload from onResume, pass the new array to updateData on the same
       * adapter.
       */
      private void showUI(RoomAndDeviceInfo[] infos) {

          if (mRvList_manage != null) {
              mLayoutManager = new LinearLayoutManager(RoomManageActivity.this, LinearLayoutManager.VERTICAL, false);
              mRvList_manage.setLayoutManager(mLayoutManager);
              if (mRoomAdapter == null) {
                  mRoomAdapter = new RoomManageAdapter(RoomManageActivity.this, infos);
                  mRvList_manage.setAdapter(mRoomAdapter);
              } else {
                  mRoomAdapter.updateData(RoomManageActivity.this, infos);
              }
          }
      }


      @OnClick({R.id.iv_title_left, R.id.tv_title_right})
      public void onViewClicked(View view) {
          switch (view.getId()) {
              case R.id.iv_title_left:
                  finish();
                  break;
              case R.id.tv_title_right:
                  // The editor reads the same home id from preferences, so the Intent carries no
                  // extras.
                  startActivity(new Intent(RoomManageActivity.this
                      , RoomEditActivity.class));
                  break;
              default:
                  break;
          }
      }

      @Override
      protected void onResume() {
          super.onResume();
          // This class does not clear the flag, so each resume while it stays true repeats the
          // request.
          if (MorfeiChangeableConstant.isSmartHomeChange) {
              MorfeiManager.getRoomAndDeviceStateList(mHoom_id, "slave", mMorfeiListener, "NULL");
          }
      }
}
