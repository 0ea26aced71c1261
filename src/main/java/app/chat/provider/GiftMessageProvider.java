/*
 * Renders a gift chat message into the provider_gift layout. It takes a view from inflateView,
 * then reuses or creates a GiftViewHolder kept in the view's tag. It styles the bubble by message
 * direction, shows the message's extra text as the count and loads a thumbnail parsed from the
 * JSON content. A parse failure or non-gift content leads to an empty count and image, not an
 * exception. The holder looks up each child view lazily, once.
 */
package app.chat.provider;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvario.vivi.im.content.GiftMessage;
import com.dalvario.vivi.lite.R;

import app.chat.render.BaseMessageRenderer;
import app.chat.render.MessageBinding;
import app.image.utils.GsonHelper;
import app.model.Gift;
import app.picker.util.AppExtensionsKt;
import app.picker.util.ImageViewExtensionsKt;

import com.google.gson.reflect.TypeToken;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import io.message.chat.db.model.Message;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Type;

/**
 * The provider for the gift message.
 */
@MessageBinding(
        messageContent = GiftMessage.class
)
public final class GiftMessageProvider extends BaseMessageRenderer {

    @Override
    public void bindData(ViewGroup parent, Message model) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View item = inflateView(parent);
        // Keeping the holder in the tag means a view bound again skips making a new holder. A tag
        // of any other type is overwritten.
        Object tag = item.getTag();
        GiftMessageProvider.GiftViewHolder holder = null;
        if (tag instanceof GiftViewHolder) {
            holder = (GiftViewHolder) tag;
        }

        if (holder == null) {
            holder = new GiftViewHolder(item);
            item.setTag(holder);
        }

        // A null model compares as null, so it takes the received branch. Only an explicit SEND
        // direction gets the sent style.
        if ((model == null ? null : model.getMessageDirection()) == io.rong.imlib.model.Message.MessageDirection.SEND) {
            item.setBackgroundResource(R.drawable.message_send_icon);
            item.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#7D7D7D")));
            // -1 is the color int for opaque white, used for both texts on sent bubbles.
            holder.getNumView().setTextColor(-1);
            holder.getTvxView().setTextColor(-1);
        } else {
            holder.getNumView().setTextColor(AppExtensionsKt.resolveColor(R.color.colorAccent));
            holder.getTvxView().setTextColor(AppExtensionsKt.resolveColor(R.color.colorAccent));
            item.setBackgroundResource(R.drawable.message_recived_icon);
            item.setBackgroundTintList(ColorStateList.valueOf(-1));
        }

        MessageContent content = (model == null ? null : model.getContent());
        GiftMessage giftMessage = null;
        if (content instanceof GiftMessage) {
            giftMessage = (GiftMessage) content;
        }

        // A null message or non-gift content sets null text, which clears the count view.
        holder.getNumView().setText(giftMessage == null ? null : giftMessage.extra);
        Gift gift = null;
        String str;
        if (giftMessage != null && (str = giftMessage.content) != null) {
            Object giftExtra = null;

            try {
                // The TypeToken captures Gift as the target type for GsonHelper's parse.
                Type type = new TypeToken<Gift>() {}.getType();
                giftExtra = GsonHelper.fromJsonType(str, type);
            } catch (Exception ignored) {
                // A malformed gift payload leaves the image empty.
            }

            // giftExtra stays null when parsing throws, so the cast gives null and the image load
            // below receives a null URL.
            gift = (Gift) giftExtra;
        }
        ImageViewExtensionsKt.loadImage(holder.getImageView(), gift == null ? null : gift.getThumbnailUrl(), 0, 0, 6, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.provider_gift;
    }

    /**
     * The view holder for the gift message.
     */
    public final class GiftViewHolder {

        public final View view;
        /**
         * Each Lazy runs its findViewById on the first getter call and keeps the result for the
         * holder's lifetime.
         */
        public final Lazy numView;
        public final Lazy tvxView;
        public final Lazy ivImage;

        /**
         * Creates a new instance of [GiftViewHolder].
         */
        public GiftViewHolder(View view) {
            Intrinsics.checkNotNullParameter(view, "item");
            this.view = view;
            this.numView = LazyKt.lazy(() -> (TextView) getView().findViewById(R.id.tv_num));
            this.tvxView = LazyKt.lazy(() -> (TextView) getView().findViewById(R.id.tvx));
            this.ivImage = LazyKt.lazy(() -> (ImageView) getView().findViewById(R.id.iv_image));
        }

        /**
         * the view.
         */
        public final View getView() {
            return this.view;
        }

        /**
         * get the imageView.
         */
        public final ImageView getImageView() {
            Object value = this.ivImage.getValue();
            // Fails with an exception if the layout lacks iv_image, rather than returning null to
            // callers.
            Intrinsics.checkNotNullExpressionValue(value, "<get-iv_image>(...)");
            return (ImageView) value;
        }

        /**
         * get the numView.
         */
        public final TextView getNumView() {
            Object value = this.numView.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-num>(...)");
            return (TextView) value;
        }

        /**
         * get the tvxView.
         */
        public final TextView getTvxView() {
            Object value = this.tvxView.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-tvx>(...)");
            return (TextView) value;
        }
    }
}
