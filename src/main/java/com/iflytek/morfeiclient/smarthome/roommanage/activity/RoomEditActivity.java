/*
 * Loads the current home's rooms into a list of Bean rows and shows them in a vertical
 * RecyclerView. Rows can be dragged to reorder and tapped to toggle a check mark, and the edits go
 * back through MorfeiManager. The list field alone holds order and selection: a drag swaps its
 * entries, a tap flips an entry's flag, and each request builds its id array from it.
 * mMorfeiListener handles the load, the save before a delete, and the delete itself, while
 * mMorfeiListenerOrder handles the plain save on cancel or back.
 */
package com.iflytek.morfeiclient.smarthome.roommanage.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.smarthome.roommanage.adapter.RoomEditAdapter;
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.bean.Bean;
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.MorfeiConstant;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lets the user reorder rooms by dragging and mark rooms for deletion. Cancel, back and delete all
 * save the current order first through updateHome. Delete then deletes the rooms still checked
 * when that save succeeds.
 */
public class RoomEditActivity extends BaseActivtiy {

      private LocalDataUtil localDataUtil;
      /**
       * Home id, title and background path are read once from account preferences in intViews,
       * defaulting to empty strings, and are sent back unchanged with each updateHome call.
       */
      private String mHome_id;
      private String mHome_name;
      private String mHome_path;
      private RecyclerView.LayoutManager mLayoutManager;
      @BindView(R.id.rv_list_room_edit)
      RecyclerView mRvList_edit;
      @BindView(R.id.tv_delete)
      TextView mTvDelete;
      @BindView(R.id.tv_cancle)
      TextView mTvCancle;
      private RoomEditAdapter mAdapter;
      /**
       * Rows in display order; each Bean holds a room id, the room name in info, and a checked
       * flag.
       */
      private ArrayList<Bean> list = new ArrayList<>();
      /**
       * Ids of checked rooms, rebuilt just before deleteRooms is sent.
       */
      private ArrayList<String> didList = new ArrayList<>();
      /**
       * Set when the delete button finds at least one checked row.
       */
      private boolean isDelete = false;
      private MyDialog myDialog;
      /**
       * Prompt shown when delete is pressed with no row checked.
       */
      private String message = "请选择删除的房间";

      @Override
      public int getLayoutId() {
          return R.layout.activity_room_edit;
      }

      @Override
      public void intViews(Bundle savedInstanceState) {

          localDataUtil = ValueUtil.getAccountSp();
          mHome_id = (String) localDataUtil.getData("VC_FAMILY_ID", "",
              String.class);
          mHome_name = (String) localDataUtil
              .getData("VC_TITLE", "", String.class);
          mHome_path = (String) localDataUtil
              .getData("VC_BACKGROUND", "", String.class);
          // The result reaches mMorfeiListener.onSuccess as a RoomAndDeviceInfo array.
          MorfeiManager.getRoomList(mHome_id, mMorfeiListener);


      }

      /**
       * Shared by three requests, so onSuccess tells them apart by result: a room array from
       * getRoomList, HomeAndRoomAndDeviceInfo from updateHome, and the DELETE_ROOM constant from
       * deleteRooms.
       */
      MorfeiListener mMorfeiListener = new MorfeiListener() {
          @Override
          public void onStart(Cancel cancel) {
              showFocusWaitDialog();
          }

          @Override
          public void onFinish() {
              hideWaitDialog();
          }

          @SuppressWarnings("deprecation")
          @Override
          public void onSuccess(Object object) {

              // Each room becomes an unchecked row, in the order the array gives.
              if (object instanceof RoomAndDeviceInfo[]) {
                  RoomAndDeviceInfo[] roomAndDeviceInfos = (RoomAndDeviceInfo[]) object;
                  for (int i = 0; i < roomAndDeviceInfos.length; i++) {
                      Bean rooms = new Bean();
                      rooms.setId(roomAndDeviceInfos[i].getId());
                      rooms.setInfo(roomAndDeviceInfos[i].getName());
                      rooms.setIschecked(false);
                      list.add(rooms);
                  }

                  // 刷新UI
                  showUI();


              } else if (object.equals(MorfeiConstant.DELETE_ROOM)) {
                  // Both flags ask other screens to reload; RoomManageActivity checks
                  // isSmartHomeChange in onResume.
                  MorfeiChangeableConstant.isSmartHomeChange = true;
                  MorfeiChangeableConstant.isVoiceFragmentChange = true;
                  finish();
              } else if (object instanceof HomeAndRoomAndDeviceInfo) {
                  MorfeiChangeableConstant.isSmartHomeChange = true;
                  didList.clear();
                  for (int i = 0; i < list.size(); i++) {

                      if (list.get(i).isIschecked()) {
                          didList.add(list.get(i).getId());

                      }
                  }
                  if (!didList.isEmpty()) {
                      // toArray fills the sized array, e.g. two checked rooms give a two-element
                      // id array.
                      String[] names = new String[didList.size()];
                      MorfeiManager.deleteRooms(mHome_id, mMorfeiListener, didList.toArray(names));
                  } else {
                      // No row is checked any more, so only the order was saved and the screen
                      // closes.
                      finish();
                  }
              }

          }

          @Override
          public void onFail(int errorCode, String errorMessage) {
              // The screen stays open on failure, so the user can press the button again.
              ErrorCommonDisposer.showErrorMesage(RoomEditActivity.this, errorCode, errorMessage);
              hideWaitDialog();
          }
      };

