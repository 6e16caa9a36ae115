/*
 * Lists the user's families from the "mfParcelable" extra. Tapping a row opens an edit screen for
 * that family. It registers with EventBus in onCreate and unregisters in onDestroy. In between,
 * updateFamily receives MessageFamily events that rename, re-image or remove entries so the list
 * stays current. intentData keeps three parallel lists of ids, names and images, where the same
 * index refers to the same family.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.event.MessageFamily;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.adapter.FsListViewAdapter;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.util.FamilyDataUtil;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilySettingActivity extends BaseActivtiy  {
    private String TAG = "FamilySettingActivity";
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title_head)
    TextView tv_title_head;
    @BindView(R.id.mLv_fsListView)
    ListView mLvFsListView;
    @BindView(R.id.mLin_AddNewFamily)
    LinearLayout mBtnFsAddFamily;
    /**
     * Its id, name and image lists must stay equal in length and aligned by index. Both
     * onItemClick and updateFamily rely on this.
     */
    private FamilyDataUtil intentData;
    private List<String> mHomeNameList;
    private FsListViewAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_setting;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here must be paired with the unregister in onDestroy, or the bus keeps
        // delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        tv_title_head.setText(R.string.vc_family_setting);
        //数据源
        intentData = getIntent().getParcelableExtra("mfParcelable");
        mHomeNameList = intentData.getFamilyNames();
        adapter = new FsListViewAdapter(mHomeNameList, FamilySettingActivity.this);
        mLvFsListView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_title_left, R.id.mLin_AddNewFamily})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.mLin_AddNewFamily:
                ActivitySwitch.gotoNewFamilyActivity(FamilySettingActivity.this);
                break;
        }
    }

    @OnItemClick(R.id.mLv_fsListView)
    void onItemClick(int position){
        //创建对象存储家庭信息
        FamilyDataUtil data = new FamilyDataUtil();
        data.setName(intentData.getFamilyNames().get(position));
        data.setId(intentData.getFamilyIds().get(position));
        data.setImage(intentData.getFamilyImages().get(position));
        data.setFamilyIds(intentData.getFamilyIds());
        data.setFamilyNames(intentData.getFamilyNames());
        data.setFamilyImages(intentData.getFamilyImages());
        ActivitySwitch.gotoSingleFamilySetWithDeleteActivity(FamilySettingActivity.this,data);
    }
    /**
     * 用于家庭更改名字、背景图或删除家庭之后刷新listView
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFamily(MessageFamily familyData) {
        DebugLog.LogD(TAG, "updateFamily");
        // Events that arrive before onCreate has built the adapter are ignored.
        if (adapter == null || intentData == null){
            return;
        }
        // isChange true means the family was renamed or re-imaged. False means it was deleted.
        if (familyData.isChange()) {
            // Matches by id, then overwrites the name and image at that index and refreshes the
            // list.
            for (int i = 0; i < intentData.getFamilyIds().size(); i++) {
                if (familyData.getId().equals(intentData.getFamilyIds().get(i))){
                    intentData.getFamilyNames().set(i,familyData.getName());
                    intentData.getFamilyImages().set(i,familyData.getImage());
                    adapter.notifyDataSetChanged();
                    MorfeiChangeableConstant.isVoiceFragmentChange = true;
                }
            }
        }else {
            for (int i = 0; i < intentData.getFamilyIds().size(); i++) {
                if (familyData.getId().equals(intentData.getFamilyIds().get(i))){
                    // The adapter drops row i, and the id and image lists drop the same index to
                    // stay aligned.
                    adapter.removeItem(i);
                    intentData.getFamilyIds().remove(i);
                    intentData.getFamilyImages().remove(i);
                    MorfeiChangeableConstant.isVoiceFragmentChange = true;
                }
            }
        }




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
