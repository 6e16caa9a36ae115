/*
 * Builds shadow topic templates. generate appends a shadow suffix, chosen by ShadowTopic.Type,
 * after the shared prefix and two unfilled %s slots. It returns null for any other sub-type,
 * including null.
 */
package com.iflytek.aiot.client.model.topic.shadow;

import com.iflytek.aiot.client.model.topic.ITopic;

/**
 * 主题分类
 */
public class ShadowTopic implements ITopic {

    public static final String UPDATE_TOPIC = "/shadow/update";
    /**
     * The accepted, rejected and delta suffixes each extend the update suffix by one more path
     * segment.
     */
    public static final String ACCEPTED_TOPIC = "/shadow/update/accepted";
    public static final String REJECTED_TOPIC = "/shadow/update/rejected";
    public static final String DELTA_TOPIC = "/shadow/update/delta";

    @Override
    public String generate(ISubType type) {
        String topic = null;
        if (type instanceof Type) {
            Type shadowType = (Type) type;
            StringBuffer sb = new StringBuffer();
            sb.append(PREFIX_TOPIC);
            sb.append("/%s/%s");
            // For example, DELTA gives aiot/things/%s/%s/shadow/update/delta and UPDATE gives
            // aiot/things/%s/%s/shadow/update.
            switch (shadowType) {
                case UPDATE:
                    sb.append(UPDATE_TOPIC);
                    break;
                case ACCEPTED:
                    sb.append(ACCEPTED_TOPIC);
                    break;
                case REJECTED:
                    sb.append(REJECTED_TOPIC);
                    break;
                case DELTA:
                    sb.append(DELTA_TOPIC);
                    break;
            }
            topic = sb.toString();
        }
        return topic;
    }

    public enum Type implements ISubType {
        UPDATE,
        ACCEPTED,
        REJECTED,
        DELTA
    }
}
