/*
 * ViewModel base for paged lists. pagingFlow hands the loader and page size to its
 * PagingFlowProvider and ties caching to viewModelScope, so loaded pages are kept until the
 * ViewModel is cleared.
 */
package app.paging2;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;

import app.ui.lifecycle.BaseViewModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public class PagingViewModel<T> extends BaseViewModel {
	/**
	 * The same provider is reused by every pagingFlow call, so its source field tracks whichever
	 * flow created a source most recently.
	 */
	public final PagingFlowProvider<T> pager = new PagingFlowProvider<>();

	public final Flow<PagingData<T>> pagingFlow(boolean cached, final Function2<? super Integer, ? super Continuation<? super List<? extends T>>, ?> onRequest, int pageSize) {
		return this.pager.createPagingFlow(onRequest, pageSize, ViewModelKt.getViewModelScope(this), cached);
	}
}
