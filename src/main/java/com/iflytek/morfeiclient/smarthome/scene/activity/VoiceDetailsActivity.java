/*
 * Shows a list of voice phrases handed in by the caller, lets the user add phrases through a popup
 * at the bottom of the screen, and returns the list as an activity result when leaving. intViews
 * reads the list from the intent extra "data" and gives it to a VoiceDetailsAdapter.
 * onViewClicked, bound by Butter Knife, changes that same list and asks the adapter to refresh.
 * goBack sends the list back with result code 103 and finishes, whether it is reached from the
 * title-left icon or the back key.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.smarthome.scene.adapter.VoiceDetailsAdapter;
import com.iflytek.morfeiclient.smarthome.scene.popupwindow.AddVoicecommandPopup;
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.bean.Bean;

import java.util.ArrayList;

public class VoiceDetailsActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.rv_voice)
    RecyclerView mRvVoice;
    @BindView(R.id.ll_voice_more)
    LinearLayout mLlVoiceMore;
    @BindView(R.id.ll_parent)
    LinearLayout mLlParent;
    /**
     * Fixed texts written into the title bar's header and right button in intViews.
     */
    private String title = "你可以说";
    private String right_title = "编辑";
    private LinearLayoutManager mLayoutManager;
    private VoiceDetailsAdapter mAdapter;
    /**
     * The one list shared by the adapter, the add popup and the returned result; it is only
     * assigned in intViews, then mutated and re-sent.
     */
    private ArrayList<String> mData;
    private ArrayList<Bean> list;
    /**
     * Created on the first click of the "more" row and reused on later clicks.
     */
    private AddVoicecommandPopup mPopup;

    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_details;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        // The extra must be an ArrayList, or the cast throws; the element type is not checked by
        // the cast.
        mData = (ArrayList<String>) getIntent().getSerializableExtra("data");
        mTvTitleHead.setText(title);
        mTvTitleRight.setText(right_title);
        setTheme(R.style.MainTheme);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvVoice.setLayoutManager(mLayoutManager);
        mAdapter = new VoiceDetailsAdapter(this, mData);
        mRvVoice.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right, R.id.ll_voice_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                goBack();
                break;
            case R.id.tv_title_right:
                // The right title button hides itself and refreshes the adapter with true as the
                // third argument, whereas adding a phrase passes false.
                mTvTitleRight.setVisibility(View.GONE);
                mAdapter.updateData(this, mData, true);
                break;
            case R.id.ll_voice_more:
                if (mPopup == null) {
                    mPopup = new AddVoicecommandPopup(VoiceDetailsActivity.this);
                }
                // The listener is set again on every opening and replaces the previous one; it
                // reads mPopup and mData when clicked, so a reused popup still updates the current
                // list.
                mPopup.setYesClickListener(new AddVoicecommandPopup.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        String content = mPopup.getContent();
                        // An empty or null entry is not added, but the popup is still dismissed
                        // and the adapter refreshed.
                        if (!TextUtils.isEmpty(content)) {
                            mData.add(content);
                        }
                        mPopup.dismiss();
                        hideSoftKeyboard();
                        mAdapter.updateData(VoiceDetailsActivity.this, mData, false);
                    }
                });
                mPopup.showAtLocation(mLlParent, Gravity.BOTTOM, 0, 0);

                break;
        }
    }

    /**
     * 传递数据回去
     */
    private void goBack() {
        Intent intent =new Intent(VoiceDetailsActivity.this, VoiceCommandActivity.class);
       // The launching screen reads the updated list back by matching result code 103 and the
       // "data" extra.
       intent.putExtra("data", mData);
        setResult(103,intent);
        finish();
    }

    public void hideSoftKeyboard() {
        // Hides the keyboard using the decor view's window token, and does nothing if the input
        // method service comes back null.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Sending the back key through goBack means the list is returned there too, rather than
        // the screen finishing without a result.
        goBack();
    }
}
