/*
 * Reads the current home's id and name from the account preferences, then asks MorfeiManager for
 * both that home's rooms with their devices and the scene list. Each answer arrives on its own
 * listener. The device answer is flattened into mDevices and shown in a grid, and the phrases of
 * its first device are then requested to fill the phrase grid. A failure of either request sets
 * isLoadFailed, which stops the other answer from replacing the retry state until the next
 * loadData. Static flags in MorfeiChangeableConstant tell onResume that another screen changed the
 * data.
 */
package com.iflytek.morfeiclient.smarthome;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseFragment;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.smarthome.device.activity.AddDeviceActivity;
import com.iflytek.morfeiclient.smarthome.device.activity.DeviceKnowMoreActivity;
import com.iflytek.morfeiclient.smarthome.device.activity.WordsActivity;
import com.iflytek.morfeiclient.smarthome.roommanage.activity.RoomActivity;
import com.iflytek.morfeiclient.smarthome.roommanage.adapter.DeviceAdapter;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomDeviceInfo;
import com.iflytek.morfeiclient.smarthome.scene.activity.CreateSceneActivity;
import com.iflytek.morfeiclient.smarthome.scene.adapter.SceneGridAdapter;
import com.iflytek.morfeiclient.smarthome.scene.popupwindow.AddDeviceOrScenePopup;
import com.iflytek.morfeiclient.smarthome.scene.view.ScrollGridView;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;
import com.iflytek.morfeicommon.response.device.PhraseInfo;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.response.scene.SceneInfo;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.LocalDataUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 智能家居: the current home's devices, what can be said to the first of them, and the scenes.
 * Shows an empty state when the home has no device or no scene, and a retry state when a request
 * fails. Reloads on pull, on retry, and on resume after another screen changed the smart home.
 */
public class SmartHomeFragment extends BaseFragment {
    private String TAG = "SmartHomeFragment";
    /**
     * Role passed to getRoomAndDeviceStateList: the home's smart devices, not its speakers.
     */
    private String SLAVE = "slave";
    /**
     * The phrase grid shows this many phrases; iv_more opens the full list.
     */
    private static final int PHRASE_COUNT = 4;

