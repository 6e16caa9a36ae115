/*
 * Shows a drop-down list of family names for VoiceControlFragment and acts on the entry the user
 * taps. A single shared instance is filled by createPopwindow, which copies each family's name
 * into a list in array order, builds the list adapter and shows a focusable, transparent popup
 * below the activity's home-list view. A tap dismisses the popup and uses the tapped position to
 * index both the name list and the family array, which stay aligned because one is built from the
 * other.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.util.FamilyDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  Popwindow只显示文本数据给VoiceControlFragment使用
 */

public class MfScreenPopWindow {
    /*各依赖对象*/
    private Activity mActivity;
    private VoiceControlFragment mFragment;

    /*控件引用*/
    private PopupWindow mWindow;

    /*单例该类*/
    private static MfScreenPopWindow mMfScreenPopWindow = null;

    /*各数据对象*/
    private  List<String> mHomeNameList;

    /*各常量*/
    private String mFamilySet = "家庭设置";

    private FamilyDataUtil[] familyDatas;


    /**
     * Creates the instance on first call and returns the same one afterwards, so fields from the
     * previous createPopwindow stay until the next call overwrites them.
     */
    public static MfScreenPopWindow getIntance(){
        if(mMfScreenPopWindow == null){
            mMfScreenPopWindow = new MfScreenPopWindow();
        }
        return mMfScreenPopWindow;
    }

    public void createPopwindow(Activity activity, VoiceControlFragment fragment, FamilyDataUtil[] familyDatas ){
        mActivity = activity;
        mFragment = fragment;
        this.familyDatas = familyDatas;
        mHomeNameList = new ArrayList<String>();
        // familyDatas must be non-null because its length is read; an empty array gives an empty
        // list and a popup with no items.
        for(int i = 0;i<familyDatas.length;i++){
            mHomeNameList.add(familyDatas[i].getName());
        }

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_vc_fragment, null);
        ListView mPopListview  = (ListView) view.findViewById(R.id.vcfg_PopListView);
        VcPopListViewAdapter adapter = new VcPopListViewAdapter(mHomeNameList,activity);
        mPopListview.setAdapter(adapter);
        mPopListview.setOnItemClickListener(onItemClickListener);

        mWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setFocusable(true);
        //设置透明背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mWindow.setBackgroundDrawable(dw);

        mWindow.showAsDropDown(activity.findViewById(R.id.mTv_HomeList));

    }


    AdapterView.OnItemClickListener onItemClickListener =  new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mWindow.dismiss();
                dealItemClick(position);
        }
    };
    /*处理弹框项目点击事件*/
    private void dealItemClick(int position){
        String name = mHomeNameList.get(position);
        if(familyDatas != null && familyDatas.length>0) {
            // A name equal to the settings label opens that screen with the family at the same
            // index, so tapping position 2 passes familyDatas[2]; any other name switches the
            // fragment to that family.
            if (mFamilySet.equals(name)) { //点击去“家庭设置”界面
                ActivitySwitch.gotoFamilySettingActivity(mActivity, familyDatas[position]);
            } else {
                  /*选中某一家庭，切换过去*/
                   mFragment.changeFamily(familyDatas[position]);
            }
        }
    }
}
