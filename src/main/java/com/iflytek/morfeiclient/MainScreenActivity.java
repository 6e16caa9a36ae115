/*
 * Main screen with four tabs, where a ViewPager holds one fragment per tab and custom tab views
 * swap colour and icon on selection. On creation it requests permissions. Once any are granted, it
 * checks notification access and fetches update information once per process, and the listener
 * then shows an optional or a forced update dialog. A double press of back within two seconds
 * sends the user to the home screen instead of closing the activity.
 */
package com.iflytek.morfeiclient;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.iflytek.morfeiclient.base.BaseFragmentPagerAdapter;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.skillcenter.SkillCenterFragment;
import com.iflytek.morfeiclient.smarthome.SmartHomeFragment;
import com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragment;
import com.iflytek.morfeiclient.usermanager.MineFragment;
import com.iflytek.morfeiclient.usermanager.UpdateDialogUtil;
import com.iflytek.morfeiclient.usermanager.upgrade.UpgradePresenter;
import com.iflytek.morfeiclient.util.ActivityManager;
import com.iflytek.morfeiclient.util.GetVersionDataUtil;
import com.iflytek.morfeiclient.util.StatusLineUtils.StatusBarUtil;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclient.util.ViewPagerScroller;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.common.APKInfo;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class MainScreenActivity extends FragmentActivity {

    private String TAG = MainScreenActivity.class.getSimpleName();
    private String RETURN_DESKTOP = "再按一次返回桌面";
    private String OPEN_NOTIFICATION = "请打开通知开关";
    private TabLayout mTabLayout;
    private ViewPager viewpager;
    private VoiceControlFragment mVoiceControlFragment;
    private SkillCenterFragment mSkillCenterFragment;
    private SmartHomeFragment mSmartHomeFragment;
    private MineFragment mMineFragment;
    private List<Fragment> mFragments;
    BaseFragmentPagerAdapter adapter;
    /**
     * Tab titles, in the same order as the fragments added by initFragment. Their length sets how
     * many tabs are built.
     */
    private String[] mTitles = {"语音控台", "技能中心", "智能家居", "我的"};
    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long time = 0;
    /**
     * Normal and selected icons are indexed by tab position, so each array needs an entry for
     * every title.
     */
    private int[] mTabImageView = {R.drawable.btn_tab1_normal, R.drawable.btn_tab2_normal, R.drawable.btn_tab3_normal, R.drawable.btn_tab4_normal};
    private int[] mTabImgSelected = {R.drawable.btn_tab1_pressed, R.drawable.btn_tab2_pressed, R.drawable.btn_tab3_pressed, R.drawable.btn_tab4_pressed};
    private int noAppUpdate = 10810;
    private int noDbAppUpdate = 10809;

    /**
     * Permissions are requested before the layout is set, and the theme is applied before
     * setContentView so that the inflated views use it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.LogD(TAG, "onCreate");
        ActivityManager.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestPermission();
        setTheme(R.style.MainTheme);
        setContentView(R.layout.activity_main_screen);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        mTabLayout = (TabLayout) findViewById(R.id.tab);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // initFragment must run before the adapter is built, because the adapter receives
        // mFragments.
        initFragment();
        startSetTabLayout();
        adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        viewpager.setAdapter(adapter);
        // A limit of 3 keeps all four fragments alive, whichever page is current.
        viewpager.setOffscreenPageLimit(3);
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(this);
        // A scroll duration of 0 makes page changes instant, which matches the non-smooth
        // setCurrentItem calls below.
        viewPagerScroller.setScrollDuration(0);
        viewPagerScroller.initViewPagerScroll(viewpager);
        // Keeps the tab indicator in step when the page is swiped.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches the page without animation, then gives the tab's custom view the blue
                // title and the pressed icon. getCustomView is non-null because startSetTabLayout
                // gives every tab one.
                int tabPosition = tab.getPosition();
                viewpager.setCurrentItem(tabPosition, false);
                TextView tabTitle = (TextView) tab.getCustomView().findViewById(R.id.mTv_tabTitle);
                tabTitle.setTextColor(getResources().getColor(R.color.tab_blue));
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.mImg_tabIcon);
                imageView.setImageResource(mTabImgSelected[tabPosition]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the normal title colour and the normal icon for the tab that loses
                // focus.
                int tabPosition = tab.getPosition();
                TextView tabTitle = (TextView) tab.getCustomView().findViewById(R.id.mTv_tabTitle);
                tabTitle.setTextColor(getResources().getColor(R.color.text_boottom_color));
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.mImg_tabIcon);
                imageView.setImageResource(mTabImageView[tabPosition]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        UpgradePresenter.getInstance().init(this);
        debugLog();
    }

    /**
     * Receives the update-check result that haveNotification requests. Only onSuccess and onFail
     * act, and a result that is not an APKInfo is ignored.
     */
    MorfeiListener morfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object result) {
            if (result instanceof APKInfo) {
                APKInfo model = (APKInfo) result;
                int type = model.getType();
                String url = model.getUrl();
                // Type 0 is an optional update; any other type forces the update
                if (type == 0) {
                    UpdateDialogUtil.showUpdateDialog(MainScreenActivity.this, url);
                } else {
                    UpdateDialogUtil.showForceUpdateDialog(MainScreenActivity.this, url);
                }
            }

        }

        @Override
        public void onFail(int errorCode, String errorInfo) {
            // A failed check only logs the error code, so no dialog appears.
            DebugLog.LogD(TAG, "errorCode: " + errorCode);
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLog.LogD(TAG, "onNewIntent");
    }

    /**
     * Builds one tab per title from the item_tab layout. The first tab gets its selected look set
     * here because the selection listener is attached later in onCreate and so gets no event for
     * it.
     */
    private void startSetTabLayout() {
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
            TextView tabTitle = (TextView) tabView.findViewById(R.id.mTv_tabTitle);
            ImageView imageView = (ImageView) tabView.findViewById(R.id.mImg_tabIcon);
            tabTitle.setText(mTitles[i]);
            // Only tab 0 gets the blue title. The others keep the layout's default text colour
            // together with the normal icon.
            if (i == 0) {
                tabTitle.setTextColor(getResources().getColor(R.color.tab_blue));
                imageView.setImageResource(mTabImgSelected[i]);
            } else {
                imageView.setImageResource(mTabImageView[i]);
            }
            tab.setCustomView(tabView);
            mTabLayout.addTab(tab);
        }
    }

    public void debugLog() {

    }

    /**
     * Closes any dialog held by ErrorCommonDisposer so that it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ErrorCommonDisposer.closeDialog();
    }

    /**
     * Fragments are added in title order, so tab position i maps to fragment i.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mVoiceControlFragment = new VoiceControlFragment();
        mSkillCenterFragment = new SkillCenterFragment();
        mSmartHomeFragment = new SmartHomeFragment();
        mMineFragment = new MineFragment();
        mFragments.add(mVoiceControlFragment);
        mFragments.add(mSkillCenterFragment);
        mFragments.add(mSmartHomeFragment);
        mFragments.add(mMineFragment);
    }

    /**
     * Example: a press at t=10000 with time 0 differs by more than 2000, so the toast shows and
     * time becomes 10000; a press at t=11500 differs by 1500 and opens the home screen. Returning
     * true consumes the key, so the activity is never finished by back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within two seconds goes to the home screen
            if ((System.currentTimeMillis() - time) > 2000) {

                ToastUtil.getInstance(MainScreenActivity.this).showShortToast(RETURN_DESKTOP);
                time = System.currentTimeMillis();
            } else {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks for camera, phone-state, location and storage permissions. Any grant leads to
     * haveNotification whether isAll is true or not, and a denial does nothing.
     */
    public void requestPermission() {
        XXPermissions.with(this)
                .permission("android.permission.CAMERA", "android.permission.READ_PHONE_STATE")
                .permission(Permission.Group.LOCATION, Permission.Group.STORAGE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        haveNotification();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                    }
                });
    }

    /**
     * With notifications enabled, it asks MorfeiManager for an updated APK, passing the local
     * version name. The static isGetUpdate flag is set after the request, so later activity
     * instances in the same process skip the check.
     */
    private void haveNotification() {
        if (ValueUtil.isNotificationEnabled(this)) {
            String localVersionName = GetVersionDataUtil.getLocalVersionName(this);
            if (!MorfeiChangeableConstant.isGetUpdate) {
                DebugLog.LogD(TAG, "ValueUtil.isNotificationEnabled(this): " + ValueUtil.isNotificationEnabled(this));
                MorfeiManager.getUpdatedAPK(localVersionName, morfeiListener);
                MorfeiChangeableConstant.isGetUpdate = true;
            }
        } else {
            // Without notification access no update check runs. The user is told to turn
            // notifications on and is sent to the settings screen.
            ToastUtil.getInstance(this).showShortToast(OPEN_NOTIFICATION);
            ValueUtil.gotoSet(this);
        }
    }

}
