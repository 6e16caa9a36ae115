/*
 * Nineteen command kinds. MorfeiConstant re-exports seventeen of them, all except DEVICE_BIND and
 * DEVICE_UNBIND.
 */
package com.iflytek.morfeicommon;

public enum MorfeiType {
    LOGOUT,
    UPDATE_USER_PSD,
    FORGET_USER_PSD,
    FEEDBACK_PROBLEM,
    DELETE_HOME,
    SWITCH_HOME,
    DELETE_SCENE,
    DELETE_ROOM,
    DEVICE_COMMAND,
    UPDATE_ROOM_DEVICE,
    UPDATE_DEVICE_OPTION,
    DEVICE_BIND,
    DEVICE_UNBIND,
    UNBIND_DEVICE,
    UNBIND_MANUFACTURER,
    REFRESH_AUTHORIZED_DEVICE,
    USER_EXIST,
    DISCOVERY_DEVICE,
    BIND_GATEWAY_DEVICE,
}
