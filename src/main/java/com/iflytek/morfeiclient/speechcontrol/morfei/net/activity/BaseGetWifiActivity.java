package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.iflytek.morfeiclient.base.BaseActivtiy;

/**
 * Base of the screens where the user enters the Wi-Fi for the speaker. While the screen lives it
 * listens for WifiManager.NETWORK_STATE_CHANGED_ACTION and hands every such broadcast to
 * sendIntent. The broadcast is sticky, so the current state arrives right after registering.
 * Reading the SSID and the scan results needs the location permission, which is asked for here.
 */
public abstract class BaseGetWifiActivity extends BaseActivtiy {

    private final IntentFilter mWifiFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);

    private final BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                sendIntent(intent);
            }
        }
    };

    /**
     * Receives each network state broadcast; the NetworkInfo is under WifiManager.EXTRA_NETWORK_INFO.
     */
    public abstract void sendIntent(Intent intent);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(mWifiReceiver, mWifiFilter);
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Once the location permission is granted the SSID can be read, so the current network state
     * is handed over again.
     */
    @Override
    protected void passPermissons() {
        Intent sticky = registerReceiver(null, mWifiFilter);
        if (sticky != null) {
            sendIntent(sticky);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mWifiReceiver);
        super.onDestroy();
    }
}
