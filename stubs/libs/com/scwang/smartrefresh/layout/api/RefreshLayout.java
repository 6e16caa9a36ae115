/*
 * Stands in for the RefreshLayout interface of the SmartRefreshLayout pull-to-refresh library
 * (com.scwang.smartrefresh). Own code, with only the members this app calls.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A container the user pulls down to reload its content.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /**
     * true: while a refresh runs, touches do not reach the content.
     */
    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    /**
     * Ends the running refresh and hides the header.
     */
    RefreshLayout finishRefresh();
}
