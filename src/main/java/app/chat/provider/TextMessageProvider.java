/*
 * Renders a plain text chat message into provider_text_message, reusing a TextViewHolder stored in
 * the view's tag. After styling by direction it shows the text, then reads the message extra as
 * ChatMessageExtra JSON. For a type "4" extra with a user id and nickname, the nickname replaces a
 * literal token, and the first match becomes a link that opens that user's info. A translation
 * that is present and differs from the text shows below a divider; otherwise the translation,
 * space and divider are hidden.
 */
package app.chat.provider;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import com.dalvario.vivi.lite.R;

import app.chat.model.ChatMessageExtra;
import app.chat.render.BaseMessageRenderer;
import app.chat.render.MessageBinding;
import app.image.utils.GsonHelper;
import app.image.utils.TextLinkSpan;
import app.navigation.Navigator;
import app.picker.util.CommonUtilsKt;
import app.picker.util.ViewExtensionsKt;

import com.google.gson.reflect.TypeToken;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.message.chat.db.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.lang.reflect.Type;

@MessageBinding(messageContent = TextMessage.class)
public class TextMessageProvider extends BaseMessageRenderer {

    @Override
    public void bindData(ViewGroup parent, Message model) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TextViewHolder holder = null;
        // Non-text content becomes null here, so the early return below skips binding it.
        final MessageContent rawContent = (model == null ? null : model.getContent());
        TextMessage content = rawContent instanceof TextMessage ? (TextMessage) rawContent : null;
        View item = inflateView(parent);
        Object tag = item.getTag();
        if (tag instanceof TextViewHolder) {
            holder = (TextViewHolder) tag;
        }

        // The holder is created before the content check, so the view's tag is set even when
        // nothing gets bound.
        if(holder == null) {
            holder = new TextViewHolder(item);
            item.setTag(holder);
        }

        // Returning here also covers a null model, which is why model needs no null check below.
        // The view keeps whatever it showed before.
        if(content == null) return;

        if (model.getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.SEND) {
            item.setBackgroundResource(R.drawable.message_send_icon);
            item.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#7D7D7D")));
            holder.getTextContentView().setTextColor(-1);
            holder.getTranslateView().setTextColor(-1);
            holder.getLineView().setBackgroundColor(-1);
        } else {
            item.setBackgroundResource(R.drawable.message_recived_icon);
            item.setBackgroundTintList(ColorStateList.valueOf(-1));
            holder.getTextContentView().setTextColor(Color.parseColor("#333333"));
            holder.getTranslateView().setTextColor(Color.parseColor("#999999"));
            holder.getLineView().setBackgroundColor(Color.parseColor("#666666"));
        }

        // The plain text is set first; the type "4" path may replace it with a spanned version.
        holder.getTextContentView().setText(content.getContent());

        // Without an extra there can be no translation, so the extra views are hidden.
        if(TextUtils.isEmpty(content.getExtra())) {
            holder.hideExtraViews();
            return;
        }

        String extra = content.getExtra();
        Intrinsics.checkNotNullExpressionValue(extra, "content.extra");
        Object parsed = null;

        try {
            Type type = new TypeToken<ChatMessageExtra>() {}.getType();
            parsed = GsonHelper.fromJsonType(extra, type);
        } catch (Exception ignored) {
            // A malformed extra is treated as missing.
        }


