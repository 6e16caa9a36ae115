/*
 * Builds event topic templates. generate accepts an EventTopic.Type and joins the shared prefix,
 * two unfilled %s slots and the event suffix.
 */
package com.iflytek.aiot.client.model.topic.event;

import com.iflytek.aiot.client.model.topic.ITopic;

public class EventTopic implements ITopic {

    public static final String POST_TOPIC = "/event/post";
    public static final String DEVELOPER_TOPIC = "/event/developer";
    public static final String CONNECTED_TOPIC = "/event/connected";

    @Override
    public String generate(ISubType type) {
        String topic = null;
        // Any other sub-type, including null, skips this block and null is returned.
        if (type instanceof Type) {
            Type eventType = (Type) type;
            StringBuffer sb = new StringBuffer();
            sb.append(PREFIX_TOPIC);
            // For POST the result is aiot/things/%s/%s/event/post, with both %s slots left for the
            // caller to fill.
            sb.append("/%s/%s");
            switch (eventType) {
                case POST:
                    sb.append(POST_TOPIC);
                    break;
                case DEVELOPER:
                    sb.append(DEVELOPER_TOPIC);
                    break;
                case CONNECTED:
                    sb.append(CONNECTED_TOPIC);
                    break;
            }
            topic = sb.toString();
        }
        return topic;
    }

    public enum Type implements ISubType {
        POST,
        DEVELOPER,
        CONNECTED
    }
}
