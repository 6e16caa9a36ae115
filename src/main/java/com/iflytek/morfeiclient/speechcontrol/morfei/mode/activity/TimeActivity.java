/*
 * Lets the user pick an hour and a minute on two wheel pickers and hands the choice back as
 * "HH:MM". intViews sets the title from the intent, fills the hour and minute lists, then presets
 * the wheels from the incoming "time" extra. The save button joins both wheels' values and
 * finishes with result code 103.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity;

import android.content.Intent;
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
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.view.WheelPicker;

import java.util.ArrayList;

public class TimeActivity extends BaseActivtiy {

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.wp1)
    WheelPicker mWp1;
    @BindView(R.id.wp2)
    WheelPicker mWp2;
    /**
     * Hour labels "00" to "23"; mDataList holds minutes "00" to "59", so each label's position
     * equals its numeric value.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private ArrayList<String> mDataList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.actvity_time;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        mTvTitleHead.setText(title);
        mTvTitleRight.setText("保存");
        // Must run before setWP, which receives these lists.
        initData();

        String time = getIntent().getStringExtra("time");
        if (!TextUtils.isEmpty(time)) {
            // "07:30" splits to "07" and "30", which parse to 7 and 30, also the positions of
            // those labels; a string without a colon or with non-digits throws here.
            String[] t = time.split(":");
            mWp1.setWP(dataList, Integer.parseInt(t[0]));
            mWp2.setWP(mDataList, Integer.parseInt(t[1]));
        }else {
            mWp1.setWP(dataList, 0);
            mWp2.setWP(mDataList, 0);
        }

    }

    @Override
    public void initToolBar() {

    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                String hour = mWp1.getTimeData();
                String minute = mWp2.getTimeData();
                // Joins the two labels, so "22" and "05" give "22:05", the form NightModeActivity
                // shows and passes back in.
                String time = hour + ":" + minute;
                Intent intent = new Intent(this, NightModeActivity.class);
                intent.putExtra("time", time);
                // 103 is the code NightModeActivity checks; the intent's target class plays no
                // part in a result.
                this.setResult(103,intent);
                this.finish();

                break;
        }
    }

    private void initData() {
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                dataList.add("0" + i);
            } else {
                dataList.add(i + "");
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mDataList.add("0" + i);
            } else {
                mDataList.add(i + "");
            }
        }
    }
}
