/*
 * Loads numbered pages through the onRequest callback, starting at 1, and tells Paging whether
 * another page follows. Failures become LoadResult.Error, which a load-state footer can show with
 * a retry.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState

class PageDataSource<T : Any>(
    private val hasNextPage: Boolean,
    private val onRequest: suspend (page: Int) -> List<T>?,
) : PagingSource<Int, T>() {

    private var nextKey: Int? = null

    fun setNextKey(nextKey: Int?) {
        this.nextKey = nextKey
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        // A refresh always starts again from page 1, wherever the user had scrolled.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            val key = params.key ?: 1

            val result = onRequest(key)
            val nextKey = when {
                // A short page ends paging. With loadSize 20, page 3 returning 20 items gives
                // nextKey 4, while 12 items, or null, gives no next key.
                !result.isNullOrEmpty() && result.size >= params.loadSize && hasNextPage -> {
                    key + 1
                }

                else -> {
                    null
                }
            }
            setNextKey(nextKey)
            LoadResult.Page(
                data = result.orEmpty(),
                prevKey = null,
                nextKey = nextKey,
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}
