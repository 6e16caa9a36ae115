/*
 * Shared constants: storage keys, message field names, feature and action names, network-flow
 * results, and aliases of MorfeiType values. The String and int fields are compile-time constants,
 * so Java copies their values into the classes that use them. Those classes must be recompiled
 * after a value changes. Several values repeat under different names, so changing one does not
 * change the other.
 */
package com.iflytek.morfeicommon;

public class MorfeiConstant {

    public static final String GLOBAL_SP_NAME = "morfeiclient";

    /**
     * These values equal their own field names, unlike the lowercase and camelCase keys that
     * follow.
     */
    public static final String KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN";
    public static final String KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN";
    public static final String KEY_LAST_ACCOUNT = "KEY_LAST_ACCOUNT";

    public static final String KEY_UID = "uid";
    public static final String KEY_PRODUCT_KEY = "product_key";
    public static final String KEY_DEVICE_NAME = "device_name";
    public static final String KEY_DATA = "data";
    public static final String KEY_CODE = "code";
    public static final String KEY_MESSAGE_ID = "messageId";
    public static final String KEY_VERSION = "version";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_DEVICE_ID = "ro.iflytek.device_id";
    public static final String KEY_SECURITY = "security";
    public static final String KEY_PASSWORD = "password";

    //扫描设备
    public static final String KEY_SSID = "ssid";
    public static final String KEY_DEVICE = "device";
    public static final String KEY_MAC = "mac";
    public static final String KEY_IP = "ip";

    /**
     * The field name and its value differ, so search for aiuiDuration to find uses by value.
     */
    public static final String KEY_DURATION = "aiuiDuration";

    /**
     * Same text as ATTRIBUTE_NAME. Likewise KEY_UID and ATTRIBUTE_UID both hold uid, and
     * KEY_INTERACTIVE and ATTRIBUTE_INTERACTIVE both hold interactive.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_DID = "did";
    public static final String KEY_IMAGE = "image";

    public static final String KEY_INTERACTIVE = "interactive";

    /**
     * Holds the four-letter text NULL, not a null reference, so test it with equals rather than
     * with == null.
     */
    public static final String DEFAULT_NULL = "NULL";

    public static final String TYPE_ALL = "all";
    public static final String TYPE_MASTER= "master";
    public static final String TYPE_SLAVE = "slave";


    //api
    public static final String RESPONSE_SYNC = "sync";
    public static final String RESPONSE_ASYNC = "async";
    /**
     * A String, so versions compare as text: 1.0 and 1.00 are not equal.
     */
    public static final String VALUE_VERSION = "1.0";

    //cmd
    public static final MorfeiType LOGOUT = MorfeiType.LOGOUT;
    /**
     * These fields refer to the enum constants themselves, so == against a MorfeiType value works.
     * Being fields rather than enum constants, they cannot serve as switch case labels.
     * DEVICE_BIND and DEVICE_UNBIND have no alias here.
     */
    public static final MorfeiType UPDATE_USER_PSD = MorfeiType.UPDATE_USER_PSD;
    public static final MorfeiType FORGET_USER_PSD = MorfeiType.FORGET_USER_PSD;
    public static final MorfeiType FEEDBACK_PROBLEM = MorfeiType.FEEDBACK_PROBLEM;
    public static final MorfeiType DELETE_HOME = MorfeiType.DELETE_HOME;
    public static final MorfeiType SWITCH_HOME = MorfeiType.SWITCH_HOME;
    public static final MorfeiType DELETE_SCENE = MorfeiType.DELETE_SCENE;
    public static final MorfeiType DELETE_ROOM = MorfeiType.DELETE_ROOM;
    public static final MorfeiType DEVICE_COMMAND = MorfeiType.DEVICE_COMMAND;
    public static final MorfeiType UPDATE_ROOM_DEVICE = MorfeiType.UPDATE_ROOM_DEVICE;
    public static final MorfeiType UPDATE_DEVICE_OPTION = MorfeiType.UPDATE_DEVICE_OPTION;
    public static final MorfeiType UNBIND_DEVICE = MorfeiType.UNBIND_DEVICE;
    public static final MorfeiType UNBIND_MANUFACTURER = MorfeiType.UNBIND_MANUFACTURER;
    public static final MorfeiType REFRESH_AUTHORIZED_DEVICE = MorfeiType.REFRESH_AUTHORIZED_DEVICE;
    public static final MorfeiType USER_EXIST = MorfeiType.USER_EXIST;
    public static final MorfeiType DISCOVERY_DEVICE = MorfeiType.DISCOVERY_DEVICE;
    public static final MorfeiType BIND_GATEWAY_DEVICE = MorfeiType.BIND_GATEWAY_DEVICE;

