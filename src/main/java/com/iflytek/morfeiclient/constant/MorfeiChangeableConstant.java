package com.iflytek.morfeiclient.constant;

/**
 * 经常改动的常量在这里
 */
public class MorfeiChangeableConstant {

    /**
     * 是否登录和是否从云端获取设备列表
     */
    public static boolean isGetUpdate = false;

    /**
     * 改变 fragment
     */
    public static boolean isFragmentChange = false;
    /**
     * 改变 mine fragment
     */
    public static boolean isMineFragmentChange = false;
    /**
     * 改变 voice fragment 重置时间
     */
    public static boolean isVoiceFragmentChange = false;
    /**
     * 定时器刷新
     */
    public static boolean isRefresh = false;

    /**
     * item 可否点击
     */
    public static boolean isItemClickable = true;
    /**
     * 蓝牙是否连接
     */
    public static boolean haveConnected = false;
    /**
     * 刷新recycler view
     */
    public static boolean isSmartHomeChange = false;

    /**
     * Plain public static field shared by every class; it starts at 0, has no synchronization, and
     * nothing here bounds or resets it.
     */
    public static int chargedDeviceNum = 0;

    /**
     * 是否开启,smart homeRefreshLayout刷新动作
     */
    public static boolean isRefreshLayoutLoad = false;
    /**
     * 数量
     */
    public static volatile boolean isCount = false;

    /**
     * 第一次点击
     */
    public static boolean isBaofengClick = true;


}
