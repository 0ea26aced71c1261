/*
 * Reserves one pixel after each list item, below it when vertical and to its right otherwise, and
 * paints a line there, shortened by both margins.
 */
package app.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One-pixel dividers between items of a vertical (or horizontal) list, inset by marginPx at the
 * end and startMarginPx at the start.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;
    private final int marginPx;
    private final int startMarginPx;

    public DividerItemDecoration(Context context, int orientation, int marginPx, int startMarginPx) {
        this.orientation = orientation;
        this.marginPx = marginPx;
        this.startMarginPx = startMarginPx;
        // ARGB, as Paint.setColor reads it: black at alpha 0x1A, a faint line.
        paint.setColor(0x1A000000);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Orientations other than VERTICAL count as horizontal; the last item gets the gap too.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Stops before the last attached child, which gets no line; one or no children draw
        // nothing.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                // Width 1080, no padding, startMarginPx 72 and marginPx 16 give a line from x 72
                // to 1064 along the child's bottom.
                c.drawRect(parent.getPaddingLeft() + startMarginPx, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - marginPx, child.getBottom() + 1, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop() + startMarginPx, child.getRight() + 1,
                        parent.getHeight() - parent.getPaddingBottom() - marginPx, paint);
            }
        }
    }
}
