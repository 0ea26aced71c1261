package io.common.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/** AppCompatCheckBox with the round-corner background, border and state styling of {@link RoundHelper}. */
public class RCheckBox extends AppCompatCheckBox {
    private final RoundHelper helper;

    public RCheckBox(Context context) {
        this(context, null);
    }

    public RCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RoundHelper(this, context, attrs);
    }

    public RoundHelper getHelper() {
        return helper;
    }
}
