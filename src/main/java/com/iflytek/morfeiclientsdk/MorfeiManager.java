package com.iflytek.morfeiclientsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.iflytek.morfeiclientsdk.network.http.HttpClientFactory;
import com.iflytek.morfeiclientsdk.network.http.MorfeiApi;
import com.iflytek.morfeiclientsdk.push.PushHelper;
import com.iflytek.morfeiclientsdk.smarthome.device.DeviceManager;
import com.iflytek.morfeiclientsdk.home.HomeManager;
import com.iflytek.morfeiclientsdk.room.RoomManager;
import com.iflytek.morfeiclientsdk.scene.SceneManager;
import com.iflytek.morfeiclientsdk.feedback.FeedbackManager;
import com.iflytek.morfeiclientsdk.user.api.UserManager;
import com.iflytek.morfeicommon.internal.request.common.SceneExternalInfo;
import com.iflytek.morfeicommon.util.CommonUtil;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>类描述:morfeiClientSDK控制者角色</p>
 */

public final class MorfeiManager {

    private static final String TAG = MorfeiManager.class.getSimpleName();

    /**
     * 全局application Context(注意传入的context不要直接就是Activity,可能会产生内存泄漏)
     */
    private static Context sContext;

    /**
     * 获取网络请求接口类
     */
    private static MorfeiApi sMorfeiServiceApi;

    /**
     * 默认缓存
     */
    private static boolean sIsCache = true;

    /**
     * 默认输出日志关闭
     */
    private static boolean sIsDebugLog = false;

    private static String mServiceId = null;

    /**
     * 初始化MorfeiManager
     *
     * @param context   全局application Context(注意传入的context不要直接就是Activity,可能会产生内存泄漏)
     * @param listener  全局回调
     * @param iotUserId 可选参数，第一个值传给网络请求层，第二个值为serviceId
     * @return 接口的存在状态
     * 0 成功
     * -1 失败
     */
    public static int init(@NonNull Context context, GMorfeiListener listener, String... iotUserId) {
        sContext = context;
        if (iotUserId != null && iotUserId.length > 0) {
            sMorfeiServiceApi = HttpClientFactory.createServiceWithListener(context,
                    MorfeiApi.class, listener, iotUserId[0]);
            if (iotUserId.length >= 2) {
                mServiceId = iotUserId[1];
            }
        } else {
            sMorfeiServiceApi = HttpClientFactory.createServiceWithListener(context,
                    MorfeiApi.class, listener, null);
        }
        // 用户管理初始化
        UserManager.init(context, mServiceId, sMorfeiServiceApi);
        // 家庭管理初始化
        HomeManager.init(sMorfeiServiceApi);
        // 房间管理初始化
        RoomManager.init(sMorfeiServiceApi);
        // 设备管理初始化
        DeviceManager.init(sMorfeiServiceApi);
        // 场景管理初始化
        SceneManager.init(sMorfeiServiceApi);
        // 意见反馈管理初始化
        FeedbackManager.init(sMorfeiServiceApi);
        return sMorfeiServiceApi == null ? -1 : 0;
    }

    /**
     * 设置是否开启日志，默认关闭
     * 推荐在debug模式下输出日志
     *
     * @param logEnable 是否开启日志
     */
    public static void setLogEnable(boolean logEnable) {
        sIsDebugLog = logEnable;
        DebugLog.showLog(logEnable);
        HttpClientFactory.setLogEnabled(logEnable);
        PushHelper.setTraceEnabled(logEnable);
    }

    /**
     * 设置是否使用缓存，默认使用缓存
     *
     * @param isCache 是否使用缓存
     */
    public static void setLocalCache(boolean isCache) {
        sIsCache = isCache;
    }

    /**
     * 获取短信验证码
     *
     * @param phoneNumber 手机号码
     * @param listener    回调
     */
    public static void getSmsCode(@NonNull String phoneNumber, MorfeiListener listener) {
        UserManager.sendSmsCode(phoneNumber, listener);
    }

    /**
     * 验证短信验证码
     *
     * @param phoneNumber      手机号码
     * @param phoneVerifyCode  短信验证码
     * @param listener         回调接口
     */
    public static void verifySmsCode(@NonNull String phoneNumber, @NonNull String phoneVerifyCode,
                                     MorfeiListener listener) {
        UserManager.verifySmsCode(phoneNumber, phoneVerifyCode, listener);
    }


