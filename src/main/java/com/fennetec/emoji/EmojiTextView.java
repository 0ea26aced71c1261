/*
 * Text view that sends each setText through EmojiManager before showing it. The text is wrapped in
 * a new SpannableStringBuilder, EmojiManager gets that builder and a size, and the builder is then
 * handed to the base class. The size comes from XML attributes at construction or from the apply
 * and set methods. Those methods can re-set the current text so it is converted again. A size of
 * zero falls back to the font height, descent minus ascent.
 */
package com.fennetec.emoji;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.DimenRes;
import androidx.annotation.Px;
import androidx.appcompat.widget.AppCompatTextView;

import lib.emoji.core.EmojiAttributes;
import lib.emoji.core.EmojiManager;

/**
 * TextView that renders unicode emoji.
 */
public class EmojiTextView extends AppCompatTextView {
    public float emojiSize;

    public EmojiTextView(Context context) {
        this(context, null);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Assigned only after super returns, so any setText made during the base constructor sees
        // 0 and uses the font-derived size.
        emojiSize = EmojiAttributes.readEmojiSize(this, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        emojiSize = EmojiAttributes.readEmojiSize(this, attrs);
    }

    /**
     * Re-setting the current text sends it through the overridden setText again at the new size.
     */
    public final void applyEmojiSize(@Px int sizePx, boolean shouldInvalidate) {
        emojiSize = sizePx;

        if (shouldInvalidate) {
            setText(getText());
        }
    }

    public final void applyEmojiSizeRes(@DimenRes int res, boolean shouldInvalidate) {
        applyEmojiSize(getResources().getDimensionPixelSize(res), shouldInvalidate);
    }

    public final void setEmojiSize(@Px int sizePx) {
        applyEmojiSize(sizePx, true);
    }

    public final void setEmojiSizeRes(@DimenRes int res) {
        applyEmojiSizeRes(res, true);
    }

    public float getEmojiSize() {
        return emojiSize;
    }

    @CallSuper
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The layout editor preview shows the text as given, without emoji replacement.
        if (isInEditMode()) {
            super.setText(text, type);
            return;
        }

        final CharSequence textDef;
        // Null becomes an empty string so the builder can always be created.
        if (text == null)
            textDef = "";
        else textDef = text;
        // The builder holds a spannable copy, so EmojiManager never receives the caller's
        // CharSequence.
        final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(textDef);

        final Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // For example, ascent -24 and descent 6 give a 30px size.
        final float defaultEmojiSize = fontMetrics.descent - fontMetrics.ascent;

        EmojiManager.getInstance().replaceWithEmoji(getContext(), spannableBuilder,
                emojiSize != 0 ? emojiSize : defaultEmojiSize);

        super.setText(spannableBuilder, type);
    }
}
