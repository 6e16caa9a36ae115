/*
 * Defines integer outcome codes: zero is success, and each operation owns a hundred-block in which
 * x00 is ERROR_CODE_FAILURE and x01 is ERROR_CODE_EXCEPTION.
 */
package com.iflytek.aiot.client.model.event;

public final class XIotErrorCode {

    /**
     * XIotEvent starts with this code until setErrorCode changes it.
     */
    public static final int SUCCESS = 0;
    
    public static final int MESSAGE_ARRIVED = 1;

    /**
     * Referenced as XIotErrorCode.Connect.ERROR_CODE_FAILURE; the hundreds digit picks the
     * operation, for example Subscribe is 3xx and Publish is 5xx.
     */
    public final class  Connect {
        public static final int ERROR_CODE_FAILURE = 100;
        public static final int ERROR_CODE_EXCEPTION = 101;
    }

    public final class DisConnect {
        public static final int ERROR_CODE_FAILURE = 200;
        public static final int ERROR_CODE_EXCEPTION = 201;
    }
    
    public final class Subscribe {
        public static final int ERROR_CODE_FAILURE = 300;
        public static final int ERROR_CODE_EXCEPTION = 301;
    }
    
    public final class Unsubscribe{
        public static final int ERROR_CODE_FAILURE = 400;
        public static final int ERROR_CODE_EXCEPTION = 401;
    }
    
    public final class Publish{
        public static final int ERROR_CODE_FAILURE = 500;
        public static final int ERROR_CODE_EXCEPTION = 501;
        public static final int PUBLISH_MESSAGE_INVALID = 503;
    }

    public final class Others{
        public static final int OTHERS_ERROR_CODE = 600;
        public static final int ERROR_CODE_MQTT_DISCONNECT = 601;
    }
    
}
