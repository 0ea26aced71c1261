/*
 * Tracks page state for a paged VideoItem list: subclasses supply the two fetches, and callers run
 * readyRefresh first, then readyLoadMore per next page, both sharing pageIndex and reachedEnd.
 */
package app.paging

import app.model.VideoItem
import java.io.Serializable

/**
 *
 * des:分页数据加载实体类，使用时要根据实际情况重写方法
 */
abstract class PageLoader(val pageSize: Int = 20) : Serializable {
    //是否已经到最后一项，默认fasle
    var reachedEnd = false
    //每页数量
    val pageLimit: Int
        get() = pageSize
    //当前页索引
    var pageIndex = 1
        private set

    /**
     * 加载下一页数据
     */
    suspend fun readyLoadMore(): List<VideoItem> {
        return try {
            //若已加载到最后一页,直接返回空数据
            if (reachedEnd) return ArrayList()
            // The index advances only after the fetch succeeds; an exception returns an empty list
            // and leaves pageIndex and reachedEnd unchanged, so the same page is asked for again.
            // With pageSize 20, a page of 15 sets reachedEnd.
            val data = loadPage(pageIndex + 1, pageSize)
            //增加pageIndex值
            pageIndex++
            if (data.size < pageSize) reachedEnd = true
            data
        } catch (e: Exception) {
            ArrayList()
        }
    }
    /**
     * 加载第一页数据
     */
    suspend fun readyRefresh(): List<VideoItem> {
        pageIndex = 1
        // pageIndex is already reset to 1, and unlike readyLoadMore, exceptions from loadFirstPage
        // are not caught here.
        val data = loadFirstPage()
        reachedEnd = data.size < pageSize
        return data
    }

    /**
     * 加载分页数据
     */
    abstract suspend fun loadPage(pageIndex: Int, pageSize: Int): List<VideoItem>

    /**
     * 加载第一页数据
     */
    abstract suspend fun loadFirstPage(): List<VideoItem>
}
