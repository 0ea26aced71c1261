/*
 * Edit field that runs its whole text through EmojiManager on every text change, at the size held
 * in emojiSize. The size is read from XML attributes at construction and can be changed later
 * through the apply and set methods. Those methods can re-set the current text so the replacement
 * runs again at the new size. A size of zero falls back to the font's own height, descent minus
 * ascent.
 */
package com.fennetec.emoji;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.DimenRes;
import androidx.annotation.Px;
import androidx.appcompat.widget.AppCompatEditText;

import lib.emoji.core.EmojiAttributes;
import lib.emoji.core.EmojiManager;

/**
 * EditText that renders unicode emoji.
 */
public class EmojiEditText extends AppCompatEditText {
    /**
     * Emoji size in pixels; 0 selects the font-derived size in onTextChanged.
     */
    public float emojiSize;

    public EmojiEditText(Context context) {
        this(context, null);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        emojiSize = EmojiAttributes.readEmojiSize(this, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        emojiSize = EmojiAttributes.readEmojiSize(this, attrs);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        super.setOnFocusChangeListener(l);
    }

    /**
     * Setting the text to itself fires onTextChanged, so existing emoji are replaced again at the
     * new size; with false the size only applies to later edits.
     */
    public final void applyEmojiSize(@Px int sizePx, boolean shouldInvalidate) {
        emojiSize = sizePx;

        if (shouldInvalidate) {
            setText(getText());
        }
    }

    public final void applyEmojiSizeRes(@DimenRes int res, boolean shouldInvalidate) {
        // The dimension is resolved to whole pixels before it is stored.
        applyEmojiSize(getResources().getDimensionPixelSize(res), shouldInvalidate);
    }

    public final void setEmojiSize(@Px int sizePx) {
        applyEmojiSize(sizePx, true);
    }

    public final void setEmojiSizeRes(@DimenRes int res) {
        applyEmojiSizeRes(res, true);
    }

    public final float getEmojiSize() {
        return emojiSize;
    }

    @CallSuper
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Skipped in the layout editor preview, so EmojiManager is never reached there.
        if (!isInEditMode()) {
            Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
            // For example, ascent -30 and descent 8 give a 38px size.
            float defaultEmojiSize = fontMetrics.descent - fontMetrics.ascent;
            // Passes the whole current buffer from getText(), not just the range described by
            // start and the lengths.
            EmojiManager.getInstance().replaceWithEmoji(getContext(), getText(),
                    emojiSize != 0 ? emojiSize : defaultEmojiSize);
        }
    }
}
