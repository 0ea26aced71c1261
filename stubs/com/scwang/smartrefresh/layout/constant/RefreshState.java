/*
 * Replacement of SmartRefreshLayout 1.x (not served here) for this build: the states a pull to
 * refresh or a pull up to load more passes through, as SmartRefreshLayout reports them.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, RefreshReleased, Refreshing, RefreshFinish,
    PullUpToLoad, ReleaseToLoad, LoadReleased, Loading, LoadFinish
}
