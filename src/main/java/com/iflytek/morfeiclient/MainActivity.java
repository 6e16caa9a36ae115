/*
 * Shows a name-setting layout and, when created, starts a download-only version-check task that
 * reports through a custom notification. It also holds a Wi-Fi scan-results receiver, which
 * startScan registers, and a one-button alert dialog. The receiver depends on mWifiMangaer to
 * fetch results, so that field must hold a WifiManager before any scan broadcast arrives.
 */
package com.iflytek.morfeiclient;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.iflytek.morfeiclient.util.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Log tag shared by the receiver's log calls.
     */
    private String TAG = "MainActivity";
    private List<Integer> list = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private String path = "/sdcard/huluoImage/20180814_014208.png";
    private WifiManager mWifiMangaer;
    private ImageView imageView;
    private AnimationDrawable animationDrawable;
    private MyDialog quitDialog;

    /**
     * Labels for a nickname-change entry and a quit confirmation: title, message, confirm and
     * cancel.
     */
    private String NICKNAME_CHANGE = "昵称修改";
    private String QUIT = "退出";
    private String MESSAGE = "是否确认退出？";
    private String ENSURE = "确定";
    private String CANCEL = "取消";


    /**
     * Acts only on the scan-results action. It fetches the latest results from mWifiMangaer, logs
     * the whole list and then reads each entry's SSID.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive");
            if (("android.net.wifi.SCAN_RESULTS").equals(intent.getAction())) {
                List<ScanResult> mlist = mWifiMangaer.getScanResults();
                Log.e(TAG, mlist.toString());
                for (int i = 0; i < mlist.size(); i++) {
                    String s = mlist.get(i).SSID;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_name_set_activity);




        // The download is forced to run again each time and shows its progress only through the
        // notification built here, because the downloading dialog is turned off.
        AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create().setDownloadUrl("http://downloads.example/1_1.apk"))
                .setForceRedownload(true)
                .setNotificationBuilder(NotificationBuilder.create().setIcon(R.drawable.icon_logonew)
                        .setTicker("custom_ticker").setContentTitle("custom title"))
                .setShowNotification(true)
                .setShowDownloadingDialog(false)
                .excuteMission(this);

    }



    /**
     * The filter holds only SCAN_RESULTS_AVAILABLE_ACTION, the same string that onReceive compares
     * against, so the receiver gets scan results and nothing else.
     */
    private void startScan() {
        IntentFilter filter =new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Builds and shows a dialog whose single positive button only dismisses it.
     */
    public void showDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setIcon(R.mipmap.ic_launcher_round)
                .setMessage("测试").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .create()
                .show();
    }
}
