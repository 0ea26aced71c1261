package io.common.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** AppCompatImageView with the round-corner background, border and state styling of {@link RoundHelper}. */
public class RImageView extends AppCompatImageView {
    private final RoundHelper helper;

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RoundHelper(this, context, attrs);
        // The rounded background is the outline the image is clipped to.
        setClipToOutline(true);
    }

    public RoundHelper getHelper() {
        return helper;
    }
}
