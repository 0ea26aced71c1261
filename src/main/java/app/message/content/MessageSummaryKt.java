/*
 * Derives two things from message content: the type tag from a class's MessageTag annotation,
 * memoized per class name, and a short display summary for previews. summaryOf dispatches on the
 * concrete type. Text gives its content, with an optional nickname substitution driven by JSON in
 * the extra field. Images and voice give an icon followed by a localized label. SummaryProvider
 * implementations supply their own text, and any other type gives an empty string.
 */
package app.message.content;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import app.image.utils.GsonHelper;
import app.picker.util.AppExtensionsKt;
import app.res.IconResIds;
import app.res.StringResIds;
import app.chat.model.ChatMessageExtra;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.HashMap;

public final class MessageSummaryKt {

    /**
     * Despite the name, this caches annotation tags keyed by fully qualified class name. Only
     * annotated classes are stored, so an unannotated class is inspected again on each call.
     */
    public static final HashMap<String, String> summaryCache = new HashMap<>();

    public static final <T extends MessageContent> String messageTagOf(Class<? extends T> $this$messageTagOf) {
        Intrinsics.checkNotNullParameter($this$messageTagOf, "<this>");
        String tag = summaryCache.get($this$messageTagOf.getName());
        if (tag != null) {
            return tag;
        }
        MessageTag annotation = $this$messageTagOf.getAnnotation(MessageTag.class);
        if (annotation != null) {
            String name = $this$messageTagOf.getName();
            Intrinsics.checkNotNullExpressionValue(name, "name");
            summaryCache.put(name, annotation.value());
            return annotation.value();
        }
        // A class without a MessageTag annotation gets an empty tag, and nothing is cached for it.
        return "";
    }

    public static final CharSequence summaryOf(MessageContent content) {
        if (content == null) {
            return "";
        }
        if (content instanceof TextMessage) {
            TextMessage message = (TextMessage) content;
            // A null or empty extra skips JSON parsing and falls through to the plain content
            // below.
            if (!TextUtils.isEmpty(message.getExtra())) {
                String extra = message.getExtra();
                Intrinsics.checkNotNullExpressionValue(extra, "extra");
                Object chatMessageExtra;

                try {
                    chatMessageExtra = GsonHelper.fromJsonType(extra, new TypeToken<ChatMessageExtra>() {
                    }.getType());
                } catch (Exception e) {
                    // Malformed extra JSON is treated the same as an absent extra, rather than
                    // failing the summary.
                    chatMessageExtra = null;
                }
                ChatMessageExtra msgExtra = (ChatMessageExtra) chatMessageExtra;

                if (msgExtra == null) {
                    String plainText = message.getContent();
                    Intrinsics.checkNotNullExpressionValue(plainText, "content");
                    return plainText;
                }
                // Substitution applies only when type equals "4", the nickname is non-empty and
                // the content is non-empty. Any other combination drops through to the unmodified
                // content at the end.
                if (Intrinsics.areEqual(msgExtra.type, "4")) {
                    CharSequence nickName = msgExtra.nickName;
                    Boolean hasNickName = nickName == null ? null : Boolean.valueOf(nickName.length() > 0);
                    if (Intrinsics.areEqual(hasNickName, true)) {
                        String text = message.getContent();
                        if (!TextUtils.isEmpty(text)) {
                            // Fill the user-name placeholder with the sender's nick name
                            if (text != null) {
                                String userName = msgExtra.nickName;
                                // Replaces every case-sensitive occurrence of the literal token
                                // [#${userName}] with the nickname. For example, "Hi
                                // [#${userName}]" with nickname Ann becomes "Hi Ann".
                                text = StringsKt.replace(text, "[#${userName}]", userName == null ? "" : userName, false);
                            }

                            return text == null ? "" : text;
                        }
                    }
                }
            }

            String plainText = message.getContent();
            Intrinsics.checkNotNullExpressionValue(plainText, "content");
            return plainText;
        }

        if (content instanceof ImageMessage) {
            int iconResId = IconResIds.firstIconResId;
            Drawable drawable = ResourceUtils.getDrawable(iconResId);
            // Bounds are in display-scaled units: 14 wide by 11 high for the image icon. A
            // drawable keeps zero bounds until they are set, so without this the icon would draw
            // at no size.
            drawable.setBounds(0, 0, AppExtensionsKt.toDisplaySize(14), AppExtensionsKt.toDisplaySize(11));

            // Builds the icon, a 7-unit gap and then the label, giving a styled CharSequence
            // rather than plain text.
            SpannableStringBuilder create = new SpanUtils()
                    .appendImage(drawable, 2)
                    .appendSpace(AppExtensionsKt.toDisplaySize(7))
                    .append(AppExtensionsKt.getStringFormatted(StringResIds.firstStringResId)).create();
            Intrinsics.checkNotNullExpressionValue(create,
                    "obtain().appendImage(drawable, SpanUtils.ALIGN_CENTER)\n                .appendSpace(7.pt).append(getString(R.string.photo)).create()");

            return create;
        }

        if (content instanceof HQVoiceMessage) {
            int iconResId = IconResIds.secondIconResId;
            Drawable drawable = ResourceUtils.getDrawable(iconResId);
            // The voice icon is taller than it is wide, 12 by 16, unlike the image icon.
            drawable.setBounds(0, 0, AppExtensionsKt.toDisplaySize(12), AppExtensionsKt.toDisplaySize(16));

            SpannableStringBuilder create = new SpanUtils()
                    .appendImage(drawable, 2)
                    .appendSpace(AppExtensionsKt.toDisplaySize(7))
                    .append(AppExtensionsKt.getStringFormatted(StringResIds.secondStringResId)).create();
            Intrinsics.checkNotNullExpressionValue(create,
                    "obtain().appendImage(drawable, SpanUtils.ALIGN_CENTER)\n                .appendSpace(7.pt).append(getString(R.string.voice_message)).create()");

            return create;
        }

        // Custom types opt in by implementing SummaryProvider. This check runs after the built-in
        // types, so a subclass of one of them that also implements the interface still gets the
        // built-in summary.
        if (content instanceof SummaryProvider) {
            CharSequence summary = ((SummaryProvider) content).getSummary();
            return summary;
        }

        // Any other content, such as command messages, has an empty summary.
        return "";
    }
}
