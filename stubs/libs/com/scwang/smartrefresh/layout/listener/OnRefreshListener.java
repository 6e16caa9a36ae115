/*
 * Stands in for OnRefreshListener of the SmartRefreshLayout pull-to-refresh library
 * (com.scwang.smartrefresh). Own code, with only the members this app calls.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the user has pulled the layout far enough to start a refresh. The refresh runs
 * until {@link RefreshLayout#finishRefresh()}.
 */
public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
