/*
 * Builds state-dependent styling for a host view from RoundView attributes. The background is a
 * StateListDrawable of rounded GradientDrawables for pressed, selected or checked, and default
 * states. On a TextView it also builds a state-list compound icon and, when given, a
 * selected/checked text colour. Background setters rebuild the background, and icon setters
 * rebuild the icon. A layout listener rebuilds the background when rounded ends are on and the
 * height changes.
 */
package io.common.widget.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalvario.vivi.lite.R;

/**
 * Round-corner background, border and state colours/icons of the R* views: the background is a
 * state list of rounded GradientDrawables (pressed, selected/checked, normal); on a TextView the
 * icon and text colour follow the selected/checked state too.
 */
public class RoundHelper {
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] CHECKED = {android.R.attr.state_checked};
    private static final int[] PRESSED = {android.R.attr.state_pressed};

    private final View view;
    private float cornerRadius;
    private boolean roundedEnds;
    private int normalColor;
    /**
     * Null means the attribute was not given, so no state entry is added for it.
     */
    private Integer pressedColor;
    private Integer selectedColor;
    private int borderWidth;
    private int borderColor;
    private Integer selectedBorderColor;
    private Drawable normalIcon;
    private Drawable selectedIcon;
    private int iconSize;
    private int iconDirection;

    public RoundHelper(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        cornerRadius = a.getDimension(R.styleable.RoundView_corner_radius, 0);
        roundedEnds = a.getBoolean(R.styleable.RoundView_rounded_ends, false);
        normalColor = a.getColor(R.styleable.RoundView_background_normal, 0);
        pressedColor = a.hasValue(R.styleable.RoundView_background_pressed) ? a.getColor(R.styleable.RoundView_background_pressed, 0) : null;
        selectedColor = a.hasValue(R.styleable.RoundView_background_selected) ? a.getColor(R.styleable.RoundView_background_selected, 0) : null;
        borderWidth = a.getDimensionPixelSize(R.styleable.RoundView_border_width, 0);
        borderColor = a.getColor(R.styleable.RoundView_border_color, 0);
        selectedBorderColor = a.hasValue(R.styleable.RoundView_border_color_selected) ? a.getColor(R.styleable.RoundView_border_color_selected, 0) : null;
        normalIcon = a.getDrawable(R.styleable.RoundView_icon_src_normal);
        selectedIcon = a.getDrawable(R.styleable.RoundView_icon_src_selected);
        iconSize = a.getDimensionPixelSize(R.styleable.RoundView_icon_size, 0);
        iconDirection = a.getInt(R.styleable.RoundView_icon_direction, 0);
        // Only a given colour or a positive border counts; a corner radius or rounded ends alone
        // are checked separately below.
        boolean hasBackground = a.hasValue(R.styleable.RoundView_background_normal) || pressedColor != null
                || selectedColor != null || borderWidth > 0;
        if (view instanceof TextView && a.hasValue(R.styleable.RoundView_text_color_selected)) {
            TextView text = (TextView) view;
            int selectedText = a.getColor(R.styleable.RoundView_text_color_selected, 0);
            // The normal text colour is the one current at construction time.
            int normalText = text.getCurrentTextColor();
            // A state list uses its first matching entry, and the empty set {} is the catch-all,
            // so it must come last.
            text.setTextColor(new ColorStateList(new int[][]{SELECTED, CHECKED, {}},
                    new int[]{selectedText, selectedText, normalText}));
        }
        a.recycle();
        // With none of these set, the view keeps whatever background it already had.
        if (hasBackground || cornerRadius > 0 || roundedEnds) {
            applyBackground();
        }
        applyIcon();
        // Rounded ends follow the height, which is known only after layout.
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Rebuilding only on a height change avoids redoing the background on every layout
            // pass.
            if (roundedEnds && (b - t) != (ob - ot)) {
                applyBackground();
            }
        });
    }

    private GradientDrawable shape(int color, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // With rounded ends the radius is half the current height. Before layout the height is 0,
        // so the corners stay square until the layout listener rebuilds.
        drawable.setCornerRadius(roundedEnds ? view.getHeight() / 2f : cornerRadius);
        // With a width of 0 the border colour is ignored and no stroke is added.
        if (borderWidth > 0) {
            drawable.setStroke(borderWidth, stroke);
        }
        return drawable;
    }

    private void applyBackground() {
        StateListDrawable states = new StateListDrawable();
        // The pressed entry is added first, so a pressed view shows it even while selected or
        // checked.
        if (pressedColor != null) {
            states.addState(PRESSED, shape(pressedColor, borderColor));
        }
        int selectedStroke = selectedBorderColor != null ? selectedBorderColor : borderColor;
        if (selectedColor != null || selectedBorderColor != null) {
            // A selected border colour alone still adds the selected entries, using the normal
            // fill.
            int color = selectedColor != null ? selectedColor : normalColor;
            states.addState(SELECTED, shape(color, selectedStroke));
            states.addState(CHECKED, shape(color, selectedStroke));
        }
        // The default entry is always present and must come last, since an empty state set matches
        // every state.
        states.addState(new int[]{}, shape(normalColor, borderColor));
        view.setBackground(states);
    }

    private void applyIcon() {
        if (!(view instanceof TextView) || (normalIcon == null && selectedIcon == null)) {
            return;
        }
        StateListDrawable icon = new StateListDrawable();
        if (selectedIcon != null) {
            icon.addState(SELECTED, selectedIcon);
            icon.addState(CHECKED, selectedIcon);
        }
        if (normalIcon != null) {
            icon.addState(new int[]{}, normalIcon);
        }
        // Sizing uses the normal icon when present, otherwise the selected icon. iconSize, when
        // positive, overrides both dimensions.
        Drawable source = normalIcon != null ? normalIcon : selectedIcon;
        int w = iconSize > 0 ? iconSize : source.getIntrinsicWidth();
        int h = iconSize > 0 ? iconSize : source.getIntrinsicHeight();
        // An intrinsic size of -1, reported by drawables with no fixed size, is clamped to 0.
        icon.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
        Drawable[] d = new Drawable[4];
        // setCompoundDrawables takes left, top, right and bottom in that order, so iconDirection
        // picks the side and the other three slots stay null.
        d[iconDirection] = icon;
        ((TextView) view).setCompoundDrawables(d[0], d[1], d[2], d[3]);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        // The background setters rebuild the background even when the constructor did not apply
        // one, replacing the view's existing background.
        applyBackground();
    }

    /** Corners of half the height, so the ends are semicircles. */
    public void setRoundedEnds(boolean rounded) {
        roundedEnds = rounded;
        applyBackground();
    }

    public void setNormalBackgroundColor(int color) {
        normalColor = color;
        applyBackground();
    }

    public void setSelectedBackgroundColor(int color) {
        selectedColor = color;
        applyBackground();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        applyBackground();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        applyBackground();
    }

    public void setNormalIcon(Drawable drawable) {
        normalIcon = drawable;
        clearIconIfNone();
        applyIcon();
    }

    public void setSelectedIcon(Drawable drawable) {
        selectedIcon = drawable;
        clearIconIfNone();
        applyIcon();
    }

    /**
     * This is needed because applyIcon returns early when both icons are null and would otherwise
     * leave the old drawables in place.
     */
    private void clearIconIfNone() {
        if (view instanceof TextView && normalIcon == null && selectedIcon == null) {
            ((TextView) view).setCompoundDrawables(null, null, null, null);
        }
    }
}