    /**
     * 注册
     *
     * @param phoneNumber      手机号码
     * @param phoneVerifyCode  短信验证码
     * @param password         用户密码(以MD5形式提交)
     * @param morfeiListener   回调接口
     */
    public static void register(@NonNull String phoneNumber, @NonNull String phoneVerifyCode,
                                @NonNull String password, MorfeiListener morfeiListener) {

        UserManager.register(phoneNumber, phoneVerifyCode, CommonUtil.md5(password), morfeiListener);
    }

    /**
     * 登录，密码以MD5形式提交
     *
     * @param account       账号
     * @param password      密码
     * @param listener      回调接口
     */
    public static void login(@NonNull String account, @NonNull String password,
                             MorfeiListener listener) {
        UserManager.login(account, CommonUtil.md5(password), "android", listener);
    }

    /**
     * 获取accessToken是否过期
     *
     * @param accessToken 爱米云的accessToken
     * @param listener    回调接口
     */
    public static void getAccessTokenValidity(@NonNull String accessToken, MorfeiListener listener) {
        UserManager.refreshToken(accessToken, listener);
    }

    /**
     * 更新爱米云accessToken
     *
     * @param accessToken 爱米云的accessToken
     * @param listener    回调接口
     */
    public static void updateToken(@NonNull String accessToken, MorfeiListener listener) {
    }

    /**
     * 退出
     *
     * @param accessToken 爱米云的accessToken
     * @param listener    回调接口
     */
    public static void logout(@NonNull String accessToken, MorfeiListener listener) {
        UserManager.logout(accessToken, listener);
    }

    /**
     * 检查账号是否存在
     *
     * @param account  账号
     * @param listener 回调接口
     */
    public static void checkUserExist(@NonNull String account, MorfeiListener listener) {
        UserManager.checkUserExist(account, listener);
    }

    /**
     * 获取用户信息
     *
     * @param accessToken 爱米云的accessToken
     * @param listener    回调接口
     */
    public static void getUserInfo(@NonNull String accessToken, MorfeiListener listener) {
        UserManager.getUserInfo(accessToken, listener);
    }

    /**
     * 更新用户信息
     *
     * @param accessToken 爱米云的accessToken
     * @param headerImg   头像
     * @param userInfo    用户信息
     * @param listener    回调接口
     */
    public static void updateUserInfo(@NonNull String accessToken, String headerImg, String userInfo,
                                      MorfeiListener listener) {
        UserManager.updateUserInfo(accessToken, headerImg, userInfo, listener);
    }

    /**
     * 修改用户登录密码
     *
     * @param accessToken 爱米云的accessToken
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param listener    回调接口
     */
    public static void updateUserPsd(@NonNull String accessToken, @NonNull String oldPassword,
                                     @NonNull String newPassword, MorfeiListener listener) {
        UserManager.updateUserPsd(accessToken, CommonUtil.md5(oldPassword), CommonUtil.md5(newPassword), listener);
    }

    /**
     * 重置用户登录密码
     *
     * @param account          账号(手机号)
     * @param password         新密码
     * @param phoneVerifyCode  短信验证码
     * @param listener         回调接口
     */
    public static void forgetUserPsd(@NonNull String account, @NonNull String password,
                                     @NonNull String phoneVerifyCode, MorfeiListener listener) {
        UserManager.forgetPsd(account, CommonUtil.md5(password), phoneVerifyCode, listener);
    }

    /**
     * 获取产品列表
     *
     * @param listener 回调接口
     */
    public static void getMasterProductList(MorfeiListener listener) {
        DeviceManager.getProducts(listener);
    }

    /**
     * 获取该产品下的支持软硬件列表
     *
     * @param listener 回调接口
     */
    public static void getSlaveProductList(MorfeiListener listener) {
        DeviceManager.getSupportedProducts(listener);
    }

    /**
     * 获取该产品下的厂商列表
     *
     * @param listener 回调接口
     */
    public static void getManufacturerList(MorfeiListener listener) {
        DeviceManager.getManufacturers(listener);
    }

    /**
     * 获取已授权设备的具体信息
     *
     * @param authorizeId authorizeId
     * @param listener    回调接口
     */
    public static void getAuthorizedDeviceList(@NonNull String authorizeId, MorfeiListener listener) {
        DeviceManager.getDeviceDetail(authorizeId, listener);
    }

