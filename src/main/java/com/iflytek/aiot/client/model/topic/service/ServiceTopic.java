/*
 * Builds service topic templates from the shared prefix, two unfilled %s slots and a feedback or
 * execute suffix. It returns null when the sub-type is not a ServiceTopic.Type.
 */
package com.iflytek.aiot.client.model.topic.service;

import com.iflytek.aiot.client.model.topic.ITopic;

public class ServiceTopic implements ITopic {

    public static final String FEEDBACK_TOPIC = "/service/feedback";
    public static final String EXECUTE_TOPIC = "/service/execute";

    @Override
    public String generate(ISubType type) {
        String topic = null;
        if (type instanceof Type) {
            Type serviceType = (Type) type;
            StringBuffer sb = new StringBuffer();
            sb.append(PREFIX_TOPIC);
            sb.append("/%s/%s");
            // For example, EXECUTE gives aiot/things/%s/%s/service/execute and FEEDBACK gives
            // aiot/things/%s/%s/service/feedback.
            switch (serviceType) {
                case FEEDBACK:
                    sb.append(FEEDBACK_TOPIC);
                    break;
                case EXECUTE:
                    sb.append(EXECUTE_TOPIC);
                    break;
            }
            topic = sb.toString();
        }
        return topic;
    }

    public enum Type implements ISubType {
        FEEDBACK,
        EXECUTE
    }
}
