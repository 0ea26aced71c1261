package lib.emoji.core;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.ArrayList;
import java.util.List;

import app.emoji.EmojiItem;

/**
 * Unicode emoji in text: finds emoji runs and sizes them (the system emoji font draws them), and
 * lists the emoji the emoji panel offers (the emoticon block U+1F600 to U+1F64F).
 */
public final class EmojiManager {
    private static final EmojiManager INSTANCE = new EmojiManager();
    private List<EmojiItem> emojis;

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    public List<EmojiItem> getEmojis() {
        if (emojis == null) {
            emojis = new ArrayList<>();
            for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
                emojis.add(new EmojiItem(new String(Character.toChars(cp)), Character.getName(cp).toLowerCase()));
            }
        }
        return emojis;
    }

    static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF);
    }

    /** A code point that joins or modifies the emoji before it (ZWJ, variation selector, skin tone). */
    static boolean isEmojiPart(int cp) {
        return cp == 0x200D || cp == 0xFE0F || (cp >= 0x1F3FB && cp <= 0x1F3FF);
    }

    /** Marks each emoji run of text with a span of the given size (px), replacing earlier ones. */
    public void replaceWithEmoji(Context context, Spannable text, float emojiSize) {
        if (text == null) {
            return;
        }
        for (AbsoluteSizeSpan old : text.getSpans(0, text.length(), EmojiSpan.class)) {
            text.removeSpan(old);
        }
        int i = 0;
        while (i < text.length()) {
            int cp = Character.codePointAt(text, i);
            if (!isEmoji(cp)) {
                i += Character.charCount(cp);
                continue;
            }
            int start = i;
            i += Character.charCount(cp);
            while (i < text.length()) {
                int next = Character.codePointAt(text, i);
                if (isEmojiPart(next) || (isEmoji(next) && Character.codePointBefore(text, i) == 0x200D)) {
                    i += Character.charCount(next);
                } else {
                    break;
                }
            }
            text.setSpan(new EmojiSpan((int) emojiSize), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    static final class EmojiSpan extends AbsoluteSizeSpan {
        EmojiSpan(int size) {
            super(size);
        }
    }
}