    /**
     * 实时刷新授权设备列表
     *
     * @param listener 回调接口
     */
    public static void refreshAuthorizedDevice(MorfeiListener listener) {
        DeviceManager.refreshAuthorizedDevices(listener);
    }

    /**
     * 取消授权
     *
     * @param appId    取消授权
     * @param listener 回调接口
     */
    public static void unbindManufacturer(@NonNull String appId, MorfeiListener listener) {
        DeviceManager.unbindManufacturer(appId, listener);
    }

    /**
     * 获取智能设备信息
     *
     * @param productId partnerDeviceId
     * @param listener  Object
     */
    public static void getDeviceDetail(@NonNull String productId, MorfeiListener listener) {
        DeviceManager.getDeviceInfo(productId, listener);
    }

    /**
     * 获取智力设备产品介绍
     *
     * @param partnerDeviceId partnerDeviceId
     * @param listener        Object
     */
    public static void getProductDetail(@NonNull String partnerDeviceId, MorfeiListener listener) {
        DeviceManager.getDeviceProduct(partnerDeviceId, listener);
    }

    /**
     * 获取智能设备相关预设语句 使用频率比较高的语句
     *
     * @param partnerDeviceId partnerDeviceId
     * @param listener        Object
     */
    public static void getPhraseList(@NonNull String partnerDeviceId, MorfeiListener listener) {
        DeviceManager.getPhrases(partnerDeviceId, listener);
    }

    /**
     * 查看该智能设备是否被被绑定，并获取绑定智能设备的用户信息
     *
     * @param partnerDeviceInfo partnerDeviceId
     * @param listener          Object
     */
    public static void checkDeviceBind(@NonNull JSONObject partnerDeviceInfo, MorfeiListener listener) {
        DeviceManager.getUserInfo(partnerDeviceInfo, listener);
    }

    /**
     * 为爱米云认证的用户绑定指定的智能设备
     *
     * @param deviceInfo 智能设备认证信息
     * @param listener   Object
     */
    public static void bindDevice(@NonNull JSONObject deviceInfo, MorfeiListener listener) {
        DeviceManager.bindDevice(deviceInfo, listener);
    }

    /**
     * 将指定的智能设备及关联关系删除
     *
     * @param deviceId 智能设备ID
     * @param listener Object
     */
    public static void unbindDevice(@NonNull String deviceId, MorfeiListener listener) {
        DeviceManager.unbindDevice(deviceId, listener);
    }

    /**
     * 获取该用户已绑定的所有智能设备或指定的智能设备状态
     *
     * @param listener Object
     * @param deviceIds ids
     */
    public static void getBindDeviceList(MorfeiListener listener, @NonNull String... deviceIds) {
        DeviceManager.getDevicesByIds(listener, deviceIds);
    }

    /**
     * 获取该用户的智能设备人性化意图开关属性
     *
     * @param deviceId 智能设备ID
     * @param listener 回调接口
     */
    public static void getDeviceOption(@NonNull String deviceId, MorfeiListener listener) {
        DeviceManager.getDeviceOption(deviceId, listener);
    }

    /**
     * 修改该智能设备人性化意图开关属性
     *
     * @param deviceId 智能设备ID
     * @param option   语义智能开关
     * @param listener 回调接口
     */
    public static void updateDeviceOption(@NonNull String deviceId, @NonNull Map<String, Object> option,
                                          MorfeiListener listener) {
        DeviceManager.updateDeviceOption(deviceId, option, listener);
    }

    /**
     * 获取智能设备的状态值，可以是其中某几个属性或全部属性值，获取方式为"sync"
     *
     * @param deviceId         智能设备ID
     * @param listener         回调接口
     * @param intelligentAttr1 智能设备的属性名称
     */
    public static void getDeviceState(@NonNull String deviceId, MorfeiListener listener,
                                      String... intelligentAttr1) {
        getDeviceState(deviceId, "sync", listener, intelligentAttr1);
    }

    /**
     * 获取智能设备的状态值，可以是其中某几个属性或全部属性值
     *
     * @param deviceId         智能设备ID
     * @param getWay           获取方式
     * @param listener         回调接口
     * @param intelligentAttr1 智能设备的属性名称
     */
    public static void getDeviceState(@NonNull String deviceId, @NonNull String getWay,
                                      MorfeiListener listener,
                                      String... intelligentAttr1) {
        DeviceManager.getDeviceState(deviceId, getWay, listener, intelligentAttr1);
    }

