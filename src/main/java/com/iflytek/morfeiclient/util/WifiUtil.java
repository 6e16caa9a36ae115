/*
 * Keeps Wi-Fi passwords per account and lists nearby networks. Passwords live in a preferences
 * store whose name is the prefix plus the last account read from the shared store, keyed by
 * network name. Both password methods resolve the store the same way, so a save and a later read
 * meet only while that account is unchanged. The scan methods request a scan, read the current
 * results and keep the first result for each non-empty SSID.
 */
package com.iflytek.morfeiclient.util;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.EditText;

import com.iflytek.morfeiclient.app.MorfeiApp;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类描述:wifi工具类</p>
 */

public class WifiUtil {

    /**
     * 获取该wifi的密码
     */
    public static String getWifiPassWord(String wifiName) {
        LocalDataUtil publicLocalDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
        // The account read here picks the per-account store, so different accounts keep separate
        // passwords for the same network name.
        String account = publicLocalDataUtil.getData("KEY_LAST_ACCOUNT", "", String.class);
        //获取当前账号的数据库创建本地数据库
        LocalDataUtil localDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(),
                "morfeiclient" + account);

        // Falls back to the supplied default when nothing was saved under this network name.
        String wifiPassword = localDataUtil.getData(wifiName, "", String.class);
        return wifiPassword;
    }

    public static void saveWifiPassWord(String wifiName,String passWord){
        LocalDataUtil publicLocalDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
        String account = publicLocalDataUtil.getData("KEY_LAST_ACCOUNT", "", String.class);
        //获取当前账号的数据库创建本地数据库
        LocalDataUtil localDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(),
                "morfeiclient" + account);
        localDataUtil.saveData(wifiName,passWord);
    }
    /**
     * 过滤相同的wifi并且获取wifi列表
     */
    public static List<String> getWifiList(Activity activity) {
        WifiManager mWifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // startScan only requests a scan; getScanResults returns the latest results available at
        // that moment, which may come from an earlier scan.
        mWifiManager.startScan();
        //得到扫描结果
        List<ScanResult> scanResults = mWifiManager.getScanResults();
        List<String> mWifiNames = new ArrayList<String>();

        // 过滤相同的wifi
        for (ScanResult scanResult : scanResults) {
            // The first result for each SSID wins and empty SSIDs are skipped; for example,
            // results A, B, A and an empty name give [A, B].
            if (!TextUtils.isEmpty(scanResult.SSID) && !mWifiNames.contains(scanResult.SSID)) {
                mWifiNames.add(scanResult.SSID);

                String capabilities = scanResult.capabilities;
                if (!TextUtils.isEmpty(capabilities) && !capabilities.contains("WPA")
                        && !capabilities.contains("wpa") && !capabilities.contains("WEP") && capabilities.contains("wep")) {
                }

            }
        }
        return mWifiNames;
    }

    /**
     * 过滤相同的wifi并且返回扫描列表
     */
    public static List<ScanResult> getWifiListData(Activity activity) {
        WifiManager mWifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiManager.startScan();
        //得到扫描结果
        List<ScanResult> scanResults = mWifiManager.getScanResults();
        List<ScanResult> mWifiData = new ArrayList<ScanResult>();
        // Seen SSIDs are tracked separately so the returned list can hold whole ScanResult objects
        // while filtering by name.
        List<String> mWifiSsid = new ArrayList<String>();
        // 过滤相同的wifi
        for (ScanResult scanResult : scanResults) {
            if (!TextUtils.isEmpty(scanResult.SSID) && !mWifiSsid.contains(scanResult.SSID)) {
                mWifiSsid.add(scanResult.SSID);
                mWifiData.add(scanResult);
            }
        }
        return mWifiData;
    }

    /**
     * 获取输入的内容
     */
    public static String getContent(EditText edit) {
        // Returns the field's text as typed, without trimming.
        String finalResult = edit.getText().toString();
        return finalResult;
    }
}
