/*
 * Lets a RecyclerView reorder a list of image strings by dragging in any direction, with swiping
 * turned off. onMove shifts the shared list in place and notifies the adapter. The selected item
 * is drawn at 1.2 times its size until clearView restores it.
 */
package app.paging;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.List;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    public final List<String> images;
    public ItemMoveCallback(List<String> imgs){
        super();

        Intrinsics.checkNotNullParameter(imgs, "imgs");
        // The list is kept by reference, so each drag rewrites the caller's list directly.
        this.images = imgs;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags of 0 disable swiping, so no swipe gesture reaches onSwiped.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");

        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A source or target past the end of the image list, such as an extra cell after the
        // images, is accepted but nothing moves.
        if (to >= images.size() || from >= images.size()){
            return true;
        }

        // Adjacent swaps shift every item between the two positions by one. Example: [a, b, c, d]
        // dragged from 0 to 2 becomes [b, a, c, d], then [b, c, a, d], the same order that
        // notifyItemMoved(0, 2) shows.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(images, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(images, i, i - 1);
            }
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // Notified once per onMove call; as a drag crosses several cells, ItemTouchHelper
            // calls onMove again for each new target, so the list and the adapter stay in step.
            adapter.notifyItemMoved(from, to);
        }
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only an active drag enlarges the item; on return to idle the scale is reset in
        // clearView.
        if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setScaleX(1.2f);
            viewHolder.itemView.setScaleY(1.2f);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
