/*
 * No-op implementations of the MorfeiListener callbacks, so subclasses override only what they
 * need. InnerListenerAdapter also keeps the Cancel handed to onStart in its public cancel field,
 * which stays null until onStart runs.
 */
package com.iflytek.morfeiclient.common.util;

import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.network.http.Cancel;

/**
 * 转化器
 *
 */
public class ClientListenerAdapter implements MorfeiListener
{
    public void onStart(Cancel c)
    {
    }

    public void onFinish()
    {
    }

    public void onSuccess(Object result)
    {
    }

    public void onFail(int errorCode, String errorMsg)
    {
    }

    public static class InnerListenerAdapter extends ClientListenerAdapter
    {
        public Cancel cancel;

        public void onStart(Cancel c)
        {
            super.onStart(c);
            cancel = c;
        }
    }
}
