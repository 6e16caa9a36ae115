/*
 * Shows the cards for the rooms and devices of the current family as a horizontally paged list
 * with one dot per page, plus the family name and its background picture. Loading starts with a
 * home list request; the reply picks a family (the saved one, else the first), switches to it and
 * asks for its slave and master room and device lists. The master reply travels through EventBus
 * twice: it is posted as a HomeAndRoomAndDeviceInfo, turned into card data on a background thread,
 * and posted again as a list that showView draws on the main thread. This chain only runs while
 * the fragment is registered with EventBus, from onCreate until onDestroy, and mData is the same
 * list object the adapter draws from.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseFragment;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.util.FamilyDataUtil;
import com.iflytek.morfeiclient.util.BitmapUtil;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.LocalDataUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceControlFragment extends BaseFragment {
    private String TAG = "VoiceControlFragment";
    private String All = "all";
    /**
     * Role strings passed to getRoomAndDeviceStateList; the SLAVE request answers to slaveListener
     * and the MASTER request to mMorfeiListener, whose reply is the one that fills the cards.
     */
    private String MASTER = "master";
    private String SLAVE = "slave";
    private MorFeiCardAdapter adapter;
    /**
     * Cancel handles collected by mMorfeiListener.onStart, one for each request started with that
     * listener.
     */
    private List<Cancel> mCancels = new ArrayList<>();
    /**
     * Families from the last home list reply; familyClick reads it, so it stays null until a home
     * list request has succeeded.
     */
    private FamilyDataUtil[] familyDataUtils;
    private LocalDataUtil localDataUtil;
    /**
     * Card data; the adapter is built on this same list, so showView refills it in place rather
     * than replacing it.
     */
    private List<VcEpRecyclerviewInfo> mData = new ArrayList<>();
    /**
     * Page the pager last snapped to, used to keep the same dot selected when cards are reloaded;
     * it is reset to 0 when one card or none is left.
     */
    private int itemPos = 0;

    @BindView(R.id.imageBlue1)
    ImageView imageBlue1;
    @BindView(R.id.mBtn_NetWrong)
    Button mBtn_NetWrong;
    @BindView(R.id.mImg_netWrong)
    ImageView mImg_netWrong;
    @BindView(R.id.mBtn_fvcAdd)
    Button mBtnFvcAdd;
    @BindView(R.id.mTv_HomeList)
    TextView mTv_HomeList;
    @BindView(R.id.mTv_NetWrong)
    TextView mTv_NetWrong;
    @BindView(R.id.mBtn_addEquipment)
    Button mBtn_addEquipment;
    @BindView(R.id.mImg_addEquipmentShadow)
    ImageView mImg_addEquipmentShadow;
    @BindView(R.id.mImg_bgPic)
    ImageView mImg_bgPic;
    @BindView(R.id.mImg_bigWhite)
    ImageView mImg_bigWhite;
    @BindView(R.id.mImg_down)
    ImageView mImg_down;
    @BindView(R.id.mRec_fvcRecyclerView)
    RecyclerView mRecFvcRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.point_group)
    LinearLayout point_group;

    /**
     * Retry reloads from the home list, both add buttons open the same device type page, and the
     * arrow and the family name both go to familyClick.
     */
    @OnClick({R.id.mBtn_NetWrong, R.id.mBtn_fvcAdd, R.id.mBtn_addEquipment,R.id.mImg_down,R.id.mTv_HomeList})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtn_NetWrong:
            {
                // The dialog is hidden again when the master list arrives in dealListener or when
                // a request fails in onFail.
                showFocusWaitDialog();
                MorfeiManager.getHomeList(mMorfeiListener);
            }
                break;
            case R.id.mBtn_addEquipment:
                ActivitySwitch.gotoSelsectTypeActivity(getActivity());
                break;
            case R.id.mBtn_fvcAdd:
                ActivitySwitch.gotoSelsectTypeActivity(getActivity());
                break;
            case R.id.mImg_down:
                familyClick();
                break;
            case R.id.mTv_HomeList:
                familyClick();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_control_main;
    }

    @Override
    protected void lazyLoad() {
        // Each call shows the wait dialog and requests the home list again; the refresh listener
        // is installed only while the static isRefreshLayoutLoad flag is false, so it is set once
        // until onDestroy clears the flag.
        DebugLog.LogD(TAG, "lazyLoad");
        showFocusWaitDialog();
//        获取homeList
        MorfeiManager.getHomeList(mMorfeiListener);
        if (!MorfeiChangeableConstant.isRefreshLayoutLoad) {
            if (refreshLayout != null) {
                DebugLog.LogD(TAG, "refreshLayout is not null");
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // Pull to refresh reloads only the cards of the saved family when one is
                        // stored; with no store or no saved id it starts over from the home list
                        // so that a family gets chosen first.
                        if (localDataUtil != null) {
                            String familyId = localDataUtil.getData("VC_FAMILY_ID", "", String.class);
                            if (!TextUtils.isEmpty(familyId)) {
                                MorfeiManager.getRoomAndDeviceStateList(familyId, SLAVE, slaveListener, "NULL");
                                MorfeiManager.getRoomAndDeviceStateList(familyId, MASTER, mMorfeiListener);
                            } else {
                                MorfeiManager.getHomeList(mMorfeiListener);
                            }
                        } else {
                            MorfeiManager.getHomeList(mMorfeiListener);
                        }
                    }
                });
                refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));//设置 Header 为 Material 样式
                refreshLayout.setDisableContentWhenRefresh(true);//设置是否在刷新时禁止列表的操作
            }
            // The flag is set even when refreshLayout was null, in which case no listener is
            // installed until onDestroy resets it.
            MorfeiChangeableConstant.isRefreshLayoutLoad = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.LogD(TAG, "onResume  isVoiceFragmentChange:   " + MorfeiChangeableConstant.isVoiceFragmentChange);