    /**
     * 下发智能设备的控制指令
     *
     * @param deviceId      智能设备ID
     * @param intelligentAttr 智能设备的属性名称
     * @param listener      回调接口
     */
    public static void deviceControlCommand(String deviceId,
                                            JSONObject intelligentAttr, MorfeiListener listener) {
        DeviceManager.setDeviceState(deviceId, intelligentAttr, listener);
    }

    /**
     * 获取我的智能设备的统计信息
     *
     * @param listener 回调接口
     */
    public static void getDeviceStatisticsInfo(MorfeiListener listener) {
        DeviceManager.getDeviceStatistics(listener);
    }

    /**
     * 添加指定设备
     *
     * @param homeId   家庭ID
     * @param deviceId 集成厂商的设备ID
     * @param listener 回调接口
     */
    public static void discoveryDevice(String homeId, String deviceId, MorfeiListener listener) {

        DeviceManager.discoverDevice(homeId, "single", deviceId, listener);
    }

    /**
     * 添加网关下级设备
     *
     * @param deviceId 网关设备ID
     * @param nodes    集成厂商设备信息
     * @param listener 回调接口
     */
    public static void bindGatewayDevice(String deviceId, List<HashMap<String, String>> nodes, MorfeiListener listener) {
        DeviceManager.bindGatewayDevices(deviceId, nodes, listener);
    }

    /**
     * 获取该用户的家庭列表
     *
     * @param listener 回调接口
     */
    public static void getHomeList(MorfeiListener listener) {
        HomeManager.getHomes(listener);
    }


    /**
     * 选择指定的家庭为用户默认的家庭
     *
     * @param homeId   家庭的唯一标识
     * @param listener 回调接口
     */
    public static void switchHome(@NonNull String homeId, MorfeiListener listener) {
        HomeManager.switchHome(homeId, listener);
    }

    /**
     * 创建家庭
     *
     * @param name     家庭的名称
     * @param address  家庭的地址
     * @param listener 回调接口
     */
    public static void addHome(
            @NonNull String name, String address, MorfeiListener listener) {
        HomeManager.getHomeDetail(name, address, listener);
    }

    /**
     * 编辑指定的家庭
     *
     * @param favorite 是否为默认家庭
     * @param startHot 星级
     * @param name     名称
     * @param home     家庭的唯一标识
     * @param listener 回调接口
     */
    public static void updateHome(@NonNull String favorite, @NonNull String startHot,
                                  @NonNull String name, @NonNull String home,
                                  MorfeiListener listener, String... address) {
        HomeManager.getHomeRoomDevices(favorite,
                startHot, name, home, listener, address);
    }

    /**
     * 删除指定的家庭
     *
     * @param homeId   家庭的唯一标识
     * @param listener 回调接口
     */
    public static void deleteHome(@NonNull String homeId, MorfeiListener listener) {
        HomeManager.deleteHome(homeId, listener);
    }

    /**
     * 获取该家庭下的所有房间
     *
     * @param homeId   家庭的ID
     * @param listener 回调接口
     */
    public static void getRoomList(@NonNull String homeId, MorfeiListener listener) {
        RoomManager.getRooms(homeId, listener);
    }


    /**
     * 删除指定房间
     *
     * @param homeId   家庭的ID
     * @param listener 回调接口
     * @param roomId   房间ID
     */
    public static void deleteRooms(@NonNull String homeId, MorfeiListener listener,
                                   @NonNull String... roomId) {
        RoomManager.deleteRooms(homeId, listener, roomId);
    }

    /**
     * 新建房间
     *
     * @param name     房间名字
     * @param roomIcon 房间图标ID
     * @param listener 回调接口
     * @param devices  房间中挂载的设备
     */
    public static void addRoom(@NonNull String name, @NonNull String roomIcon,
                               MorfeiListener listener, String... devices) {
        RoomManager.createRoom(name, roomIcon, listener, devices);
    }

    /**
     * 编辑指定的房间
     *
     * @param name     房间名字
     * @param roomIcon 房间图标ID
     * @param roomId   房间ID
     * @param listener 回调接口
     * @param devices  房间中挂载的设备
     */
    public static void updateRoom(@NonNull String name, @NonNull String roomIcon,
                                  @NonNull String roomId, MorfeiListener listener,
                                  String... devices) {
        RoomManager.updateRoom(name, roomIcon, roomId, listener, devices);
    }

