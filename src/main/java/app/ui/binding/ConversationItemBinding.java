/*
 * Abstract data-binding base for a layout with delete and pin buttons and a content area. That
 * area holds an avatar, a status image, a nested message list, emoji text, an unread badge, a name
 * and a time. It stores ten view references and one bindable Conversation. Unlike the other
 * bindable bases here, it declares no setter or getter for that variable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetec.emoji.EmojiTextView;

import io.common.widget.CircleImageView;
import io.common.widget.roundview.RTextView;
import io.message.chat.db.model.Conversation;

public abstract class ConversationItemBinding extends ViewDataBinding {

    @NonNull
    public final RTextView deleteButton;

    @NonNull
    public final RTextView pinButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView statusImage;

    /**
     * A RecyclerView nested inside the item; only the reference is kept here.
     */
    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final EmojiTextView messageText;

    @NonNull
    public final RTextView unreadBadge;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RTextView timeButton;

    /**
     * Public and null after construction. Code reads and writes this field directly because no
     * accessor is declared.
     */
    @Bindable
    public Conversation mConversation;

    /**
     * deleteButton, pinButton, unreadBadge and timeButton are all RTextView, so an argument-order
     * mistake among them still compiles.
     */
    public ConversationItemBinding(Object bindingComponent, View root, int localFieldCount,
                                      RTextView deleteButton, RTextView pinButton, ConstraintLayout contentLayout,
                                      CircleImageView avatarImage, ImageView statusImage, RecyclerView messageList,
                                      EmojiTextView messageText, RTextView unreadBadge, TextView nameText,
                                      RTextView timeButton) {
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
        this.pinButton = pinButton;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.statusImage = statusImage;
        this.messageList = messageList;
        this.messageText = messageText;
        this.unreadBadge = unreadBadge;
        this.nameText = nameText;
        this.timeButton = timeButton;
    }
}
