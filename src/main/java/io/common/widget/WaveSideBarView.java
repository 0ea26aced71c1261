/*
 * Draws a vertical column of index letters and maps touch heights to letters. Down and move events
 * pick the letter from the touch height, notify the listener only when the letter changes, and
 * redraw. Up or cancel clears the selection. When drawing, the selected letter and up to two
 * neighbours on each side are shifted left by an amount that falls with distance.
 */
package io.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalvario.vivi.lite.R;

/**
 * Letter index bar (A–Z and # unless set). Touching or sliding over it reports the letter under the finger; the
 * touched letter is drawn in the selected colour and pushed out to the left like a wave, its
 * neighbours less so.
 */
public class WaveSideBarView extends View {

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int selectedColor;
    /**
     * -1 means no letter is touched, and nothing is highlighted or shifted.
     */
    private int selected = -1;
    private OnTouchLetterChangeListener listener;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveSideBarView);
        textColor = a.getColor(R.styleable.WaveSideBarView_sidebarTextColor, 0xFF969696);
        selectedColor = a.getColor(R.styleable.WaveSideBarView_sidebarSelectedColor, 0xFF32ACFF);
        paint.setTextSize(a.getDimension(R.styleable.WaveSideBarView_sidebarTextSize,
                12 * getResources().getDisplayMetrics().scaledDensity));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    /** The letters shown, top to bottom (A–Z and # until set). */
    public void setLetters(java.util.List<String> letters) {
        // The selection is cleared because an old index may point past the new list or at a
        // different letter.
        this.letters = letters.toArray(new String[0]);
        selected = -1;
        invalidate();
    }

    /** Index of the letter at height y of the bar, clamped to the letters. */
    int letterIndexAt(float y) {
        // The touch height is scaled to a letter slot. With a height of 540 and 27 letters, y=100
        // gives (int) 5.0 = 5, which is "F". The clamp keeps drags above or below the bar on the
        // first or last letter.
        int index = (int) (y / getHeight() * letters.length);
        return Math.max(0, Math.min(letters.length - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = letterIndexAt(event.getY());
                // The listener fires only when the finger enters a new slot, so sliding within one
                // letter reports it once.
                if (index != selected) {
                    selected = index;
                    if (listener != null) {
                        listener.onLetterChange(letters[index]);
                    }
                    invalidate();
                }
                // The DOWN event is consumed so that the later MOVE and UP events reach this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) letters.length;
        // The column is one text size left of the right padding, with the text centred on it.
        float x = getWidth() - getPaddingRight() - paint.getTextSize();
        for (int i = 0; i < letters.length; i++) {
            int distance = selected < 0 ? Integer.MAX_VALUE : Math.abs(i - selected);
            // Letters 0, 1 and 2 slots from the touched one move left by 3, 2 and 1 text sizes,
            // and farther ones stay put.
            float shift = distance < 3 ? (3 - distance) * paint.getTextSize() : 0;
            paint.setColor(i == selected ? selectedColor : textColor);
            // The baseline is offset by half of (descent + ascent) so each glyph is vertically
            // centred in its slot.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters[i], x - shift, y, paint);
        }
    }
}
