package com.iflytek.aiot.client;

import javax.net.SocketFactory;

/**
 * Every setter returns this so settings can be chained. Clean session stays false unless it is
 * set.
 */
public class XIotClientConfig {

    private static final String TAG = "XIotClientConfig";
    /**
     * Ssl Socket 工厂
     */
    private SocketFactory mSocketFactory;
    /**
     * 用户名
     */
    private String mUserName;
    /**
     * 密码
     */
    private char[] mPassword;
    /**
     * 是否开启清理会话
     */
    private boolean mIsCleanSession = false;

    /**
     * 获取SSL通道的SocketFactory
     * @return mSocketFactory
     */
    public SocketFactory getSocketFactory() {
        return mSocketFactory;
    }

    /**
     * 设置SSL通道的SocketFactory
     * @param mSocketFactory SSL通道的XIOTSocketFactory
     * @return XIotClientConfig
     */
    public XIotClientConfig setSocketFactory(SocketFactory mSocketFactory) {
        this.mSocketFactory = mSocketFactory;
        return this;
    }

    /**
     * 获取用户名
     * @return mUserName 用户名
     */
    public String getUserName() {
        return mUserName;
    }

    /**
     * 设置用户名
     * @param mUserName 用户名
     * @return XiotClientConfig
     */
    public XIotClientConfig setUserName(String mUserName) {
        this.mUserName = mUserName;
        return this;
    }

    /**
     * 获取密码
     * @return mPassword 密码
     */
    public char[] getPassword() {
        return mPassword;
    }

    /**
     * 设置密码
     * @param mPassword 密码
     * @return XIotClientConfig
     */
    public XIotClientConfig setPassword(char[] mPassword) {
        // The array is stored as given, not copied, so later changes by the caller show up here,
        // and getPassword hands back that same array.
        this.mPassword = mPassword;
        return this;
    }

    /**
     * 是否开启清理会话
     * @return true 开启清理会话; false 不开启清理会话
     */
    public boolean isCleanSession() {
        return mIsCleanSession;
    }

    /**
     * 设置是否清理会话
     * @param mIsCleanSession 是否清理会话; true 清理会话; false 不清理会话
     */
    public XIotClientConfig setCleanSession(boolean mIsCleanSession) {
        this.mIsCleanSession = mIsCleanSession;
        return this;
    }
}
