/*
 * A view that paints an emoji's text over whatever image the base view draws. setEmoji stores the
 * emoji and asks for a redraw, and onDraw sizes and centers the glyph.
 */
package com.fennetec.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.emoji.EmojiItem;

/** Shows one emoji, drawn from its unicode text to fill the view. */
public class EmojiImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private EmojiItem emoji;

    public EmojiImageView(Context context) {
        this(context, null);
    }

    public EmojiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setEmoji(EmojiItem emoji) {
        this.emoji = emoji;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (emoji == null) {
            return;
        }
        // Fits the shorter side inside the padding: a 120×100 view with 10px padding gives 80, so
        // the text size is 64.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        paint.setTextSize(size * 0.8f);
        // Moves the baseline so the glyph's middle sits at the view's middle: with height 100,
        // ascent -64 and descent 16, y = 50 + 24 = 74.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(emoji.getUnicode(), getWidth() / 2f, y, paint);
    }
}
