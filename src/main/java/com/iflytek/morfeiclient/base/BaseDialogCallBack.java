/*
 * Dialog callback where onConfirm passes back a string and onCancle reports cancel.
 */
package com.iflytek.morfeiclient.base;

public interface BaseDialogCallBack {
    /**
     * 点击确定
     */
    void onConfirm(String string);

    /**
     * 点击取消
     */
    void onCancle();
}
