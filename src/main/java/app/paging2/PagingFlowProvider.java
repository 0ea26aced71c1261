/*
 * Builds a cached Paging 3 flow around a suspending page loader and remembers the newest
 * PageDataSource. Pager calls the factory whenever it needs a fresh source, for the first load and
 * after each invalidation, so source names the latest one. cachedIn then shares the loaded pages
 * and keeps them for as long as the given scope is active.
 */
package app.paging2;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public final class PagingFlowProvider<T> {
	/**
	 * Null until the flow is first collected, because Pager only creates sources when loading
	 * starts.
	 */
	public PageDataSource<T> source;

	public final Flow<PagingData<T>> createPagingFlow(final Function2<? super Integer, ? super Continuation<? super List<? extends T>>, ?> onRequest, int pageSize, CoroutineScope scope, final boolean cached) {
		// The shorter overloads leave placeholders on and maxSize and jumpThreshold at their defaults
		Flow<PagingData<T>> flow = CachedPagingDataKt.cachedIn(new Pager(new PagingConfig(pageSize, 3, true, pageSize), null, new Function0<PageDataSource<T>>() {
			@Override
			public final PageDataSource<T> invoke() {
				PageDataSource<T> pageDataSource = new PageDataSource<>(cached, onRequest);
				PagingFlowProvider.this.source = pageDataSource;
				return pageDataSource;
			}
		}).getFlow(), scope);
		return flow;
	}
}
