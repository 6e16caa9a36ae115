/*
 * Holds the client's fixed values in one place: storage paths, UI text, storage keys, Bluetooth
 * UUIDs, status codes, request codes and small option keys. Every member is a public static final
 * field, so callers read them directly and nothing here changes at run time. The three path fields
 * are computed once, when the class is first loaded, from the external storage directory at that
 * moment.
 */
package com.iflytek.morfeiclient.constant;

import android.os.Environment;

public class MorfeiClientConstant {
    // 创建日志目录
    public static final String CRASH_LOG_DIR = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/MorfeiClient/crash/";
    /**
     * Ends with a slash, so a file name can be appended directly, as the next field does.
     */
    public static final String SDCARD_MORFEI_CFG_DIR = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/MorfeiClient/cfg/";
    /**
     * Plain concatenation with no separator added: a storage root of /sdcard gives
     * /sdcard/MorfeiClient/cfg/morfei_client.cfg.
     */
    public static final String SDCARD_MORFEI_CFG_PATH = SDCARD_MORFEI_CFG_DIR
            + "morfei_client.cfg";
    /**
     * EventBus 的 tag
     */
    public final static String EVENTBUS_TAG = "tag";
    /**
     * 智能家居
     */
    public final static String REPLACE_STRING = "一 一";
    public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
    public static final boolean BUGLY_DEBUG = false;
    // 输出相关值
    public static final String TRUE = "true";
    /**
     * User-facing text is kept as literal strings rather than Android resources, so it does not
     * change with the device language.
     */
    public static final String TIPS = "提示";
    public static final String SAVE = "保存";
    public static final String ENSURE = "确定";
    public static final String CANCLE = "取消";
    public static final String CONNECT = "已连接";
    public static final String DISCONNECT = "未连接";
    public static final String VERSION = "版本 ";
    public static final String OF = "的";
    public static final String ERRORCODE = "30007";
    // 存储数据
    public static final String SSID = "SSID";
    public static final String DID = "DID";
    public static final String LOCALIP = "LocalIP";
    public static final String ROOMNAME = "ROOMNAME";
    public static final String ROOMID = "ROOMID";
    public static final String NAME = "NAME";
    public static final String PASSSWORD = "Password";
    public static final String FAMILYID = "FAMILYID";
    public static final String PHONENUMBER = "PHONENUMBER";

    public static final String BIND_DID = "BINDID";

    // 存储转Map
    public static final String RESULT_DATA = "RESULT_DATA";

    // uuid对应的字段值

    public static final String UUID_ADV_SERVER = "0000ffe3-0000-1000-8000-00805f9b34fb";
    /**
     * The write and read characteristic UUIDs are full 128-bit lowercase strings that differ from
     * the service UUID only in their first group.
     */
    public static final String UUID_CHARWRITE = "0000ffe1-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARREAD = "0000ffe2-0000-1000-8000-00805f9b34fb";

    // 蓝牙通知相关
    public static final int BLE_WRITE_FAIL = 501;
    /**
     * The Bluetooth failure codes 501 to 504 lie outside every other numeric value in this class,
     * so they cannot be mistaken for one of them.
     */
    public static final int BLE_NOTIFY_FAIL = 502;
    public static final int BLE_DISCONNECTED = 503;
    public static final int BLE_CONNECTFAIL = 504;

    // 各种请求码
    public static final int REQUEST_CODE_ONE = 101;
    /**
     * Request codes run 101 to 106 with no gaps, and RESULT_CODE takes 103 inside that run, so
     * each value is distinct.
     */
    public static final int REQUEST_CODE_TWO = 102;
    public static final int RESULT_CODE = 103;
    public static final int REQUEST_CODE_FOUR = 104;
    public static final int REQUEST_CODE_FIVE = 105;
    public static final int REQUEST_CODE_SIX = 106;

    // 智能家居viewcontroller数据
    public static final String VC_FAMILY_ID = "VC_FAMILY_ID";
    public static final String VC_TITLE = "VC_TITLE";
    public static final String VC_BACKGROUND = "VC_BACKGROUND";

    // 弹窗
    public static final String tip1 = "请输入场景名称";
    public static final String tip2 = "请输入触发时间";
    public static final String tip3 = "请输入重复时间";
    public static final String tip4 = "请选择执行设备";
    public static final String tip5 = "请选择触发设备";
    public static final String tip6 = "请完善触发设备状态";
    public static final String tip7 = "请完善执行设备状态";
    public static final String tip8 = "确定删除场景";
    public static final String dialog_tips = "确定放弃本次操作吗？";
    public static final String tip9 = "请输入语音指令";

    // 语音接口选择
    public static final String MFPARCELABLE = "mfParcelable";
    public static final String AIUI = "aiui";

    public static final String SERVIVE = "service";
    public static final String SCREEN = "screen";
    public static final String INTERACTIVE = "Interactive";
    public static final String AVATAR = "avatar";
    public static final String AIUIDURATION = "aiuiDuration";
    public static final String VALUE_NAME = "name";
    public static final String VALUE_UID = "uid";

    //wifi连接状态
    public static final String STATE = "connected";
    /**
     * Values overlap across groups: WIFI_CONNECTED, MF_CARD and KEY_ONE are all 1, so a number
     * only has meaning when compared within its own group.
     */
    public static final int WIFI_CONNECTED = 1;
    public static final int BLUETOOTH_CONNECTED = 3;
    public static final int CAN_NOT_SCAN_MF = 4;
    public static final int BLUETOOTH_NOT_FOUND = 201;
    /**
     * Same number as BluetoothAdapter.STATE_ON, which is 12.
     */
    public static final int BLUETOOTH_SWITCH_ON = 12;

    public static final String FAMILY_BG1 = "familyBg1";
    public static final String FAMILY_BG2 = "familyBg2";
    public static final String FAMILY_BG3 = "familyBg3";

    public static final int MF_CARD = 1;
    public static final int MF_SCREEN = 2;

    public static final String ONESHOT = "oneshot";

    public static final String OUTPUT = "output";

    public static final int KEY_ONE = 1;
    public static final int KEY_TWO = 2;

}
