/*
 * Presenter contract where takeView attaches a view of type T and dropView detaches it.
 */
package com.iflytek.morfeiclient.base;

public interface BasePresenter<T> {

    void takeView(T view);

    void dropView();
}
