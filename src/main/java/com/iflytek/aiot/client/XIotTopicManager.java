/*
 * Builds MQTT topic strings for one device held by a process-wide singleton. init stores the
 * device, generate asks a per-type topic class for a template for the sub type and fills in the
 * device's product key and device id, and the two list methods call generate for fixed sets of
 * type and sub type pairs. Each of these three methods returns null when no non-empty device has
 * been set.
 */
package com.iflytek.aiot.client;

import com.iflytek.aiot.client.util.Logger;
import com.iflytek.aiot.client.model.device.XIotDevice;
import com.iflytek.aiot.client.model.topic.ITopic;
import com.iflytek.aiot.client.model.topic.event.EventTopic;
import com.iflytek.aiot.client.model.topic.online.OnlineTopic;
import com.iflytek.aiot.client.model.topic.ota.OtaTopic;
import com.iflytek.aiot.client.model.topic.service.ServiceTopic;
import com.iflytek.aiot.client.model.topic.shadow.ShadowTopic;

import java.util.ArrayList;

/**
 * 主题管理类
 */
public class XIotTopicManager {
    private static final String TAG = "XIotTopicManager";
    private static XIotTopicManager instance;
    private XIotDevice mDevice;

    /**
     * 构造函数
     */
    private XIotTopicManager() {
    }

    /**
     * XIotTopicManager初始化
     * @param device Iot设备
     */
    public void init(XIotDevice device) {
        // An empty device is ignored and any device set earlier is kept; the argument itself must
        // not be null, since isNullOrEmpty is called on it.
        if (!device.isNullOrEmpty()) {
            mDevice = device;
        }
    }

    /**
     * 产生Topic
     * @param type    控制类型
     * @param subType 子控制类型
     * @return 根据控制类型和子控制类型产生的Topic
     */
    public String generate(ITopic.Type type, ITopic.ISubType subType) {
        String topic = null;
        Logger.logDebug(TAG, "Topic Type：" + type + ", SubType: " + subType);
        // Both checks return null before any template is built, so callers must handle a null
        // topic.
        if (mDevice == null) {
            Logger.logError(TAG, "Device is null or empty");
            return topic;
        }
        if (mDevice.isNullOrEmpty()) {
            Logger.logError(TAG, "Device is null or empty");
            return topic;
        }
        // Each case builds a fresh topic object and takes its template for the sub type; the
        // callers in this class always pair a type with a sub type from the matching class, such
        // as SHADOW with ShadowTopic.Type.DELTA.
        switch (type) {
            case SHADOW:
                ShadowTopic shadowTopic = new ShadowTopic();
                topic = shadowTopic.generate(subType);
                break;
            case SERVICE:
                ServiceTopic serviceTopic = new ServiceTopic();
                topic = serviceTopic.generate(subType);
                break;
            case OTA:
                OtaTopic otaTopic = new OtaTopic();
                topic = otaTopic.generate(subType);
                break;
            case EVENT:
                EventTopic eventTopic = new EventTopic();
                topic = eventTopic.generate(subType);
                break;
            case ONLINE:
                OnlineTopic onlineTopic = new OnlineTopic();
                topic = onlineTopic.generate(subType);
                break;
            default:
                break;
        }
        // The template's first two format specifiers receive the product key and then the device
        // id; for example, a template such as "%s/%s/x" with product key pk1 and device id d1
        // gives "pk1/d1/x".
        topic = String.format(topic, mDevice.getProductKey(), mDevice.getDeviceID());
        return topic;
    }