        // A parse failure leaves parsed null, which is handled the same as an empty extra.
        final ChatMessageExtra it = (ChatMessageExtra) parsed;
        if(it == null) {
            holder.hideExtraViews();
            return;
        }
        // All three conditions must hold; any other case skips the link and goes straight to the
        // translation check.
        if (Intrinsics.areEqual(it.type, "4") && CommonUtilsKt.isNotNull(it.userId) && CommonUtilsKt.isNotNull(it.nickName)) {
            String messageContent = content.getContent();
            boolean isEmpty = messageContent == null || messageContent.length() == 0;

            if (!isEmpty) {
                Intrinsics.checkNotNullExpressionValue(messageContent, "messageContent");
                // A case-sensitive search from position 0 for the literal token. A result of -1
                // means no token, so the plain text stays.
                int index = StringsKt.indexOf(messageContent, "[#${userName}]", 0, false);
                if (index >= 0) {
                    String rawNickName = it.nickName;
                    String displayName;
                    if (rawNickName == null || (displayName = CommonUtilsKt.stripControlChars(rawNickName)) == null) {
                        displayName = "";
                    }
                    // Replaces every occurrence, but only the first gets a span. Text before the
                    // first match is unchanged, so index still points at the name in the new
                    // string. Example: "Hi [#${userName}]!" with name Ann gives "Hi Ann!", index
                    // 3, and a span from 3 to 6.
                    String replacedContent = StringsKt.replace(messageContent, "[#${userName}]", displayName, false);
                    SpannableStringBuilder contentSpanned = new SpannableStringBuilder(replacedContent);
                    TextLinkSpan span = new TextLinkSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intrinsics.checkNotNullParameter(widget, "widget");
                            // userId is read at click time from the parsed extra that the span
                            // captured.
                            String userId = it.userId;
                            if (userId == null) return;
                            Navigator.INSTANCE.openUserInfo(userId);
                        }
                    };
                    // The span starts at the first match and runs for the displayed name's length, and a
                    // null nickname gives an empty span. Inclusive bounds widen it when text is
                    // inserted at either edge.
                    contentSpanned.setSpan(span, index, index + displayName.length() , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // LinkMovementMethod lets the TextView pass taps to the span's onClick.
                    holder.getTextContentView().setMovementMethod(LinkMovementMethod.getInstance());
                    holder.getTextContentView().setText(contentSpanned);
                }
            }
        }

        String translate = it.translateMessage;
        // A translation equal to the original adds nothing, so it is treated like a missing one.
        // Example: text "hola" with translateMessage "hola" hides the views, while "hello" shows
        // them.
        if (translate == null || StringsKt.isBlank(translate) || Intrinsics.areEqual(it.translateMessage, content.getContent())) {
            holder.getTranslateView().setText("");
            holder.hideExtraViews();
        } else {
            holder.getTranslateView().setText(it.translateMessage);
            holder.showExtraViews();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.provider_text_message;
    }

    /**
     * The view holder for this provider.
     */
    public static final class TextViewHolder {

        /**
         * Each view is looked up once, on first access through its getter.
         */
        public final Lazy textContentView;
        public final Lazy translateView;
        public final Lazy spaceView;
        public final Lazy lineView;

        public TextViewHolder(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.textContentView = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.text_content));
            this.translateView = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.translate));
            this.spaceView = LazyKt.lazy(() -> (Space) itemView.findViewById(R.id.space));
            this.lineView = LazyKt.lazy(() -> itemView.findViewById(R.id.line));
        }

        /**
         * get the lineView.
         */
        public final View getLineView() {
            Object value = this.lineView.getValue();
            // Fails with an exception when the layout has no line view, rather than returning
            // null.
            Intrinsics.checkNotNullExpressionValue(value, "<get-line>(...)");
            return (View) value;
        }

        /**
         * get the spaceView.
         */
        public final Space getSpaceView() {
            Object value = this.spaceView.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-space>(...)");
            return (Space) value;
        }

        /**
         * get the textContentView.
         */
        public final TextView getTextContentView() {
            Object value = this.textContentView.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-textView>(...)");
            return (TextView) value;
        }

        /**
         * get the translateView.
         */
        public final TextView getTranslateView() {
            Object value = this.translateView.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-translate>(...)");
            return (TextView) value;
        }

        /**
         * hide the extra views.
         */
        public final void hideExtraViews() {
            // Hiding all three together keeps the divider and spacer from showing when there is no
            // translation.
            ViewExtensionsKt.hide(getTranslateView());
            ViewExtensionsKt.hide(getSpaceView());
            ViewExtensionsKt.hide(getLineView());
        }

        /**
         * show the extra views.
         */
        public final void showExtraViews() {
            ViewExtensionsKt.show(getTranslateView());
            ViewExtensionsKt.show(getSpaceView());
            ViewExtensionsKt.show(getLineView());
        }
    }

}
