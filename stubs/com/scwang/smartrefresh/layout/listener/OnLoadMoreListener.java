/*
 * Replacement of SmartRefreshLayout 1.x (not served here) for this build: called when a pull up
 * at the end of the content is released far enough and the layout starts loading more.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