    /**
     * 生成全部需要订阅的Topic
     * @return 全部需要订阅的Topic组成的ArrayList
     */
    public ArrayList<String> generateAllSubscribeTopic() {
        Logger.logError(TAG, "Generate all topics need subscribe");
        ArrayList<String> list = new ArrayList<>();

        // Returns null, not an empty list, when no device is set.
        if (mDevice == null || mDevice.isNullOrEmpty()) {
            Logger.logError(TAG, "Device is null or empty");
            return null;
        }

        // 影子下行响应
        String shadowAccepted = generate(ITopic.Type.SHADOW, ShadowTopic.Type.ACCEPTED);
        // The list ends up with exactly four topics in this order: shadow accepted, rejected and
        // delta, then OTA update; upstream topics such as shadow update are left out.
        list.add(shadowAccepted);

        // 影子下行拒绝响应
        String shadowRejected = generate(ITopic.Type.SHADOW, ShadowTopic.Type.REJECTED);
        list.add(shadowRejected);

        // 影子下行变更响应
        String shadowDelta = generate(ITopic.Type.SHADOW, ShadowTopic.Type.DELTA);
        list.add(shadowDelta);

        // 获取OTA升级信息
        String otaUpdate = generate(ITopic.Type.OTA, OtaTopic.Type.UPDATE);
        list.add(otaUpdate);
        return list;
    }

    /**
     * 生成所有Topic
     * @return 所有Topic组成的数组
     * @deprecated 改用{@link XIotTopicManager#generateAllSubscribeTopic()}
     */

    @Deprecated
    public String[] generateAllTopic() {
        // This older variant returns eleven topics as an array, including upstream ones such as
        // shadow update and OTA progress that the subscribe list leaves out.
        Logger.logDebug(TAG, "Generate all topics");
        ArrayList<String> list = new ArrayList<>();
        String[] array;

        if (mDevice == null || mDevice.isNullOrEmpty()) {
            Logger.logError(TAG, "Device is null or empty");
            return null;
        }

        // 影子上行数据
        String shadowUpdate = generate(ITopic.Type.SHADOW, ShadowTopic.Type.UPDATE);
        list.add(shadowUpdate);

        // 影子下行响应
        String shadowAccepted = generate(ITopic.Type.SHADOW, ShadowTopic.Type.ACCEPTED);
        list.add(shadowAccepted);

        // 影子下行拒绝响应
        String shadowRejected = generate(ITopic.Type.SHADOW, ShadowTopic.Type.REJECTED);
        list.add(shadowRejected);

        // 影子下行变更响应
        String shadowDelta = generate(ITopic.Type.SHADOW, ShadowTopic.Type.DELTA);
        list.add(shadowDelta);

        // 设备下发指令
        String serviceExecute = generate(ITopic.Type.SERVICE, ServiceTopic.Type.EXECUTE);
        list.add(serviceExecute);

        // 响应设备下发指令
        String serviceFeedback = generate(ITopic.Type.SERVICE, ServiceTopic.Type.FEEDBACK);
        list.add(serviceFeedback);

        // 获取OTA升级信息
        String otaUpdate = generate(ITopic.Type.OTA, OtaTopic.Type.UPDATE);
        list.add(otaUpdate);

        // 获取OTA升级检查结果
        String otaInfo = generate(ITopic.Type.OTA, OtaTopic.Type.INFO);
        list.add(otaInfo);

        // 上报升级进度数据
        String otaProgress = generate(ITopic.Type.OTA, OtaTopic.Type.PROGRESS);
        list.add(otaProgress);

        // 请求OTA升级信息
        String otaRequest = generate(ITopic.Type.OTA, OtaTopic.Type.REQUEST);
        list.add(otaRequest);

        // 上报设备上线
        String otaOnline = generate(ITopic.Type.OTA, OtaTopic.Type.ONLINE);
        // The online topic here comes from the OTA type with its ONLINE sub type, not from the
        // ONLINE topic type.
        list.add(otaOnline);

        // The array is sized to the list, so toArray fills and returns this same array.
        array = new String[list.size()];
        return list.toArray(array);
    }

    /**
     * 获取XIotTopicManager的唯一实例
     * @return XIotTopicManager
     */
    public static XIotTopicManager getInstance() {
        // Created lazily with double-checked locking on the class; every caller shares this
        // instance and therefore the device set by init.
        if (instance == null) {
            synchronized (XIotTopicManager.class) {
                if (instance == null) {
                    instance = new XIotTopicManager();
                }
            }
        }
        return instance;
    }
}
