/*
 * Replacement of SmartRefreshLayout 1.x (not served here) for this build: called when a pull
 * down is released past the header and the layout starts refreshing.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
