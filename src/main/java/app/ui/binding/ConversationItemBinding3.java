package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import com.fennetec.emoji.EmojiTextView;

import io.common.widget.CircleImageView;
import io.common.widget.roundview.RTextView;

/**
 * Holds the views of a conversation row: avatar, name, online mark, two time labels, badge, unread
 * count and unread marker. It takes two variables, a Conversation and a Boolean state, each set
 * through its own abstract setter.
 */
public abstract class ConversationItemBinding3 extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final RTextView badge;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CircleImageView header;
    @NonNull
    public final ImageView isOnline;
    @NonNull
    public final EmojiTextView name;
    @NonNull
    public final RTextView time2;
    @NonNull
    public final TextView time;
    @NonNull
    public final RTextView unreadCount;
    @NonNull
    public final ImageView unreadNotify;

    /** Bindable fields */
    @Bindable
    public io.message.chat.db.model.Conversation conversation;
    @Bindable
    public Boolean state;

    public ConversationItemBinding3(Object localFieldCount, View root, int _localFieldCount
        ,RTextView badge
        ,ConstraintLayout container
        ,CircleImageView header
        ,ImageView isOnline
        ,EmojiTextView name
        ,RTextView time2
        ,TextView time
        ,RTextView unreadCount
        ,ImageView unreadNotify) {
        super(localFieldCount, root, _localFieldCount);
        this.badge = badge;
        this.container = container;
        this.header = header;
        this.isOnline = isOnline;
        this.name = name;
        this.time2 = time2;
        this.time = time;
        this.unreadCount = unreadCount;
        this.unreadNotify = unreadNotify;
    }

    public abstract void setConversation(@Nullable io.message.chat.db.model.Conversation conversation);

    /**
     * state is a boxed Boolean, so an implementation has to handle null as well as true and false.
     */
    public abstract void setState(@Nullable Boolean state);

}
