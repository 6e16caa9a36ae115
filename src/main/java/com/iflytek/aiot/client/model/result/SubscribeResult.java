/*
 * Extends XIotResult with an array of topic names and renders them as a numbered list after the
 * inherited text.
 */
package com.iflytek.aiot.client.model.result;

import com.iflytek.aiot.client.interfacee.XIotResult;

public class SubscribeResult extends XIotResult {

    /**
     * Null until setTopics runs; the given array is kept by reference.
     */
    private String[] mTopics;

    public SubscribeResult(String clientID, String serverUri) {
        super(clientID, serverUri);
    }

    public String[] getTopics() {
        return mTopics;
    }

    public SubscribeResult setTopics(String[] topics) {
        this.mTopics = topics;
        return this;
    }

    /**
     * toString
     * @return result to string
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString()).append("\n");
        builder.append("Topics\uff1a ").append("\n");
        // Null and zero-length arrays both produce the single fallback line.
        if(mTopics != null && mTopics.length > 0){
            int p = 0;
            for(String topic : mTopics){
                // Numbers from zero, so {"a","b"} gives "     0: a" then "     1: b", each on its
                // own line.
                builder.append("     ").append(p++).append(": ").append(topic).append("\n");
            }
        }else{
            builder.append("Topics is null or empty.").append("\n");
        }
        return builder.toString();
    }
}
