/*
 * Lets the user pick one recording duration from four fixed options and hands the choice back to
 * the screen that opened it. The starting choice arrives as the "time" extra and is checked in the
 * list, and row taps move the check mark. Leaving by the title back icon or the back key posts the
 * checked value as a MessageDuration on the EventBus and finishes the activity. The selection
 * lives in list, which both the adapter and saveTime read.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.event.MessageDuration;
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.adapter.ContinueTimeAdapter;
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.bean.Bean;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ContinueTimeActivity extends BaseActivtiy {

    private final String TAG = ContinueTimeActivity.class.getSimpleName();
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    private RecyclerView.LayoutManager mLayoutManager;
    private ContinueTimeAdapter mAdapter;
    private Bean mInfo;
    private ArrayList<Bean> list = new ArrayList<>();
    /**
     * Holds the incoming choice and, after saveTime, the value that is posted. If no row is
     * checked, the incoming value is posted unchanged.
     */
    private String mTime;
    /**
     * AIUI 录音时长
     */
    private String FIFTEEN_SECONDS = "15s";
    private String THIRTY_SECONDS = "30s";
    private String ONE_MINUTE = "1min";
    private String THREE_MINUTE = "3min";
    private String TIME_OF_DURATION = "持续时间";

    @Override
    public int getLayoutId() {
        return R.layout.activity_continu_time;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(TIME_OF_DURATION);
        mTvTips.setVisibility(View.VISIBLE);
        // May be null when no extra is sent. No row then starts checked, because equals is called
        // on each option rather than on mTime.
        mTime = getIntent().getStringExtra("time");
        initData();
        setView();
    }

    private void setView() {
        for (int i = 0; i < list.size(); i++) {
            // The match is exact, so "30s" checks the second row while "30 s" checks none.
            if (list.get(i).getInfo().equals(mTime)) {
                list.get(i).setIschecked(true);
            }
        }
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(mLayoutManager);
        mAdapter = new ContinueTimeAdapter(list);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ContinueTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears any checked row and checks the tapped one. Example: the second row is
                // checked and the fourth is tapped, so i=1 is cleared, i=3 is set and the others
                // stay unchecked, leaving one row checked.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isIschecked()) {
                        list.get(i).setIschecked(false);
                    } else {
                        if (i == position) {
                            list.get(i).setIschecked(true);
                        }
                    }
                }
                // Hands the same list object back to the adapter so it redraws the new check
                // marks.
                mAdapter.updateData(list);
            }
        });
    }

    private void initData() {
        // Builds the options in display order, 15s, 30s, 1min and 3min, all unchecked.
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    mInfo = new Bean();
                    mInfo.setInfo(FIFTEEN_SECONDS);
                    mInfo.setIschecked(false);
                    list.add(mInfo);
                    break;
                case 1:
                    mInfo = new Bean();
                    mInfo.setInfo(THIRTY_SECONDS);
                    mInfo.setIschecked(false);
                    list.add(mInfo);
                    break;
                case 2:
                    mInfo = new Bean();
                    mInfo.setInfo(ONE_MINUTE);
                    mInfo.setIschecked(false);
                    list.add(mInfo);
                    break;
                case 3:
                    mInfo = new Bean();
                    mInfo.setInfo(THREE_MINUTE);
                    mInfo.setIschecked(false);
                    list.add(mInfo);
                    break;
            }
        }
    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                saveTime();
                break;
            case R.id.tv_title_right:
                // The right title view has no action on this screen.
                break;
        }
    }

    private void saveTime() {
        // If more than one row were checked, the last one in list order would win.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIschecked()) {
                mTime = list.get(i).getInfo();
            }
        }
        MessageDuration message = new MessageDuration();
        message.setDuration(mTime);
        // ExchangeModeActivity receives this event in updateDuration and shows the value as its
        // duration text.
        EventBus.getDefault().post(message);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                DebugLog.LogD(TAG, "key down back");
                saveTime();
                // The back key does not reach super.onKeyDown, because saveTime has already
                // finished the activity.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


}
