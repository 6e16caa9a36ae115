/*
 * Shows the voiceprint list for one device and lets the user switch into a delete mode. onCreate
 * reads a parcelable from the launching intent, keeps its did, uids and names, and feeds the names
 * to a RecyclerView adapter. The manage button flips isChecked and tells the adapter whether to
 * show delete buttons. The title-right text, which onCreate disables, opens the creation screen
 * with the stored did.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.speechcontrol.morfei.VcEpRecyclerviewInfo;
import com.iflytek.morfeiclient.speechcontrol.morfei.isvw.adapter.Vp1RecyclerViewAdapter;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.network.http.Cancel;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务：声纹中心不同音色
 */
public class VoicalPrint1Activity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.mBtn_vp1Notice)
    ImageView mBtnVp1Notice;
    @BindView(R.id.mLin_vp1Linear)
    LinearLayout mLinVp1Linear;
    @BindView(R.id.mRec_vp1RecyclerView)
    RecyclerView mRecVp1RecyclerView;
    @BindView(R.id.mTv_vp1Hint)
    TextView mTvVp1Hint;
    private Vp1RecyclerViewAdapter adapter;
    private String did = "";
    /**
     * True while delete mode is on; each press of the manage button flips it and passes the new
     * value to the adapter.
     */
    private boolean isChecked = false;
    private VcEpRecyclerviewInfo info;
    private List<String> uids;
    private List<String> names;
    @Override
    public int getLayoutId() {
        return R.layout.activity_voical_print1;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }
    @Override
    public void initToolBar() {

    }

    @OnClick({R.id.iv_title_left, R.id.mBtn_vp1Notice, R.id.tv_title_right})
    void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_title_left:
                finish();
                break;
            //管理
            case R.id.mBtn_vp1Notice:
                // Each press toggles the mode and swaps the icon to match, e.g. false becomes true
                // and the icon becomes botton_notice.
                if (!isChecked){
                    isChecked = true;
                    mBtnVp1Notice.setImageResource(R.drawable.botton_notice);
                }else {
                    isChecked = false;
                    mBtnVp1Notice.setImageResource(R.drawable.botton_notice_off);
                }
                // Whichever way the toggle went, the title-right text becomes clickable and the
                // linear layout is shown, so the first press of manage is what unlocks creating a
                // voiceprint.
                mTvTitleRight.setClickable(true);
                mLinVp1Linear.setVisibility(View.VISIBLE);
                adapter.changeShowDeleteBtn(isChecked);
                break;
            case R.id.tv_title_right:
                ActivitySwitch.gotoVoicalPrint2Activity(this, did);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must already be bound when super.onCreate returns, since this line uses one of
        // them. The line also has to come after binding, because setOnClickListener marks a view
        // clickable again.
        mTvTitleRight.setClickable(false);
        // The launching intent must carry this parcelable; without it info is null and the next
        // line throws.
        info = getIntent().getParcelableExtra("mfParcelable");
        did = info.getDid();
        uids = info.getUids();
        names = info.getVoicePrintNames();
        // A null name list becomes an empty one, so the adapter starts with no rows instead of
        // getting null.
        adapter = new Vp1RecyclerViewAdapter(this, names != null ? names : new ArrayList<String>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecVp1RecyclerView.setLayoutManager(linearLayoutManager);
        mRecVp1RecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnMyItemClickListener(new Vp1RecyclerViewAdapter.OnMyItemClickListener() {
            @Override
            public void onClick(int position) {
            }
        });
        mRecVp1RecyclerView.setAdapter(adapter);
    }
    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {

        }

        @Override
        public void onFail(int errorCode, String errorMsg) {

        }
    };
}
