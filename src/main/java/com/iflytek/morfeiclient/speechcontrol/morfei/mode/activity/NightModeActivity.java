/*
 * Edits a night-mode setting: it reads a parcelled record from the launching intent and shows an
 * on/off switch with start and stop times, which the user can toggle or change. Picking a time
 * opens TimeActivity for a result with request code 101 or 102. When the result code is 103,
 * onActivityResult writes the returned "time" string into the matching text view. The toggle state
 * lives in status, which showUI reads to redraw the switch and rows, and the back button hands
 * status back to the caller as RESULT_DATA.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.speechcontrol.morfei.VcEpRecyclerviewInfo;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.network.http.Cancel;

public class NightModeActivity extends BaseActivtiy {

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.iv_on_off)
    ImageView mIvOnOff;
    @BindView(R.id.ll_night_mode)
    LinearLayout mLlNightMode;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout mLlStartTime;
    @BindView(R.id.tv_stop_time)
    TextView mTvStopTime;
    @BindView(R.id.ll_stop_time)
    LinearLayout mLlStopTime;
    private VcEpRecyclerviewInfo vcEpRecyclerviewInfo;
    /**
     * Starts true, so the screen opens with night mode on and both time rows visible.
     */
    private boolean status = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before showUI, which reads the start and end times from this record
        // whenever status is true.
        vcEpRecyclerviewInfo = getIntent().getParcelableExtra("mfParcelable");
        showUI();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_night_mode;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText("夜间模式");
        mTvTitleRight.setText("保存");
    }

    @Override
    public void initToolBar() {

    }

    @OnClick({R.id.iv_title_left, R.id.ll_night_mode, R.id.ll_start_time, R.id.ll_stop_time, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                Intent intent = new Intent();
                // Only the on/off flag goes back; times picked on this screen are not put in the
                // result.
                intent.putExtra("RESULT_DATA", status);
                this.setResult(RESULT_OK, intent);
                this.finish();
                break;
            case R.id.ll_night_mode:

                // Flips the flag and redraws; switching back on reloads both times from the
                // parcelled record, replacing times picked earlier on this screen.
                if (status) {
                    status = false;
                } else {
                    status = true;
                }
                showUI();
                break;
            case R.id.ll_start_time:
                mIntent = new Intent(this, TimeActivity.class);
                // Passes the shown text, expected as "HH:MM", so TimeActivity can preset its
                // wheels; request code 101 marks it as the start time in onActivityResult.
                mIntent.putExtra("time", mTvStartTime.getText().toString());
                mIntent.putExtra("title", "开始时间");
                startActivityForResult(mIntent,101);
                break;

            case R.id.ll_stop_time:
                mIntent = new Intent(this, TimeActivity.class);
                mIntent.putExtra("time", mTvStopTime.getText().toString());
                mIntent.putExtra("title", "结束时间");
                startActivityForResult(mIntent,102);
                break;
        }

    }

    private Intent mIntent;
    private String did;

    /**
     * GONE removes the rows from layout, but their text views keep their last values.
     */
    private void showUI() {
        if (status) {
            mIvOnOff.setBackgroundResource(R.drawable.botton_notice);
            mLlStartTime.setVisibility(View.VISIBLE);
            mLlStopTime.setVisibility(View.VISIBLE);
            mTvStartTime.setText(vcEpRecyclerviewInfo.getStartTime());
            mTvStopTime.setText(vcEpRecyclerviewInfo.getEndTime());
        } else {
            mIvOnOff.setBackgroundResource(R.drawable.botton_notice_off);
            mLlStartTime.setVisibility(View.GONE);
            mLlStopTime.setVisibility(View.GONE);
        }
    }
    MorfeiListener mMorfeiListener =new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {
            finish();
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {

        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TimeActivity returns 103 only from its save button; a back press finishes with no
        // result, so the code is RESULT_CANCELED and nothing changes here.
        if(resultCode==103) {
            if (requestCode == 101) {   //开始时间
                mTvStartTime.setText(data.getStringExtra("time"));
            } else if (requestCode == 102) { //结束时间
                mTvStopTime.setText(data.getStringExtra("time"));
            }
        }
    }
}
