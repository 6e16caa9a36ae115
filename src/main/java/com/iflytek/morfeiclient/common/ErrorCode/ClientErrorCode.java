/*
 * Integer error codes from 30000 to 30006 for client-side failures while enabling wifi, scanning,
 * connecting, verifying and receiving data, each described by the comment above it.
 */
package com.iflytek.morfeiclient.common.ErrorCode;

public class ClientErrorCode {

    //没能启用wifi成功
    public static final int ERROR_OPEN_WIFI_FAILED = 30000;
    //扫描不到设备
    public static final int ERROR_COULDN_SCAN = 30001;
    //ssid或密码错误
    public static final int ERROR_SSID_PSD = 30002;
    //连接失败
    public static final int ERROR_CONNECT_FAILED = 30003;
    //验证失败
    public static final int ERROR_VERIFY_FAILED = 30004;
    //连接超时
    public static final int ERROR_CONNECT_TIMEOUT = 30005;
    //接受数据超时
    public static final int ERROR_REV_TIMEOUT = 30006;
}
