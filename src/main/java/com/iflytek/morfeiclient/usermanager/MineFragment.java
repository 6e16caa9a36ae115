/*
 * Shows the signed-in user's profile and the app version on a "mine" screen, and routes taps to
 * other screens or to an update check. lazyLoad reads the stored uid, shows a wait dialog and asks
 * MorfeiManager for the user info. The same morfeiListener also serves the update check, so
 * onSuccess branches on whether it receives a UserInfo or an APKInfo. onStart keeps each request's
 * Cancel so stopLoad can abort it, and onResume reruns lazyLoad once when the shared
 * MorfeiChangeableConstant flag is set.
 */
package com.iflytek.morfeiclient.usermanager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.app.MorfeiApp;
import com.iflytek.morfeiclient.base.BaseFragment;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.util.CircleTransform;
import com.iflytek.morfeiclient.util.GetVersionDataUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.common.APKInfo;
import com.iflytek.morfeicommon.response.user.UserInfo;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.LocalDataUtil;
import com.squareup.picasso.Picasso;

public class MineFragment extends BaseFragment {
    private String TAG = "MineFragment";
    private Context mContext;
    /**
     * Cancel handle of the most recent request started through morfeiListener; each onStart
     * replaces it, so only the latest request can be cancelled.
     */
    private Cancel mCancle;
    /**
     * Error codes that onFail treats as no newer version being available; they show the
     * already-newest dialog instead of an error message.
     */
    private int noAppUpdate = 10810;
    private int noDbAppUpdate = 10809;
    /**
     * Filled field by field from the UserInfo response and passed to the personal center screen;
     * until a response arrives its fields keep their initial values.
     */
    MfUserInfo userInfo = new MfUserInfo();

    @BindView(R.id.mTv_fmcNickName)
    TextView mTvFmcNickName;
    @BindView(R.id.mImg_fmcPortrait)
    ImageView mImgFmcPortrait;
    @BindView(R.id.mImg_fmcPortraitBac)
    ImageView mImg_fmcPortraitBac;
    @BindView(R.id.mLin_pcGetIn)
    LinearLayout mLinPcGetIn;
    @BindView(R.id.mLin_cpGetIn)
    LinearLayout mLinCpGetIn;
    @BindView(R.id.mLin_pfGetIn)
    LinearLayout mLinPfGetIn;
    @BindView(R.id.mLin_vuGetIn)
    LinearLayout mLinVuGetIn;
    @BindView(R.id.mTv_appVersion)
    TextView mTv_appVersion;
    private String uid;

    /**
     * Each entry opens its screen only when isFastClick() returns false. The version entry sends
     * the installed version name to the server, and the answer comes back through morfeiListener
     * as an APKInfo or a failure code.
     */
    @OnClick({R.id.mLin_pcGetIn, R.id.mLin_cpGetIn, R.id.mLin_pfGetIn, R.id.mLin_vuGetIn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLin_pcGetIn:
                DebugLog.LogD(TAG, "tv_personal_center");
                if (!isFastClick()) {
                    ActivitySwitch.gotoPersonalCenterActivity(getActivity(), userInfo);
                }
                break;
            case R.id.mLin_cpGetIn:
                if (!isFastClick()) {
                    ActivitySwitch.gotoCommonProblemsActivity(getActivity());
                }
                break;
            case R.id.mLin_pfGetIn:
                if (!isFastClick()) {
                    ActivitySwitch.gotoProblemFeedbackActivity(getActivity());
                }
                break;
            case R.id.mLin_vuGetIn:
                if (!isFastClick()) {
                    String versionName = GetVersionDataUtil.getLocalVersionName(getActivity());
                    MorfeiManager.getUpdatedAPK(versionName, morfeiListener);
                }
                break;
            default:
                DebugLog.LogD(TAG, "onClick default");
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.LogD(TAG, "onCreate");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_screen;
    }

    @Override
    protected void lazyLoad() {
        DebugLog.LogD(TAG, "lazyLoad");
        showFocusWaitDialog();
        // The uid comes from the "morfeiclient" preferences and falls back to an empty string when
        // none is stored; that empty value is still sent to getUserInfo.
        LocalDataUtil localDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
        uid = localDataUtil.getData("uid", "", String.class);
        MorfeiManager.getUserInfo(uid, morfeiListener);
        // The version label is set from the installed package right away, without waiting for the
        // user-info request.
        String versionName = GetVersionDataUtil.getLocalVersionName(getActivity());
        mTv_appVersion.setText("版本 " + versionName);
    }


    @Override
    protected void stopLoad() {
        DebugLog.LogD(TAG, "stopLoad");
        // Aborts whichever request last reported onStart, which may be the update check rather
        // than the user-info load.
        mCancle.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.LogD(TAG, "onResume");
        // The flag is cleared after reloading, so the next resume does not fetch again unless the
        // flag is set to true again.
        if (MorfeiChangeableConstant.isMineFragmentChange) {
            lazyLoad();
            MorfeiChangeableConstant.isMineFragmentChange = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.LogD(TAG, "onDestroy");
    }

    MorfeiListener morfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            // Runs when a request starts, before its result arrives, which is what lets stopLoad
            // cancel it.
            mCancle = cancel;
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(Object object) {
            // The wait dialog is hidden for both response types, although only lazyLoad shows it.
            hideWaitDialog();
            if (object instanceof UserInfo) {
                UserInfo userInfo1 = (UserInfo) object;
                DebugLog.LogD(TAG, userInfo1.toString());
                userInfo.setUid(userInfo1.getUid());
                userInfo.setNickname(userInfo1.getNickname());
                userInfo.setAvatar(userInfo1.getAvatar());
                userInfo.setPhone(userInfo1.getPhone());
                userInfo.setUsername(userInfo1.getUsername());
                mTvFmcNickName.setText(userInfo.getNickname());

                // The background ring is always the bg_blue drawable cropped to a circle. The
                // portrait uses the avatar URL when it is non-empty, and falls back to bg_personal
                // both when the URL is empty or null and when loading it fails.
                Picasso.get().load(R.drawable.bg_blue)
                        .transform(new CircleTransform())
                        .into(mImg_fmcPortraitBac);
                if (TextUtils.isEmpty(userInfo.getAvatar())) {
                    Picasso.get().load(R.drawable.bg_personal)
                            .transform(new CircleTransform())
                            .into(mImgFmcPortrait);
                } else {
                    Picasso.get().load(userInfo.getAvatar())
                            .transform(new CircleTransform())
                            .error(R.drawable.bg_personal)
                            .into(mImgFmcPortrait);
                }
            } else if (object instanceof APKInfo) {
                APKInfo apkInfo = (APKInfo) object;
                int type = apkInfo.getType();
                String url = apkInfo.getUrl();
                // type 0 is an optional update, anything else forces it
                if (type == 0) {
                    UpdateDialogUtil.showUpdateDialog(getActivity(), url);
                } else {
                    UpdateDialogUtil.showForceUpdateDialog(getActivity(), url);
                }
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // For example, errorCode 10810 from the update check shows the already-newest dialog.
            // Any other code, such as a failed user-info load, hides the wait dialog and passes
            // the code and message to ErrorCommonDisposer.
            if (noAppUpdate == errorCode || noDbAppUpdate == errorCode) {
                UpdateDialogUtil.showAlreadyNewestDialog(getActivity());
            } else {
                hideWaitDialog();
                DebugLog.LogD(TAG, "errorCode: " + errorCode);
                ErrorCommonDisposer.showErrorMesage(getActivity(), errorCode, errorMsg);
            }
        }
    };
}
