/*
 * Defines the contract for building topic format strings, each selected by an enum sub-type.
 */
package com.iflytek.aiot.client.model.topic;

/**
 * 主题对象
 */
public interface ITopic {
    String PREFIX_TOPIC = "aiot/things";

    String generate(ISubType iSubType);

    enum Type {
        SHADOW,
        SERVICE,
        EVENT,
        OTA,
        ONLINE
    }

    interface ISubType {

    }
}
