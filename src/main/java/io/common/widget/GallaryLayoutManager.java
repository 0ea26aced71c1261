/*
 * Scales each visible child of a linear RecyclerView layout about its centre, by how far its
 * leading edge lies from a start offset, so items shrink as they move away from that spot. The
 * start offset and the span it is measured over both come from gapRatio and the current width or
 * height. Scaling is reapplied after every completed layout and after each scroll step, in the
 * active orientation. scaleFactor is taken from gapRatio on the first completed layout if it is
 * still zero.
 */
package io.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GallaryLayoutManager extends LinearLayoutManager {
    /**
     * Fraction of the width or height used for both the start offset (2 × gapRatio) and the span
     * (1 − 4 × gapRatio); it must stay below 0.25 for the span to be positive.
     */
    public float gapRatio = 0.2f / 3f;

    /**
     * Maximum shrink at a normalised distance of 1; with the default gapRatio the derived value is
     * 0.1333 / 0.7333 ≈ 0.18.
     */
    public float scaleFactor;

    public GallaryLayoutManager(Context context) {
        super(context);
    }

    public GallaryLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Scales each child down the further its leading edge is from start, relative to dim
    public final void scaleChildren(float start, float dim) {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child != null) {
                int position = child.getLeft();
                if (this.getOrientation() == VERTICAL) {
                    position = child.getTop();
                }
                // Distance in span units, e.g. start 144, dim 792 and a left edge of 936 give 1.0,
                // which scales that child to about 0.82.
                float offset = (position - start) / dim;
                float factor = Math.min(1.0F, Math.max(-1.0F, offset));
                // Both branches give 1 − |factor| × scaleFactor, so children shrink equally on
                // either side of start.
                if (factor > 0) {
                    setChildScale(child, 1.0F - factor * scaleFactor);
                } else {
                    setChildScale(child, 1.0F + factor * scaleFactor);
                }
            }
        }
    }

    public final void scaleHorizontal() {
        // For width 1080 and the default ratio, start is 144 and the span is 792 pixels.
        scaleChildren(2 * getWidth() * gapRatio, getWidth() * (1 - 4 * gapRatio));
    }

    public final void scaleVertical() {
        scaleChildren(2 * getHeight() * gapRatio, getHeight() * (1 - 4 * gapRatio));
    }

    public final void updateScale() {
        switch (getOrientation()) {
            case HORIZONTAL:
                scaleHorizontal();
                break;
            case VERTICAL:
                scaleVertical();
                break;
            default:
                break;
        }
    }

    public final void setChildScale(View view, float scale) {
        // A centred pivot keeps each shrunken child centred in the space it was laid out in.
        view.setPivotX(view.getWidth() / 2.0F);
        view.setPivotY(view.getHeight() / 2.0F);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // A scaleFactor already set to a non-zero value by the caller is kept.
        if (scaleFactor == 0) scaleFactor = 2 * gapRatio / (1 - 4 * gapRatio);
        updateScale();
    }

    @Override
    public int scrollHorizontallyBy(int d, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scales at the positions after this scroll is applied.
        int scrolled = super.scrollHorizontallyBy(d, recycler, state);
        scaleHorizontal();
        // Returns the distance actually scrolled, which can be less than requested at the ends of
        // the list.
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // Vertical counterpart: rescales after the scroll has moved the children.
        scaleVertical();
        return scrolled;
    }
}