    //service|event|state
    public static final String FEATURE_SERVICE = "service";
    public static final String FEATURE_EVENT = "event";
    public static final String FEATURE_STATE = "state";

    //attribute
    public static final String ATTRIBUTE_APPID = "appid";
    public static final String ATTRIBUTE_UID = "uid";
    public static final String ATTRIBUTE_BLUETOOTH_MAC = "bluetoothMac";
    public static final String ATTRIBUTE_BLUETOOTH_NAME = "bluetoothName";
    public static final String ATTRIBUTE_WIFI_MAC = "wifiMac";
    public static final String ATTRIBUTE_WIFI_NAME = "wifiName";

    //遥控器道具服务交互字段
    public static final String ATTRIBUTE_WAKEUP = "wakeup";
    public static final String ATTRIBUTE_BLUETOOTH_SWITCH = "bluetoothSwitch";
    public static final String ATTRIBUTE_BLUETOOTH_SCAN = "bluetoothScan";
    public static final String ATTRIBUTE_BLUETOOTH_STOP_SCAN = "bluetoothStopScan";
    public static final String ATTRIBUTE_BLUETOOTH_SCAN_FINISH = "bluetoothScanFinish";
    public static final String ATTRIBUTE_BLUETOOTH_DISCONNECT = "bluetoothDisConnect";
    public static final String ATTRIBUTE_VOLUME = "volume";
    public static final String ATTRIBUTE_INTERACTIVE = "interactive";
    public static final String ATTRIBUTE_BLUETOOTH_CONNECT = "bluetoothConnect";
    public static final String ATTRIBUTE_BLUETOOTH_CONNECTION = "bluetoothConnection";
    public static final String ATTRIBUTE_BLUETOOTH_CONNECTIVITY = "bluetoothConnectivity";
    /**
     * The value is connectivity with no wifi prefix, while the Bluetooth counterpart holds
     * bluetoothConnectivity.
     */
    public static final String ATTRIBUTE_WIFI_CONNECTIVITY = "connectivity";
    public static final String ATTRIBUTE_TYPE = "type";
    public static final String ATTRIBUTE_NAME = "name";

    public static final String ACTION_REPORTED = "reported";
    public static final String ACTION_DESIRED = "desired";
    public static final String ACTION_DELTA = "delta";
    /**
     * The field is spelled ACTION_INTPUT but holds input, and ACTION_PROCESS holds progress, so
     * search by value as well as by name.
     */
    public static final String ACTION_INTPUT = "input";
    public static final String ACTION_OUTPUT = "output";
    public static final String ACTION_PROCESS = "progress";

    public static final String SINGLE = "single";

    //network 流程返回值
    public static final int VALUE_NETWORK_BIND_CONNECT = 1;//配网完成返回1，代表可以绑定
    /**
     * Values 1 to 3 also belong to ErrorCode.CONNECTING, CONNECT_START and DEVICE_ID_REV_SUCCESS,
     * so a bare int does not tell which set it comes from.
     */
    public static final int VALUE_NETWORK_RECONNECT = 2;//配网完成返回2，代表需要重连网络
    public static final int VALUE_NETWORK_BIND_UID = 3;//账号绑定成功提示重启设备
}
