/*
 * Binds a list of EmojiItem values into rows inflated from adapter_emotion. Each row's image gets
 * the item and its description, and a tap on a row is passed to the click function given at
 * construction.
 */
package app.chat.adapter;

import com.dalvario.vivi.lite.R;

import app.emoji.EmojiItem;
import app.ui.binding.BaseEmojiBinding;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import app.ui.lifecycle.BindingQuickAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EmojiAdapter extends BindingQuickAdapter<EmojiItem, BaseEmojiBinding> {

    public final Function1<EmojiItem, Unit> onClick;

    public EmojiAdapter(List<EmojiItem> emojis, Function1<? super EmojiItem, Unit> click) {
        super(R.layout.adapter_emotion, emojis);
        Intrinsics.checkNotNullParameter(emojis, "emojis");
        Intrinsics.checkNotNullParameter(click, "click");
        // The cast narrows the wildcard type so invoke can take an EmojiItem. The same function
        // object is kept and invoked on every tap.
        this.onClick = (Function1<EmojiItem, Unit>) click;
    }

    @Override
    public void convert(BaseDataBindingHolder<BaseEmojiBinding> holder, EmojiItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        BaseEmojiBinding itemView = holder.getDataBinding();
        // A holder without a data binding leaves the row unbound and gives it no click listener.
        if (itemView != null) {
            itemView.emojiImage.setContentDescription(item.getDescription());
            itemView.emojiImage.setEmoji(item);
            itemView.getRoot().setOnClickListener(view -> {
                Intrinsics.checkNotNullParameter(this, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                this.onClick.invoke(item);
            });
        }
    }
}