    /**
     * ButterKnife fills these once the layout is bound; code that can run from a network callback
     * checks one of them for null before touching views.
     */
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.gv_text)
    ScrollGridView mGvText;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.gv_list)
    ScrollGridView mGvList;
    @BindView(R.id.tv_all_device)
    TextView mTvAllDevice;
    @BindView(R.id.ll_add_scene)
    LinearLayout mLlAddScene;
    @BindView(R.id.iv_add_scene)
    ImageView mIvAddScene;
    @BindView(R.id.gv_scene_list)
    ScrollGridView mGvSceneList;
    @BindView(R.id.ll_scene_list)
    LinearLayout mLlSceneList;
    @BindView(R.id.ll_parent)
    LinearLayout mLlParent;
    @BindView(R.id.iv_nodevice)
    ImageView mIvNodevice;
    @BindView(R.id.ll_device)
    LinearLayout mLlDevice;
    @BindView(R.id.iv_add_device)
    ImageView mIvAddDevice;
    @BindView(R.id.ll_no_device)
    LinearLayout mLlNoDevice;
    @BindView(R.id.tv_home_name)
    TextView mTvHomeName;
    @BindView(R.id.tv_family_name)
    TextView mTvFamilyName;
    @BindView(R.id.btn_refresh)
    Button mBtnRefresh;
    @BindView(R.id.ll_no_internet)
    LinearLayout mLlNoInternet;
    @BindView(R.id.swipe_ly)
    SmartRefreshLayout mSwipeLy;
    @BindView(R.id.sc_scroll)
    ScrollView mScScroll;
    @BindView(R.id.tv_know_more)
    TextView mTvKnowMore;

    /**
     * One list reused across loads: dealDevices clears and refills it, and the same instance is
     * handed to DeviceAdapter.
     */
    private ArrayList<RoomDeviceInfo> mDevices = new ArrayList<>();
    /**
     * Created on the first non-empty device list; later loads pass it the new data instead.
     */
    private DeviceAdapter mDeviceAdapter;
    /**
     * The device whose phrases the phrase grid shows; iv_more opens WordsActivity for it.
     */
    private RoomDeviceInfo mPhraseDevice;
    /**
     * Set when a request of the current load fails, so a later success of the same load does not
     * hide the retry state again.
     */
    private boolean isLoadFailed = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_home;
    }

    @Override
    protected void lazyLoad() {
        DebugLog.LogD(TAG, "lazyLoad");
        // Refresh is wired only when the layout is bound. A pull reloads without the wait dialog
        // and shows the Material header instead.
        if (mSwipeLy != null) {
            mSwipeLy.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    loadData();
                }
            });
            mSwipeLy.setRefreshHeader(new MaterialHeader(getActivity()));
            // Content cannot be touched while a refresh runs.
            mSwipeLy.setDisableContentWhenRefresh(true);
        }
        showFocusWaitDialog();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen changed rooms, devices, scenes or the current home: load again and clear the marks.
        if (MorfeiChangeableConstant.isSmartHomeChange || MorfeiChangeableConstant.isRefresh) {
            // Both marks are cleared before reloading. They are also cleared when the views are
            // not bound yet, and then no load runs here.
            MorfeiChangeableConstant.isSmartHomeChange = false;
            MorfeiChangeableConstant.isRefresh = false;
            if (mLlParent != null) {
                loadData();
            }
        }
    }

    /**
     * Requests the current home's devices and the scenes. The home is the one saved as current
     * in the account's preferences.
     */
    private void loadData() {
        // Cleared at the start so a failure from an earlier load does not block this load's
        // results.
        isLoadFailed = false;
        LocalDataUtil localDataUtil = ValueUtil.getAccountSp();
        // Both default to an empty string when nothing is saved, and an empty id is still sent as
        // is.
        String familyId = localDataUtil.getData("VC_FAMILY_ID", "", String.class);
        String familyName = localDataUtil.getData("VC_TITLE", "", String.class);
        if (mTvFamilyName != null) {
            mTvFamilyName.setText(familyName);
        }
        // The two requests are independent and may answer in either order; the phrase request
        // waits for the device answer.
        MorfeiManager.getRoomAndDeviceStateList(familyId, SLAVE, mDeviceListener, "NULL");
        MorfeiManager.getSceneList(mSceneListener);
    }

    @OnClick({R.id.iv_add, R.id.iv_more, R.id.tv_all_device, R.id.iv_add_scene, R.id.iv_add_device, R.id.btn_refresh, R.id.tv_know_more})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_add:
                // The add popup is shown at the bottom, anchored to the fragment's root layout.
                new AddDeviceOrScenePopup(getActivity()).showAtLocation(mLlParent, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_more:
                // Null when the home has no devices, so the tap then does nothing.
                if (mPhraseDevice != null) {
                    intent = new Intent(getActivity(), WordsActivity.class);
                    intent.putExtra("device", mPhraseDevice);
                    startActivity(intent);
                }
                break;
            case R.id.tv_all_device:
                startActivity(new Intent(getActivity(), RoomActivity.class));
                break;
            case R.id.iv_add_scene:
                startActivity(new Intent(getActivity(), CreateSceneActivity.class));
                break;
            case R.id.iv_add_device:
                startActivity(new Intent(getActivity(), AddDeviceActivity.class));
                break;
            case R.id.tv_know_more:
                startActivity(new Intent(getActivity(), DeviceKnowMoreActivity.class));
                break;
            // Retry shows the wait dialog again before reloading, like the first load.
            case R.id.btn_refresh:
                showFocusWaitDialog();
                loadData();
                break;
            default:
                break;
        }
    }

    MorfeiListener mDeviceListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(Object object) {
            // On success only the device answer hides the wait dialog; a scene success leaves it
            // open for this one.
            hideWaitDialog();
            finishRefresh();
            // Other answer types are ignored, leaving the previous device view in place.
            if (object instanceof HomeAndRoomAndDeviceInfo) {
                dealDevices((HomeAndRoomAndDeviceInfo) object);
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogD(TAG, "devices failed: " + errorCode + " " + errorMsg);
            hideWaitDialog();
            finishRefresh();
            // Sets isLoadFailed, so a scene answer that arrives later does not show the scene
            // grid.
            showErrorView();
        }
    };

    MorfeiListener mSceneListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(Object object) {
            finishRefresh();
            // instanceof also rules out null, so showScenes never receives a null array.
            if (object instanceof SceneInfo[]) {
                showScenes((SceneInfo[]) object);
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogD(TAG, "scenes failed: " + errorCode + " " + errorMsg);
            hideWaitDialog();
            finishRefresh();
            // Also sets isLoadFailed, so a later device answer leaves the retry state shown.
            showErrorView();
        }
    };

    /**
     * Only the phrase grid depends on this request; a failure leaves the grid empty.
     */
    MorfeiListener mPhraseListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(Object object) {
            if (object instanceof PhraseInfo[]) {
                // Phrase answers are not checked against isLoadFailed; they only refill the grid.
                showPhrases((PhraseInfo[]) object);
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // Passing null empties the grid instead of keeping the phrases of an earlier device.
            showPhrases(null);
        }
    };

    /**
     * Lists every device of every room, in room order, built the way RoomActivity builds its
     * rooms.
     */
    private void dealDevices(HomeAndRoomAndDeviceInfo info) {
        // Cleared even when this load has already failed; showDevices then returns before drawing.
        mDevices.clear();
        if (info.getRooms() != null) {
            for (int i = 0; i < info.getRooms().length; i++) {
                String room_name = info.getRooms()[i].getName();
                String room_id = info.getRooms()[i].getId();
                DeviceDetailAndStateInfo[] devices = info.getRooms()[i].getDevices();
                // A room with no device array adds nothing, but the rooms after it are still read.
                if (devices == null) {
                    continue;
                }
                for (int j = 0; j < devices.length; j++) {
                    DeviceDetailAndStateInfo.Option options = devices[j].getOptions();
                    DeviceDetailAndStateInfo.Product product = devices[j].getProduct();
                    // A device is kept if it has options or a product. For example, a room with
                    // devices {both null, options only} and a room with a null array give one
                    // entry.
                    if (options == null && product == null) {
                        continue;
                    }
                    RoomDeviceInfo roomDeviceInfo = new RoomDeviceInfo();
                    roomDeviceInfo.setRoom_id(room_id);
                    roomDeviceInfo.setRoom_name(room_name);
                    roomDeviceInfo.setDid(devices[j].getDid());
                    roomDeviceInfo.setIs_direct(devices[j].isIs_direct());
                    // Name and icon come from options, type and handler url from product; the
                    // missing half stays unset.
                    if (options != null) {
                        roomDeviceInfo.setName(options.getName());
                        roomDeviceInfo.setIcon(options.getImage());
                    }
                    if (product != null) {
                        roomDeviceInfo.setType(product.getCategory());
                        roomDeviceInfo.setUrl(product.getHandle_url());
                    }
                    mDevices.add(roomDeviceInfo);
                }
            }
        }
        showDevices();
    }

    private void showDevices() {
        // Returns when the views are unbound or this load already failed, so the retry state
        // stays.
        if (mLlDevice == null || isLoadFailed) {
            return;
        }
        // Only this method brings the scroll content back after a retry state; showScenes does not
        // touch it.
        mLlNoInternet.setVisibility(View.GONE);
        mScScroll.setVisibility(View.VISIBLE);
        if (mDevices.isEmpty()) {
            mLlDevice.setVisibility(View.GONE);
            mLlNoDevice.setVisibility(View.VISIBLE);
            // Clearing the phrase device makes iv_more do nothing while the home has no device.
            mPhraseDevice = null;
            return;
        }
        mLlNoDevice.setVisibility(View.GONE);
        mLlDevice.setVisibility(View.VISIBLE);
        if (mDeviceAdapter == null) {
            mDeviceAdapter = new DeviceAdapter(getActivity(), mDevices);
            mGvList.setAdapter(mDeviceAdapter);
        } else {
            mDeviceAdapter.updateData(getActivity(), mDevices);
        }
        // The phrase row belongs to the first device of the home.
        mPhraseDevice = mDevices.get(0);
        // A device with an empty did gets an empty phrase grid instead of a request.
        if (!TextUtils.isEmpty(mPhraseDevice.getDid())) {
            MorfeiManager.getPhraseList(mPhraseDevice.getDid(), mPhraseListener);
        } else {
            showPhrases(null);
        }
    }

    private void showPhrases(PhraseInfo[] phrases) {
        // Also returns once the fragment is detached, since the adapter needs the activity as its
        // context.
        if (mGvText == null || getActivity() == null) {
            return;
        }
        ArrayList<String> texts = new ArrayList<>();
        if (phrases != null) {
            // Takes phrases in order and stops at PHRASE_COUNT: six phrases show the first four,
            // two phrases show both.
            for (int i = 0; i < phrases.length && texts.size() < PHRASE_COUNT; i++) {
                texts.add(phrases[i].getText());
            }
        }
        // A new adapter each time replaces whatever the grid held.
        mGvText.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_phrase_text, texts));
    }

    /**
     * No scene shows the add-scene block; otherwise the grid, which ends with the "所有场景" cell.
     */
    private void showScenes(SceneInfo[] scenes) {
        if (mLlSceneList == null || isLoadFailed) {
            return;
        }
        if (scenes.length == 0) {
            mLlSceneList.setVisibility(View.GONE);
            mLlAddScene.setVisibility(View.VISIBLE);
        } else {
            mLlAddScene.setVisibility(View.GONE);
            mLlSceneList.setVisibility(View.VISIBLE);
            // A fresh adapter on each load drops the grid's earlier one.
            mGvSceneList.setAdapter(new SceneGridAdapter(getActivity(), scenes));
        }
    }

    private void finishRefresh() {
        if (mSwipeLy != null) {
            // Both device and scene answers call this, so the pull indicator stops at whichever
            // answer comes first.
            mSwipeLy.finishRefresh();
        }
    }

    /**
     * A failed request hides the content and shows the retry state.
     */
    private void showErrorView() {
        // Set before the view check, so the flag holds even when the views are gone.
        isLoadFailed = true;
        if (mLlNoInternet != null) {
            // Relies on mScScroll being bound whenever mLlNoInternet is, since both come from the
            // same layout.
            mScScroll.setVisibility(View.GONE);
            mLlNoInternet.setVisibility(View.VISIBLE);
        }
    }
}
