/*
 * An AppCompatRadioButton that creates a RoundHelper after super, so its checked state can select
 * the helper's checked background, icon and text colour. getHelper returns that helper.
 */
package io.common.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** AppCompatRadioButton with the round-corner background, border and state styling of {@link RoundHelper}. */
public class RRadioButton extends AppCompatRadioButton {
    private final RoundHelper helper;

    public RRadioButton(Context context) {
        this(context, null);
    }

    public RRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RoundHelper(this, context, attrs);
    }

    public RoundHelper getHelper() {
        return helper;
    }
}
