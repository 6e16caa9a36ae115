/*
 * Plain mutable holder: the client ID and the manager are set only by the constructor, while the
 * state and the current flag change through their setters. Nothing here checks the state against
 * the documented values or keeps the current flag unique across records.
 */
package com.iflytek.aiot.client.model.bean;

import com.iflytek.aiot.client.XIotClientManager;

/**
 * Registry record of one client ID: its manager, connection state (1 init, 2 connected,
 * 3 lost) and whether it is the current client.
 */
public class XIotClient {

    private String mClientId;

    private XIotClientManager mXIotClientManager;

    /**
     * Taken as given by the constructor and setState; no range check is made.
     */
    private int mState;

    private boolean mIsCurrent;

    public XIotClient(String clientId, XIotClientManager xIotClientManager, int state, boolean isCurrent) {
        this.mClientId = clientId;
        this.mXIotClientManager = xIotClientManager;
        this.mState = state;
        this.mIsCurrent = isCurrent;
    }

    public String getClientId() {
        return mClientId;
    }

    public XIotClientManager getxIotClientManager() {
        return mXIotClientManager;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public boolean isCurrent() {
        return mIsCurrent;
    }

    public void setCurrent(boolean isCurrent) {
        this.mIsCurrent = isCurrent;
    }
}
