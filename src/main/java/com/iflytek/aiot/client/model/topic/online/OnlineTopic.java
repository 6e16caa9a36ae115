/*
 * Builds the online topic template from the shared prefix, two unfilled %s slots and the online
 * suffix. Any sub-type other than OnlineTopic.Type, or null, yields null.
 */
package com.iflytek.aiot.client.model.topic.online;

import com.iflytek.aiot.client.model.topic.ITopic;

public class OnlineTopic implements ITopic {

    public static final String ONLINE_TOPIC = "/online";

    @Override
    public String generate(ISubType type) {
        String topic = null;
        if (type instanceof Type) {
            Type onlineType = (Type) type;
            StringBuffer sb = new StringBuffer();
            sb.append(PREFIX_TOPIC);
            sb.append("/%s/%s");
            // ONLINE is the only constant, and it yields aiot/things/%s/%s/online.
            switch (onlineType) {
                case ONLINE:
                    sb.append(ONLINE_TOPIC);
                    break;
            }
            topic = sb.toString();
        }
        return topic;
    }

    public enum Type implements ISubType {
        ONLINE
    }
}
