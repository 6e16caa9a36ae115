/*
 * Shows a dropdown popup under the Wi‑Fi name field that lists scanned networks, and fills the
 * name and password fields when one is chosen. A single shared instance holds the current popup,
 * its list and its menu layout. createPopwindow builds a new set of these on each call, and the
 * dismiss listener clears them. The popup closes on a tap on a row with a name, a touch reaching
 * its content view, a touch outside it, or the back key.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.util;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.adapter.WifiListAdapter;
import com.iflytek.morfeiclient.util.WifiUtil;

import java.util.List;

/**
 * wifi列表
 */

public class WifiListPopupWindowUtil {
    /**
     * Created on the first getIntance call; the fields hold the popup only while it is showing.
     */
    private static WifiListPopupWindowUtil wifiListPopupWindowUtil;
    private PopupWindow mWindow;
    private RecyclerView mListView;
    private LinearLayout layMenu;

    /**
     * Creates the shared instance on first use; later calls return the same object.
     */
    public static WifiListPopupWindowUtil getIntance(){
        if (wifiListPopupWindowUtil==null){
            wifiListPopupWindowUtil=new WifiListPopupWindowUtil();
        }
        return  wifiListPopupWindowUtil;
    }


    /**
     * Shows the popup anchored below mEtNcWifiName, so that field must already be laid out in the
     * activity's window, and the call must come from the UI thread.
     */
    public void createPopwindow(Activity mActivity,final List<ScanResult> wifiList, View layout, final EditText mEtNcWifiName, final EditText mEtNcWifiPassWord) {
        //获取popuwindow的view
        View view = ((LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popupwindow_wifi_list, null);
        mListView = (RecyclerView)view.findViewById(R.id.mList_wifi);

        WifiListAdapter adapter = new WifiListAdapter(mActivity,wifiList);
        adapter.setOnItemClickListener(new WifiListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Rows with an empty SSID are ignored and leave the popup open.
                if (!TextUtils.isEmpty(wifiList.get(position).SSID)) {
                    mEtNcWifiName.setText(wifiList.get(position).SSID);
                    // Puts the cursor after the inserted name.
                    mEtNcWifiName.setSelection(wifiList.get(position).SSID.length());
                    // The password comes from WifiUtil's lookup for that SSID and replaces
                    // whatever was typed.
                    mEtNcWifiPassWord.setText(WifiUtil.getWifiPassWord(wifiList.get(position).SSID));

                    // Dismissing fires the dismiss listener, which clears the shared fields.
                    mWindow.dismiss();
                }

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mListView.setLayoutManager(manager);
        mListView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mListView.setAdapter(adapter);
        mWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 宽度填满，高度自适应
        // The final local lets the dismiss listener tell whether mWindow still refers to this
        // popup.
        final PopupWindow window = mWindow;
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears shared state only if no newer popup has replaced this one, so dismissing
                // an old popup cannot null out a newer popup's fields.
                if (mWindow == window) {
                    mWindow = null;
                    mListView = null;
                    layMenu = null;
                }
            }
        });
        // 设置弹出窗体可获取焦点
        mWindow.setFocusable(true);
        // Together with setFocusable, this lets a touch outside the popup close it.
        mWindow.setOutsideTouchable(true);
        mWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the content view itself closes the popup and is consumed.
                mWindow.dismiss();
                return true;
            }
        });
        layMenu = (LinearLayout) view.findViewById(R.id.pop_wifi_list);
        // The layout must be focusable in touch mode to receive key events, otherwise the back-key
        // listener below would never fire.
        layMenu.setFocusableInTouchMode(true);

        layMenu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    // mWindow can already be null if the popup was dismissed before this key event
                    // arrived.
                    if (mWindow != null) {
                        mWindow.dismiss();
                    }
                    // Consumes the back-key down event so it does not also act on the activity
                    // underneath.
                    flag = true;
                }

                return flag;
            }
        });
        mWindow.showAsDropDown(mEtNcWifiName);
    }


}
