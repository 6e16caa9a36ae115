/*
 * Lets the user pick a delay as minutes and seconds on two wheels and returns it. intViews parses
 * the incoming "time" extra to position the wheels. Saving reads both wheels, strips one leading
 * zero from each value and returns "min" and "sec" as strings with result code 103. The back arrow
 * closes without a result.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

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

public class DelayTimeActivity extends BaseActivtiy {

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
     * Minute wheel entries "00" to "59"; index i holds i, so a parsed number is also its wheel
     * index.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Second wheel entries, built the same way.
     */
    private ArrayList<String> mDataList = new ArrayList<>();
    private String min;
    private String sec;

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
        // Read as seconds with an optional minutes part, such as "2分30秒" or "45秒".
        String time = getIntent().getStringExtra("time");
        if (time.contains("分")){
            // For "2分30秒" the split gives "2" and "30秒", so min is "2" and sec is "30".
            String[] times = time.split("分");
            min = times[0];
            sec = times[1].split("秒")[0];
        }else{
            // For "45秒" only sec is set, to "45", and min stays null.
            sec = time.split("秒")[0];
        }
        // The wheel lists are filled here, before setWP receives them.
        initData();
        // No minute part means the minute wheel starts at index 0, "00".
        if(TextUtils.isEmpty(min)){
            mWp1.setWP(dataList, 0);
        }else {
            mWp1.setWP(dataList,Integer.parseInt(min));
        }
        mWp2.setWP(mDataList,Integer.parseInt(sec));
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
                String min = mWp1.getTimeData();
                String sec = mWp2.getTimeData();
                // One leading zero is removed, so "05" becomes "5" and "00" becomes "0"; values of
                // ten or more are unchanged.
                if(min.substring(0,1).equals("0")){
                    min = min.substring(1,min.length());
                }
                if(sec.substring(0,1).equals("0")){
                    sec = sec.substring(1,sec.length());
                }

                // The intent only carries the extras back through setResult; its target class
                // starts nothing.
                Intent intent = new Intent(DelayTimeActivity.this, StatusSettingActivity.class);
                intent.putExtra("min",min);
                intent.putExtra("sec",sec);
                setResult(103, intent);
                finish();
                break;
        }
    }

    private void initData() {
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                dataList.add("0" + i);
            } else {
                dataList.add("" + i);
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mDataList.add("0" + i);
            } else {
                mDataList.add("" + i);
            }
        }
    }
}
