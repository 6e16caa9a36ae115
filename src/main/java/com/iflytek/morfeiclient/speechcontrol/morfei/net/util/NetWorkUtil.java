/*
 * Reads the current Wi‑Fi connection from WifiManager and returns its IPv4 address, either as a
 * raw int or as a dotted string, or returns its SSID without the surrounding quotes.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetWorkUtil {
    public static int getLocalIP(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        //获取当前Wifi连接信息
        WifiInfo wi=wm.getConnectionInfo();
        //获取32位整型IP地址
        int ipAddress=wi.getIpAddress();
        return ipAddress;
    }

    public static String getStringLocalIP(Context context){
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        //获取当前Wifi连接信息
        WifiInfo wi=wm.getConnectionInfo();
        //获取点分十进制字符串型IP地址
        String ip = int2ip(wi.getIpAddress());
        return ip;
    }


    /**
     * 获取当前wifi的名称（去掉首尾引号）
     */
    public static String getSSID(Context context){
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi=wm.getConnectionInfo();
        // Drops the quotes around the SSID when they are present.
        String ssid = wi.getSSID();
        // The length check keeps a lone quote character, which both starts and ends with a quote,
        // from reaching substring(1, 0), which would throw.
        String ip = (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) ? ssid.substring(1, ssid.length() - 1) : ssid;
        return ip;
    }



    public static String int2ip(long ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }
}
