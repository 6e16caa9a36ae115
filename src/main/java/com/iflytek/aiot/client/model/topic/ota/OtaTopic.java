/*
 * Builds OTA topic templates. generate maps each OtaTopic.Type constant to one suffix constant and
 * appends it after the shared prefix and two unfilled %s slots. Any other sub-type, or null, makes
 * generate return null without building anything.
 */
package com.iflytek.aiot.client.model.topic.ota;

import com.iflytek.aiot.client.model.topic.ITopic;

public class OtaTopic implements ITopic {

    public static final String UPDATE_TOPIC = "/ota/update";
    public static final String REPORT_TOPIC = "/ota/report";

    /**
     * These six constants are marked deprecated, yet generate still maps the INFO, PROGRESS,
     * REQUEST, ONLINE, SUCCESS and ERROR types to them, so those types still produce topics.
     */
    @Deprecated
    public static final String INFO_TOPIC = "/ota/info";
    @Deprecated
    public static final String PROGRESS_TOPIC = "/ota/progress";
    @Deprecated
    public static final String REQUEST_TOPIC = "/ota/request";
    @Deprecated
    public static final String ONLINE_TOPIC = "/ota/online";
    @Deprecated
    public static final String SUCCESS_TOPIC = "/ota/success";
    @Deprecated
    public static final String ERROR_TOPIC = "/ota/error";

    @Override
    public String generate(ISubType type) {
        String topic = null;
        if (type instanceof Type) {
            Type otaType = (Type) type;
            StringBuffer sb = new StringBuffer();
            sb.append(PREFIX_TOPIC);
            // The %s slots stay unformatted here. For example, UPDATE gives
            // aiot/things/%s/%s/ota/update and ERROR gives aiot/things/%s/%s/ota/error.
            sb.append("/%s/%s");
            // Each enum constant has its own case, so no constant leaves the template without a
            // suffix.
            switch (otaType) {
                case UPDATE:
                    sb.append(UPDATE_TOPIC);
                    break;
                case REPORT:
                    sb.append(REPORT_TOPIC);
                    break;
                case INFO:
                    sb.append(INFO_TOPIC);
                    break;
                case PROGRESS:
                    sb.append(PROGRESS_TOPIC);
                    break;
                case REQUEST:
                    sb.append(REQUEST_TOPIC);
                    break;
                case ONLINE:
                    sb.append(ONLINE_TOPIC);
                    break;
                case SUCCESS:
                    sb.append(SUCCESS_TOPIC);
                    break;
                case ERROR:
                    sb.append(ERROR_TOPIC);
                    break;
            }
            topic = sb.toString();
        }
        return topic;
    }

    public enum Type implements ISubType {
        UPDATE,
        REPORT,
        INFO,
        PROGRESS,
        REQUEST,
        ONLINE,
        SUCCESS,
        ERROR
    }
}