//        若场景改变，则重新获取列表
        if (MorfeiChangeableConstant.isVoiceFragmentChange) {
            lazyLoad();
            // Cleared after the reload so that the next resume does not fetch everything again.
            MorfeiChangeableConstant.isVoiceFragmentChange = false;
        }
        // With more than one card, a device id stored under BINDID selects the card with the same
        // did: its dot is marked and the list scrolls to it, and if several cards match the last
        // one wins. Example: cards with did a, b, c and BINDID b select dot 1 and scroll to
        // position 1. The key is then emptied so this happens once per stored id.
        if (mData.size() > 1) {
            String did = localDataUtil.getData("BINDID", "",String.class);
            DebugLog.LogD(TAG, "DID======"+did );
            if (!TextUtils.isEmpty(did)){
                for (int i=0;i<mData.size();i++){
                    if (mData.get(i).getDid().equals(did)){
                        DebugLog.LogD(TAG, "i==="+i );
                        setPointBg(mData, i);
                        mRecFvcRecyclerView.scrollToPosition(i);
                    }
                }
                localDataUtil.saveData("BINDID","");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.LogD(TAG, "onCreate");
        isChangedFragment = true;
        // Opens the account store that holds the saved family id and BINDID, then registers for
        // the events handled by dealVcData and showView; onDestroy unregisters.
        localDataUtil = ValueUtil.getAccountSp();
        EventBus.getDefault().register(this);
    }

    /**
     * 处理请求成功后的回调
     */
    private void dealListener(Object object) {
        // An array is a home list reply and a single HomeAndRoomAndDeviceInfo is a room and device
        // list reply from the master request; any other success object matches neither branch and
        // is ignored.
        if (object instanceof HomeAndRoomAndDeviceInfo[]) {
            HomeAndRoomAndDeviceInfo[] homeDataList = (HomeAndRoomAndDeviceInfo[]) object;
            familyDataUtils = VcDataTreatUtil.getFamilyData(homeDataList);
            DebugLog.LogD("..............", "familyDataUtils.s: " + familyDataUtils.length);
            String familyId = localDataUtil.getData("VC_FAMILY_ID", "", String.class);
            // Makes the background visible again, since showErrorView hides it.
            imageBlue1.setVisibility(View.VISIBLE);
//            若之前保存了familyId
            if (!TextUtils.isEmpty(familyId)) {
                DebugLog.LogD(TAG, "id  " + familyId);
                boolean hasFamilyId = false;
                // Looks for the saved family in the new list; on a match it shows that family's
                // name and picture, switches to it, requests its cards and stops searching.
                for (int i = 0; i < familyDataUtils.length-1; i++) {
                    if (!TextUtils.isEmpty(familyDataUtils[i].getId())&& familyId.equals(familyDataUtils[i].getId())) {
                        mTv_HomeList.setText(familyDataUtils[i].getName());
                        if (!TextUtils.isEmpty(familyDataUtils[i].getImage())) {
                            // Image names that BitmapUtil.isNewName accepts are mapped to a local
                            // path, and nothing is loaded if no path comes back; any other image
                            // string is handed to Picasso as it is.
                            if (BitmapUtil.isNewName(familyDataUtils[i].getImage())) {
                                String rightPath = BitmapUtil.getRightBgPath(getActivity(), familyDataUtils[i].getImage());
                                if (!TextUtils.isEmpty(rightPath)) {
                                    Picasso.get().load(rightPath).into(imageBlue1);
                                }
                            } else {
                                Picasso.get().load(familyDataUtils[i].getImage()).into(imageBlue1);
                            }
                        }
//                        将家庭为familyId切换过去
                        MorfeiManager.switchHome(familyId, mMorfeiListener);
//                      根据切换后的familyId获取卡片列表
                        MorfeiManager.getRoomAndDeviceStateList(familyId, SLAVE, slaveListener, "NULL");
                        MorfeiManager.getRoomAndDeviceStateList(familyId, MASTER, mMorfeiListener);
                        hasFamilyId = true;
                        break;
                    }
                    continue;
                }
                // The saved family was not found, so the first family in the list is used instead.
                if (false == hasFamilyId) {
                    getRoomAndDevicesState(familyDataUtils);
                }
            } else {
                getRoomAndDevicesState(familyDataUtils);
            }
        } else if (object instanceof HomeAndRoomAndDeviceInfo) {
            // Ends pull to refresh and hides the dialog, then hands the reply to dealVcData
            // through EventBus instead of building the cards here.
            refreshLayout.finishRefresh();
            DebugLog.LogD(TAG, "HomeAndRoomAndDeviceResponseInfo ");
            hideWaitDialog();
            HomeAndRoomAndDeviceInfo info= (HomeAndRoomAndDeviceInfo) object;
            DebugLog.LogD(TAG, "info....: " + info.toString());
            EventBus.getDefault().post(info);

        }
    }

    /**
     * 获取卡片列表信息
     *
     * @param DataUtils
     */
    private void getRoomAndDevicesState(FamilyDataUtil[] DataUtils) {
        // For a null or empty family list nothing is shown, saved or requested.
        if (DataUtils != null&&DataUtils.length>0) {
            String id = DataUtils[0].getId();
            DebugLog.LogD(TAG, "familyDataUtils   id  " + id);
            mTv_HomeList.setText(DataUtils[0].getName());
            // Stores the first family as the current one in the account store before switching to
            // it, so later loads find it as the saved family.
            ValueUtil.saveFamilyData(localDataUtil, id, DataUtils[0].getName(), DataUtils[0].getImage());
//            若id不存在，则将第一个切换为当前家庭
            MorfeiManager.switchHome(id, mMorfeiListener);
            if (!TextUtils.isEmpty(DataUtils[0].getImage())) {
                if (BitmapUtil.isNewName(DataUtils[0].getImage())) {
                    String rightPath = BitmapUtil.getRightBgPath(getActivity(), DataUtils[0].getImage());
                    if (!TextUtils.isEmpty(rightPath)) {
                        Picasso.get().load(rightPath).into(imageBlue1);
                    }
                } else {
                    Picasso.get().load(DataUtils[0].getImage()).into(imageBlue1);
                }
            }
            MorfeiManager.getRoomAndDeviceStateList(id, SLAVE, slaveListener, "NULL");
            MorfeiManager.getRoomAndDeviceStateList(id, MASTER, mMorfeiListener);
        }
    }

    /**
     * 处理获取到的房间和设备信息并转发给界面
     *
     * @param info
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void dealVcData(HomeAndRoomAndDeviceInfo info) {
        // EventBus ASYNC mode runs this off the main thread; the resulting card list is posted and
        // picked up by showView on the main thread. Any HomeAndRoomAndDeviceInfo posted while the
        // fragment is registered arrives here.
        List<VcEpRecyclerviewInfo> vcData =new VcDataTreatUtil().dealDataWithoutState(info);
        EventBus.getDefault().post(vcData);
    }

    /**
     * 显示卡片列表
     *
     * @param vcData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showView(List<VcEpRecyclerviewInfo> vcData) {
        // Refills mData in place so the adapter sees the new cards; with no cards it shows the
        // empty view, otherwise it builds the pager on the first call and only refreshes it on
        // later calls.
        hideWaitDialog();
        mData.clear();
        mData.addAll(vcData);
        DebugLog.LogD(TAG, "dealData....." + mData.toString());
        if (mData == null || mData.size() == 0) {
            showNoEquipmentView();
        } else {
            showHaveEquipmentView();
            if (null == adapter) {
                adapter = new MorFeiCardAdapter(getActivity(), mData);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has a
                // fling listener, so any existing one is cleared first.
                mRecFvcRecyclerView.setOnFlingListener(null);
                PagerSnapHelper snapHelper = new PagerSnapHelper() {
                    @Override
                    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                        // Records the snap target and moves the selected dot there before the
                        // position is returned; a target of NO_POSITION (-1) leaves no dot
                        // selected because no index matches it.
                        int targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                        if (mData != null && mData.size() > 1) {
                            itemPos = targetPos;
                            setPointBg(mData, targetPos);
                        }
                        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                    }
                };
                snapHelper.attachToRecyclerView(mRecFvcRecyclerView);
                mRecFvcRecyclerView.setLayoutManager(linearLayoutManager);
                mRecFvcRecyclerView.setAdapter(adapter);
//                默认从第一个开始显示灰色点
                if (mData != null && mData.size() > 1) {
                    setPointBg(mData, 0);
                }
            } else {
                adapter.notifyDataSetChanged();
//                如果之前的状态是mData少于1个，此时大于1个，需要显示灰色点
                if (mData != null && mData.size() > 1) {
                    // Keeps the dot the user was on; setPointBg clamps it if the list got shorter,
                    // so itemPos 4 with 3 cards selects dot 2.
                    setPointBg(mData, itemPos);
                } else {
//                当此时mData只有0、1个时，不显示点
                    itemPos = 0;
                    if (point_group!=null){
                        point_group.removeAllViews();
                    }
                }
            }
        }

    }

    /**
     * 根据mDate的长度/index创建灰色点显示点的位置
     *
     * @param info
     * @param index
     */
    private void setPointBg(List<VcEpRecyclerviewInfo> info, int index) {
        // Rebuilds every dot from scratch: one per card, all the same size and left margin, with
        // only the one at index selected through the selector drawable. With an empty list no dot
        // is added.
        DebugLog.LogD(TAG, "index： " + index);
        // An index past the end is clamped to the last card, e.g. 3 cards and index 5 give index
        // 2, so the third dot is selected.
        if (index > info.size() - 1) {
            index = info.size() - 1;
        }
        point_group.removeAllViews();
        for (int i = 0; i < info.size(); i++) {
            ImageView pointImage = new ImageView(getActivity());
            pointImage.setImageResource(R.drawable.blue_point_selector);
            int PointSize = getResources().getDimensionPixelSize(R.dimen.four_dp);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PointSize, PointSize);
            if (i == index) {
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.four_dp);
                pointImage.setSelected(true);
            } else {
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.four_dp);
                pointImage.setSelected(false);
            }
            pointImage.setLayoutParams(params);
            point_group.addView(pointImage);
        }
    }

    /**
     * Switches the screen to the given family: shows its name, saves it, switches home, sets
     * isSmartHomeChange, loads its picture and requests its cards. Without an account store only
     * the name and the card requests happen.
     */
    public void changeFamily(FamilyDataUtil familyDataData) {
        showFocusWaitDialog();
        mTv_HomeList.setText(familyDataData.getName());
        if (localDataUtil != null) {
            ValueUtil.saveFamilyData(localDataUtil, familyDataData.getId(), familyDataData.getName(), familyDataData.getImage());
            MorfeiManager.switchHome(familyDataData.getId(), mMorfeiListener);
            MorfeiChangeableConstant.isSmartHomeChange = true;
            if (imageBlue1 != null && !TextUtils.isEmpty(familyDataData.getImage())) {
                if (BitmapUtil.isNewName(familyDataData.getImage())) {
                    String rightPath = BitmapUtil.getRightBgPath(getActivity(), familyDataData.getImage());
                    if (!TextUtils.isEmpty(rightPath)) {
                        Picasso.get().load(rightPath).into(imageBlue1);
                    }
                } else {
                    Picasso.get().load(familyDataData.getImage()).into(imageBlue1);
                }
            }
        }
        // These requests run even when localDataUtil is null, so the cards still reload for the
        // chosen family.
        MorfeiManager.getRoomAndDeviceStateList(familyDataData.getId(), SLAVE, slaveListener, "NULL");
        MorfeiManager.getRoomAndDeviceStateList(familyDataData.getId(), MASTER, mMorfeiListener);
    }

    /**
     * 点击家庭名称：只有一个家庭时进入设置页面，否则弹出家庭列表
     */
    private void familyClick() {
        // Does nothing until a home list has arrived; a single family opens its settings page,
        // while more open the family popup with this fragment passed along.
        if (familyDataUtils != null&&familyDataUtils.length>0) {
            DebugLog.LogD(TAG,"familyDataUtils.length: "+familyDataUtils.length);
            if (familyDataUtils.length == 1) {
                ActivitySwitch.gotoDefiniteSingleFamilySetActivity(getActivity(), familyDataUtils[0]);
            } else {
                MfScreenPopWindow.getIntance().createPopwindow(getActivity(), this, familyDataUtils);
            }
        }
    }

    /**
     * morfei请求
     */
    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            mCancels.add(cancel);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(Object object) {
            // Both home list and master list replies arrive here and are told apart by type in
            // dealListener.
            dealListener(object);
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // Any failure ends the wait dialog and pull to refresh and shows the network error
            // view, whose retry button reloads from the home list.
            hideWaitDialog();
            if (refreshLayout!=null){
                refreshLayout.finishRefresh();
            }
            showErrorView();
        }
    };

    MorfeiListener slaveListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(Object object) {

            if (object instanceof HomeAndRoomAndDeviceInfo ) {
                HomeAndRoomAndDeviceInfo info = (HomeAndRoomAndDeviceInfo) object;
                 // The slave reply is only handed to VcDataTreatUtil.dealSlaveData; it does not
                 // change the cards, dots or dialog here.
                 new VcDataTreatUtil().dealSlaveData(info);
            }
        }
        @Override
        public void onFail(int errorCode, String errorMsg) {
            // A slave failure shows the same error view as a master failure.
            hideWaitDialog();
            if (refreshLayout!=null){
                refreshLayout.finishRefresh();
            }
            showErrorView();
        }
    };

    /**
     * 显示有设备时的界面
     */
    private void showHaveEquipmentView() {
        // Each of the three view methods returns without change when mImg_netWrong is null and
        // otherwise assumes all the other bound views are set as well.
        if (mImg_netWrong != null) {
            mImg_netWrong.setVisibility(View.GONE);
            mTv_NetWrong.setVisibility(View.GONE);
            mBtn_NetWrong.setVisibility(View.GONE);
            mBtnFvcAdd.setVisibility(View.VISIBLE);
            mImg_down.setVisibility(View.VISIBLE);
            mTv_HomeList.setVisibility(View.VISIBLE);
            point_group.setVisibility(View.VISIBLE);
            mRecFvcRecyclerView.setVisibility(View.VISIBLE);

            mBtnFvcAdd.setVisibility(View.VISIBLE);
            mBtn_addEquipment.setVisibility(View.GONE);
            mImg_addEquipmentShadow.setVisibility(View.GONE);
            mImg_bgPic.setVisibility(View.GONE);
            mImg_bigWhite.setVisibility(View.GONE);
        }

    }

    /**
     * 显示无设备时的界面
     */
    private void showNoEquipmentView() {
        // No cards: the pager and dots are hidden and the add equipment button with its shadow and
        // background art take their place, while the family name and arrow stay visible.
        if (mImg_netWrong != null) {
            mImg_netWrong.setVisibility(View.GONE);
            mTv_NetWrong.setVisibility(View.GONE);
            mBtn_NetWrong.setVisibility(View.GONE);
            mRecFvcRecyclerView.setVisibility(View.GONE);

            mImg_down.setVisibility(View.VISIBLE);
            mBtn_addEquipment.setVisibility(View.VISIBLE);
            imageBlue1.setVisibility(View.VISIBLE);
            mTv_HomeList.setVisibility(View.VISIBLE);
            mImg_addEquipmentShadow.setVisibility(View.VISIBLE);
            mImg_bgPic.setVisibility(View.VISIBLE);
            mImg_bigWhite.setVisibility(View.VISIBLE);
            mBtnFvcAdd.setVisibility(View.GONE);
            point_group.setVisibility(View.GONE);
        }
    }

    /**
     * 显示为请求网络失败的界面
     */
    private void showErrorView() {
        // Hides everything, including the family name, arrow and background, leaving only the
        // error picture, text and retry button.
        if (mImg_netWrong != null) {
            mImg_netWrong.setVisibility(View.VISIBLE);
            mTv_NetWrong.setVisibility(View.VISIBLE);
            mBtn_NetWrong.setVisibility(View.VISIBLE);
            mBtnFvcAdd.setVisibility(View.GONE);
            mImg_down.setVisibility(View.GONE);
            mTv_HomeList.setVisibility(View.GONE);
            imageBlue1.setVisibility(View.GONE);
            point_group.setVisibility(View.GONE);
            mRecFvcRecyclerView.setVisibility(View.GONE);

            mBtnFvcAdd.setVisibility(View.GONE);
            mBtn_addEquipment.setVisibility(View.GONE);
            mImg_addEquipmentShadow.setVisibility(View.GONE);
            mImg_bgPic.setVisibility(View.GONE);
            mImg_bigWhite.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets the next instance install its refresh listener in lazyLoad;
        // unregistering stops EventBus delivery to this fragment.
        MorfeiChangeableConstant.isRefreshLayoutLoad = false;
        EventBus.getDefault().unregister(this);
    }
}
