/*
 * Declares the view fields and the two variable slots of a conversation row. A concrete subclass
 * passes the nine views to the constructor, which keeps each in a final field. The subclass's
 * setters fill mConversation and mUnread, and the getters return those fields unchanged.
 */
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
 * Holds the views of a conversation row: avatar, name, VIP mark, time and summary labels, country, unread
 * count and unread marker. It takes two variables, a Conversation and a Boolean unread, each set
 * through its own abstract setter.
 */
public abstract class MessageItemLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final RTextView countryView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final EmojiTextView nameView;
    @NonNull
    public final RTextView timeView;
    @NonNull
    public final TextView summaryView;
    @NonNull
    public final RTextView unreadBadge;
    @NonNull
    public final ImageView muteIcon;

    /** Bindable fields */
    @Bindable
    public io.message.chat.db.model.Conversation mConversation;
    /**
     * Boxed Boolean, so "not set" is null and stays distinct from false. A subclass reading it
     * must allow for null.
     */
    @Bindable
    public Boolean mUnread;

    public MessageItemLayoutBinding(Object localFieldCount, View root, int _localFieldCount
        ,RTextView countryView
        ,ConstraintLayout container
        ,CircleImageView avatarView
        ,ImageView vipIcon
        ,EmojiTextView nameView
        ,RTextView timeView
        ,TextView summaryView
        ,RTextView unreadBadge
        ,ImageView muteIcon) {
        // The first argument goes to ViewDataBinding as its first parameter, the place concrete
        // bindings pass their DataBindingComponent, and _localFieldCount is the observed-field
        // count.
        super(localFieldCount, root, _localFieldCount);
        this.countryView = countryView;
        this.container = container;
        this.avatarView = avatarView;
        this.vipIcon = vipIcon;
        this.nameView = nameView;
        this.timeView = timeView;
        this.summaryView = summaryView;
        this.unreadBadge = unreadBadge;
        this.muteIcon = muteIcon;
    }

    /**
     * Set independently of setUnread, so either variable can change without the other.
     */
    public abstract void setConversation(@Nullable io.message.chat.db.model.Conversation conversation);

    public abstract void setUnread(@Nullable Boolean unread);


    /**
     * Returns exactly what was stored, including null.
     */
    @Nullable
    public Boolean getUnread() {
        return mUnread;
    }

    @Nullable
    public io.message.chat.db.model.Conversation getConversation() {
        return mConversation;
    }
}
