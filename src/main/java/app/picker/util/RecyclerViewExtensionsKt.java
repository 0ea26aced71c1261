/*
 * RecyclerView helpers that install a default item animator, add a divider decoration, and scroll
 * back to the first position.
 */
package app.picker.util;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import app.recyclerview.DividerItemDecoration;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewExtensionsKt {

    public static final void setDefaultItemAnimator(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static final void addDividerDecoration(RecyclerView recyclerView, int orientation, int marginPx, int startMarginPx) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        // Each call adds one more DividerItemDecoration, built with the list's own context, so
        // repeated calls draw repeated dividers.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), orientation, marginPx, startMarginPx));
    }

    public static final void scrollToTop(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        // Smooth scrolling animates through the intermediate items instead of jumping straight to
        // position 0.
        recyclerView.smoothScrollToPosition(0);
    }
}