      /**
       * Does nothing until the RecyclerView is bound. The first call creates the adapter over
       * list; later calls hand list to updateData again.
       */
      private void showUI() {

          if (mRvList_edit != null) {
              mLayoutManager = new LinearLayoutManager(RoomEditActivity.this, LinearLayoutManager.VERTICAL,
                  false);
              mRvList_edit.setLayoutManager(mLayoutManager);
              if (mAdapter == null) {
                  mAdapter = new RoomEditAdapter(RoomEditActivity.this, list);
                  mRvList_edit.setAdapter(mAdapter);
              } else {
                  mAdapter.updateData(RoomEditActivity.this, list);
              }
              // Dragging is handled by callback below.
              ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);

              itemTouchHelper.attachToRecyclerView(mRvList_edit);
              mAdapter.setOnItemClickListener(new RoomEditAdapter.OnItemClickListener() {
                  @Override
                  public void onItemClick(View v, int position) {
                      // Tapping flips the flag in list and then refreshes the adapter, e.g.
                      // tapping an unchecked row at position 2 makes list entry 2 checked.
                      if (list.get(position).isIschecked()) {
                          list.get(position).setIschecked(false);
                      } else {
                          list.get(position).setIschecked(true);
                      }
                      mAdapter.updateData(RoomEditActivity.this, list);
                  }
              });
          }
      }


      /**
       * With the LinearLayoutManager set in showUI the else branch applies: up and down drag, with
       * swipe flags returned but turned off by isItemViewSwipeEnabled.
       */
      ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
          @Override
          public int getMovementFlags(RecyclerView recyclerView,
                                      RecyclerView.ViewHolder viewHolder) {
              int dragFlags = 0, swipeFlags = 0;

              if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                  dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                      | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
              } else {
                  dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                  swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
              }

              return makeMovementFlags(dragFlags, swipeFlags);
          }

          @Override
          public boolean onMove(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder,
                                RecyclerView.ViewHolder target) {
              // Rows of different view types never swap.
              if (viewHolder.getItemViewType() != target.getItemViewType()) {
                  return false;
              }

              // Swapping the same two entries in list keeps the data in screen order, so the saved
              // id array follows the drag. Each call moves one step, e.g. dragging row 0 down two
              // places swaps 0 with 1, then 1 with 2.
              mAdapter.notifyItemMoved(viewHolder.getAdapterPosition(),
                  target.getAdapterPosition());
              // 更新列表数据项
              Collections.swap(list, viewHolder.getAdapterPosition(),
                  target.getAdapterPosition());
              return true;
          }

          @Override
          public boolean canDropOver(RecyclerView recyclerView,
                                     RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {

              /**
               * 可根据需求在此方法中允许或不允许拖拽至目标viewHolder
               */
              return true;
          }

          // Left empty because swiping is turned off below.
          @Override
          public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

          }

          @Override
          public boolean isLongPressDragEnabled() {
              /**
               * 若不想用长按拖拽，可在此返回false，自定义监听itemTouch的事件，从而调用startDrag()
               */
              return true;
          }

          @Override
          public boolean isItemViewSwipeEnabled() {
              /**
               * 若不想支持滑动操作，可在此返回false
               */
              return false;
          }

      };

      @OnClick({R.id.tv_cancle, R.id.tv_delete})
      public void onViewClicked(View view) {
          switch (view.getId()) {
              case R.id.tv_cancle:
                  // Cancel saves the current order without deleting.
                  getRoomOrder();
                  break;
              case R.id.tv_delete:
                  // Reset before the scan so an earlier press cannot leave it true.
                  isDelete = false;
                  for (int i = 0; i < list.size(); i++) {
                      if (list.get(i).isIschecked()) {
                          isDelete = true;
                      }

                  }

                  if (!isDelete) {
                      myDialog = new MyDialog.Builder(this).setTitle("提示").setMessage(message)
                          .setEnsureOnclickListener((String) "确定", new MyDialog.onEnsureOnclickListener() {
                              public void onEnsureClisk() {
                                  myDialog.dismiss();
                              }
                          }).show();
                  } else {
                      // Every row's id is sent in current order, checked rows included; the delete
                      // follows in mMorfeiListener once this save returns
                      // HomeAndRoomAndDeviceInfo.
                      String[] names = new String[list.size()];
                      for (int i = 0; i < list.size(); i++) {
                          names[i] = list.get(i).getId();
                      }
                      MorfeiManager.updateHome(mHome_id, mHome_name, mHome_path, null, mMorfeiListener, names);
                  }
                  break;
              default:
                  break;
          }
      }

      /**
       * Sends each row's id in display order, e.g. rows A, B, C dragged to C, A, B send names {C,
       * A, B}.
       */
      private void getRoomOrder() {
          String[] names = new String[list.size()];
          for (int i = 0; i < list.size(); i++) {
              names[i] = list.get(i).getId();
          }
          // The order listener only closes the screen, so rooms still checked are not deleted.
          MorfeiManager.updateHome(mHome_id, mHome_name, mHome_path, null, mMorfeiListenerOrder, names);
      }

      /**
       * Handles the save from cancel and back. It closes the screen only on a
       * HomeAndRoomAndDeviceInfo result, so a failure keeps the screen open.
       */
      MorfeiListener mMorfeiListenerOrder = new MorfeiListener() {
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
                  // Marks the home as changed so RoomManageActivity reloads on resume.
                  MorfeiChangeableConstant.isSmartHomeChange = true;
                  for (int i = 0; i < list.size(); i++) {

                      if (list.get(i).isIschecked()) {
                          didList.add(list.get(i).getId());

                      }
                  }
                  finish();

              }

          }

          @Override
          public void onFail(int errorCode, String errorMessage) {
              ErrorCommonDisposer.showErrorMesage(RoomEditActivity.this, errorCode, errorMessage);
              hideWaitDialog();
          }
      };

      @Override
      public void initToolBar() {

      }

      @Override
      public void onBackPressed() {
          // Back does not finish at once; the screen closes only after the order save succeeds.
          getRoomOrder();
      }
}
