package com.iflytek.morfeicommon;

/**
 * Integer result codes. 0 is success and 1 to 3 are progress states. 200xx and 201xx are
 * client-side errors, 300xx are Wi-Fi provisioning errors, and 10xxx are mapped from server
 * replies.
 */
public class ErrorCode {
    /**
     * These three are not errors. A check like code != SUCCESS would treat them as failures.
     */
    public static final int CONNECTING = 1;
    public static final int CONNECT_START = 2;
    public static final int DEVICE_ID_REV_SUCCESS = 3;
    //默认表示操作成功
    public static final int SUCCESS = 0;

    //socket超时
    public static final int ERROR_MC_SOCKET_TIMEOUT = 20001;

    //未知异常
    public static final int ERROR_MC_CONNECET_EXCEPTION = 20002;

    //socket Exception
    public static final int ERROR_MC_UNKNOWN_HOST = 20003;

    //UNKNOWN_SERVICE
    public static final int ERROR_MC_UNKNOWN_SERVICE = 20004;

    //没有网络
    public static final int ERROR_MC_NOT_NETWORK = 20005;
    //网络请求不能在UI线程上
    public static final int ERROR_MC_NETWORK_ON_MAIN_THREAD = 20006;

    //返回服务结果解析异常
    public static final int ERROR_MC_RUNTIME_EXCEPTION = 20007;

    //其他video正在请求中
    public static final int ERROR_MC_REQUEST_CANCEL = 20008;

    //返回结果数据库操作错误
    public static final int ERROR_MC_LOCAL_DB = 20009;

    //请求参数异常
    public static final int ERROR_MC_INVALID_PARAM = 20010;

    //推送未开启
    public static final int ERROR_MC_PUSH_NOT_OPEND = 20011;

    //解析data中的json失败
    public static final int ERROR_MC_JSON_EXCEPTION = 20012;

    //刷新缓存 查找本地数据库的数据不一致
    public static final int ERROR_MC_LOCAL_CACHE_REFRESH = 20013;

    //账号已经绑定过设备
    public static final int ERROR_MC_BING_FAIL = 20014;

    //其他账号已经绑定此设备
    public static final int ERROR_MC_BING_OTHER_USER = 20015;

    //UID为空
    public static final int ERROR_MC_LOCAL_USER_NULL = 20101;

    //Home为空
    public static final int ERROR_MC_LOCAL_HOME_NULL = 20111;

    //本地HOME缓存与新拉取数据不一致
    public static final int ERROR_MC_LOCAL_USER_HOME_NULL = 20112;

    //本地设备room缓存为空
    public static final int ERROR_MC_LOCAL_ROOM_NULL = 20121;

    //本地设备room所在HOME缓存为空
    public static final int ERROR_MC_LOCAL_ROOM_IN_HOME_NULL = 20122;

    //本地uid与home_uid房间缓存不一致
    public static final int ERROR_MC_LOCAL__USER_ROOM = 20123;

    //未找到wifi设备(网络错误，设备异常)
    public static final int ERROR_COULDN_SCAN = 30001;

    //密码错误 可能是wifi密码 或者远程设备配网信息错误
    public static final int ERROR_SSID_PSD = 30002;

    //绑定失败
    public static final int ERROR_VERIFY_FAILED = 30004;

    //打开wifi失败
    public static final int ERROR_OPEN_WIFI_FAILED = 30000;
    //连接失败
    public static final int ERROR_CONNECT_FAILED = 30003;
    //连接超时
    public static final int ERROR_CONNECT_TIMEOUT = 30005;
    //接收客户端连接包超时
    public static final int ERROR_REV_TIMEOUT = 30006;
    //未扫描到wifi设备
    public static final int ERROR_SCAN_FAIL = 30007;
    //不是设备发送的包
    public static final int ERROR_NOT_DEVICE = 30012;
    //连接被中断
    public static final int ERROR_CONNECT_CANCEL = 30011;

    //读取返回的body失败
    public static final int ERROR_MS_READ_BODY_FAILED = 10003;
    //json解析错误
    public static final int ERROR_MS_DECODE_FAILED = 10004;
    //服务器返回未登录
    public static final int ERROR_MS_UNAUTHORIZED = 10005;
    //服务器创建失败
    public static final int ERROR_MS_CREATED_FAILED = 10011;
    //服务器未找到
    public static final int ERROR_MS_NOT_FOUND = 10012;
    //服务器返回信息Access token expired
    public static final int ERROR_MS_EXPIRED = 10101;
    //服务器返回信息User name and password did not matched. Try again
    public static final int ERROR_MS_NOT_MATCH = 10102;
    //服务器返回信息Too soon. Wait a few seconds and try again.
    public static final int ERROR_MS_TOO_SOON = 10103;
    //服务器返回信息Too many requests have been made
    public static final int ERROR_MS_TOO_MANY = 10104;
    //服务器返回信息Old password is wrong.
    public static final int ERROR_MS_WRONG_PASSWORD = 10105;
    //服务器返回信息Refresh_token invalid expired
    public static final int ERROR_MS_REFRESH_INVALID = 10106;
    //服务器返回信息name already exists.
    public static final int ERROR_MS_NAME_DUPLICATED = 10107;
    //服务器返回信息Access token is null.
    public static final int ERROR_MS_TOKEN_OUT_DATA = 10118;
    //服务器返回信息Refresh token is null
    public static final int ERROR_MS_REFRESH_TOKEN_OUT_DATA = 10119;
    //服务器返回信息不存在该权限
    public static final int ERROR_MS_NO_PERMISSION = 10201;
    //服务器返回信息设备已经被别人绑定
    public static final int ERROR_MSDEVICE_BOUND_BY_SOMEONE_ELSE = 10202;
    //服务器返回信息设备您已经是主人
    public static final int ERROR_MSDEVICE_BOUND_YOURSELF = 10203;
    //HOME NAME已经存在
    public static final int ERROR_MS_HOME_NAME_EXIST = 10301;
    //room已经存在
    public static final int ERROR_MS_ROOM_EXIST = 10302;
    //scene已经存在
    public static final int ERROR_MS_SCENE_EXIST = 10401;
    //服务器返回信息Resource not found.
    public static final int ERROR_MS_RESOURCE_NOT_EXIST = 10012;
}
