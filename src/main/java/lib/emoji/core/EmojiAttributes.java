package lib.emoji.core;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.dalvario.vivi.lite.R;

/** Reads the emojiSize attribute of the emoji text views (0 when unset: the text's own size). */
public final class EmojiAttributes {
    private EmojiAttributes() {
    }

    public static float readEmojiSize(View view, AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.EmojiTextView);
        try {
            return a.getDimension(R.styleable.EmojiTextView_emojiSize, 0f);
        } finally {
            a.recycle();
        }
    }
}
