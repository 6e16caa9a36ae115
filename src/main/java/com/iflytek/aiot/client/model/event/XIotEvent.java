package com.iflytek.aiot.client.model.event;

import com.iflytek.aiot.client.interfacee.XIotResult;

/**
 * Outcome of one client operation: its type, an error code, an optional exception and an optional
 * result. Setters return this so calls can be chained.
 */
public class XIotEvent {

    // event type
    private XIotEventType eventType;

    // error code
    private int errorCode;

    // exception
    private Throwable exception;

    // result
    private XIotResult result;


    /**
     * constructor
     * @param type event type.
     */
    public XIotEvent(XIotEventType type){
        this.eventType = type;
        // Every event starts as SUCCESS; a failure must set its code explicitly.
        this.errorCode = XIotErrorCode.SUCCESS;
    }

    /**
     *
     * @return get event type.
     */
    public XIotEventType getEventType() {
        return eventType;
    }

    /**
     * set event type.
     * @param eventType event type.
     */
    public XIotEvent setEventType(XIotEventType eventType) {
        this.eventType = eventType;
        return this;
    }

    /**
     *
     * @return get error code.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * set error code.
     * @param errorCode error code.
     */
    public XIotEvent setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    /**
     *
     * @return get exception.
     */
    public Throwable getException() {
        return exception;
    }

    /**
     * set exception.
     * @param exception exception.
     */
    public XIotEvent setException(Throwable exception) {
        this.exception = exception;
        return this;
    }

    /**
     *
     * @return get result.
     */
    public XIotResult getResult() {
        return result;
    }

    /**
     * set result.
     * @param result event result.
     */
    public XIotEvent setResult(XIotResult result) {
        this.result = result;
        return this;
    }

    /**
     * toString
     * @return result to string
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // eventType must be non-null here, or name() throws. The exception field is not printed.
        builder.append("Event type: ").append(this.eventType.name()).append(";");
        builder.append("Error Code: ").append(this.errorCode).append("\n");
        // A null result prints as "null".
        builder.append("Result: ").append(this.result);
        return builder.toString();
    }
}
