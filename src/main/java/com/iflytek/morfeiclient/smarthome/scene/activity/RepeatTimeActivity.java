/*
 * Lets the user pick the weekdays a scene repeats on and hands the choice back to the caller.
 * intViews builds seven unchecked day rows in initData. It then checks the rows named in the
 * incoming "times" extra, and setView shows them in a vertical list where each tap flips one row.
 * The title arrow and the back key both run goBack. goBack joins the checked days into a
 * space-separated string, or EVERYDAY when all seven are set, and returns it with result code 103.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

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
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.adapter.ContinueTimeAdapter;
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.bean.Bean;

import java.util.ArrayList;

public class RepeatTimeActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Seven day rows, Monday first; this order is also the order in which goBack writes the days
     * out.
     */
    private ArrayList<Bean> list = new ArrayList<>();
    private ContinueTimeAdapter mAdapter;
    /**
     * Scratch reference that initData reuses for each row it builds.
     */
    private Bean mInfo;
    private LinearLayoutManager mLayoutManager;
    /**
     * Tokens split from the incoming extra; filled only when the extra is not EVERYDAY.
     */
    private String[] mTime;

    private String title = "重复";
    /**
     * Prefix stripped from each row label in goBack and put back on each token when matching. The
     * extra therefore carries day names without it, while rows hold full labels such as
     * EVERY_MONDAY.
     */
    private String EVERY = "每";
    private String EVERYDAY = "每天";
    private String EVERY_MONDAY = "每周一";
    private String EVERY_TUESDAY = "每周二";
    private String EVERY_WEDNESDAY = "每周三";
    private String EVERY_THURSDAY = "每周四";
    private String EVERY_FRIDAY = "每周五";
    private String EVERY_SATURDAY = "每周六";
    private String EVERY_SUNDAY = "每周日";

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_continu_time;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        // The rows must exist before the extra is matched against them.
        initData();
        // "times" is either EVERYDAY or a whitespace-separated list of day names without the EVERY prefix
        String times = getIntent().getStringExtra("times");
        if (!times.equals(EVERYDAY)) {
            // Example: an extra holding the Monday and Wednesday names splits into two tokens.
            // EVERY plus each token equals the labels of rows 0 and 2, which get checked; a token
            // that matches no label checks nothing.
            mTime = times.split("\\s+");
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < mTime.length; j++) {
                    if (list.get(i).getInfo().equals(EVERY + mTime[j])) {
                        list.get(i).setIschecked(true);
                    }
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIschecked(true);
            }
        }
        setView();
    }

    private void setView() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(mLayoutManager);
        mAdapter = new ContinueTimeAdapter(list);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ContinueTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (list.get(position).isIschecked()) {
                    list.get(position).setIschecked(false);
                } else {
                    list.get(position).setIschecked(true);
                }
                // Hands the same list back after the flip so the adapter redraws the toggled row.
                mAdapter.updateData(list);
            }
        });

    }


    private void initData() {
        // Meant to run once per screen: the list is never cleared, so a second call would append
        // another seven rows.
        for (int i = 0; i < 7; i++) {
            switch (i) {
                case 0:
                    mInfo = new Bean();
                    mInfo.setInfo(EVERY_MONDAY);
                    mInfo.setIschecked(false);
                    list.add(mInfo);
                    break;
                case 1:
                    mInfo = new Bean();
                    mInfo.setInfo(EVERY_TUESDAY);
                    mInfo.setIschecked(false);
                    list.add(mInfo);
                    break;
                case 2:
                    mInfo = new Bean();
                    mInfo.setInfo(EVERY_WEDNESDAY);
                    mInfo.setIschecked(false);
                    list.add(mInfo);
                    break;
                case 3:
                    mInfo = new Bean();
                    mInfo.setInfo(EVERY_THURSDAY);
                    mInfo.setIschecked(false);
                    list.add(mInfo);
                    break;
                case 4:
                    mInfo = new Bean();
                    mInfo.setInfo(EVERY_FRIDAY);
                    mInfo.setIschecked(false);
                    list.add(mInfo);
                    break;
                case 5:
                    mInfo = new Bean();
                    mInfo.setInfo(EVERY_SATURDAY);
                    mInfo.setIschecked(false);
                    list.add(mInfo);
                    break;
                case 6:
                    mInfo = new Bean();
                    mInfo.setInfo(EVERY_SUNDAY);
                    mInfo.setIschecked(false);
                    list.add(mInfo);
                    break;
            }
        }
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        goBack();

    }

    // Returns the checked days; all seven checked is reported as EVERYDAY
    private void goBack() {
        StringBuffer mTimes = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIschecked()) {
                // Each checked row adds its label without EVERY, followed by a space. With Monday
                // and Wednesday checked, the result is the two names and a trailing space.
                mTimes.append(list.get(i).getInfo().replace(EVERY, ""));
                mTimes.append(" ");
            }
        }
        Intent intent = new Intent(this, SpecifiedTimeActivity.class);
        // Splitting on whitespace drops the trailing space, so the count equals the number of
        // checked rows. With none checked, the empty string still splits to one token, and an
        // empty string is sent.
        if (mTimes.toString().split("\\s+").length == 7) {
            intent.putExtra("times", EVERYDAY);
        } else {
            intent.putExtra("times", mTimes.toString());
        }
        // The result goes to the activity that started this one for a result; the class set on the
        // Intent does not route it.
        setResult(103, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called because goBack finishes the activity itself after setting the
        // result.
        goBack();
    }
}