    /**
     * 添加指定指定房间下的设备
     *
     * @param homeId   家庭ID
     * @param roomId   房间ID
     * @param deviceId 设备ID
     * @param listener 回调接口
     */
    public static void updateRoomDevice(@NonNull String homeId, @NonNull String roomId, @NonNull String deviceId,
                                        MorfeiListener listener) {
        RoomManager.updateRoomDevice(homeId, roomId, deviceId, listener);
    }

    /**
     * 查询指定房间下的设备真实状态
     *
     * @param roomId   房间ID
     * @param listener 回调接口
     */
    public static void getRoomDeviceStateList(@NonNull String homeId, @NonNull String roomId,
                                              @NonNull String deviceId, MorfeiListener listener,
                                              String... devices) {
        DeviceManager.getRoomAndDevices(homeId, roomId, deviceId, listener, devices);
    }

    /**
     * 查询指定房间下的设备缓存状态
     *
     * @param roomId   房间ID
     * @param listener 回调接口
     */
    public static void getRoomAndDeviceStateList(@NonNull String homeId, @NonNull String roomId,
                                                 MorfeiListener listener,
                                                 String... devices) {
        DeviceManager.getHomeAndRoomAndDevices(homeId, roomId, listener, devices);
    }

    /**
     * 获取家庭可绑定设备列表
     *
     * @param homeId    家庭ID
     * @param deviceIds 设备ID
     * @param listener  回调接口
     */
    public static void getHomeBingDeviceList(String homeId, String deviceIds, MorfeiListener listener) {
        DeviceManager.getHomeBindDevices(homeId, deviceIds, listener);
    }

    public static void getHomeAndRoomAndDeviceStateList(String roomId, MorfeiListener listener) {

    }


    /**
     * 获取该用户的全部场景集合
     *
     * @param listener 回调接口
     */
    public static void getSceneList(MorfeiListener listener) {
        SceneManager.getScenes(listener);
    }

    /**
     * 创建场景
     *
     * @param sceneExternalInfo sceneInfo
     * @param listener          回调接口
     */
    public static void addScene(@NonNull SceneExternalInfo sceneExternalInfo,
                                MorfeiListener listener) {
        SceneManager.createScene(sceneExternalInfo, listener);
    }

    /**
     * 获取指定的场景信息
     *
     * @param sceneId  sceneInfo
     * @param listener 回调接口
     */
    public static void getSceneDetial(@NonNull String sceneId, MorfeiListener listener) {
        SceneManager.getScene(sceneId, listener);
    }

    /**
     * 更新指定场景的信息
     *
     * @param sceneId  sceneInfo
     * @param listener 回调接口
     */
    public static void updateScene(@NonNull String sceneId, @NonNull SceneExternalInfo sceneUserInfo,
                                   MorfeiListener listener) {
        SceneManager.updateScene(sceneId, sceneUserInfo, listener);
    }

    /**
     * 删除指定的场景
     *
     * @param sceneId  sceneInfo
     * @param listener 回调接口
     */
    public static void deleteScene(@NonNull String sceneId, MorfeiListener listener) {
        SceneManager.deleteScene(sceneId, listener);
    }


    /**
     * 获取问题类目列表
     *
     * @param listener 回调接口
     */
    public static void getProblemCategory(MorfeiListener listener) {
        FeedbackManager.getProblemCategories(listener);
    }

    /**
     * 问题反馈提交
     *
     * @param content       内容
     * @param contactDetail 联系方式
     * @param parentCode    父级标识
     * @param listener      回调接口
     */
    public static void feedBackProblem(@NonNull String content, String contactDetail,
                                       String parentCode, MorfeiListener listener) {
        FeedbackManager.feedbackProblem(content, contactDetail, parentCode, listener);
    }

    /**
     * 获取新版本
     *
     * @param version  版本
     * @param listener 回调接口
     */
    public static void getUpdatedAPK(@NonNull String version, MorfeiListener listener) {
        FeedbackManager.getApkInfo("android",
                "morfei", version, listener);
    }

    /**
     * 问题反馈显示图片上传
     *
     * @param fileId   文件ID
     * @param bitmap   图片bitmap
     * @param listener 回调接口
     */
    public static void uploadPicture(@NonNull String fileId, @NonNull Bitmap bitmap, MorfeiListener listener) {
        FeedbackManager.uploadPicture(fileId, bitmap, listener);
    }
}
