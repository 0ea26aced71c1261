/*
 * Fills a conversation list row from two variables: the conversation, tracked by dirty bit 0, and
 * an unread flag, tracked by bit 1, with bit 2 standing for a full invalidation. executeBindings
 * computes the values drawn from the conversation only when bit 0 or 2 is set (mask 0x5), and the
 * unread-dependent visibility whenever any bit is set (mask 0x7). It then writes the views in two
 * groups that match those masks. Besides the name, avatar, summary, time, mute icon, VIP icon,
 * country label and pinned background, it chooses between two unread markers: the numeric badge
 * when unread is true, the shaped dot when it is false, and neither when the conversation has no
 * unread messages.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvario.vivi.lite.R;

public class MessageItemLayoutBindingImpl extends MessageItemLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final android.util.SparseIntArray ID_MAP;

    static {
        INCLUDES = null;
        // With no ID_MAP and no includes, all ten slots are filled from views the layout tags for
        // binding; slot 8 is kept here as shapedBackground.
        ID_MAP = null;
    }

    // bit 0: conversation, bit 1: unread, bit 2: invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final io.common.widget.shape.view.ShapedView shapedBackground;

    public MessageItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, ID_MAP));
    }

    public MessageItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (io.common.widget.roundview.RTextView) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (io.common.widget.CircleImageView) bindings[1], (android.widget.ImageView) bindings[2], (com.fennetec.emoji.EmojiTextView) bindings[6], (io.common.widget.roundview.RTextView) bindings[3]
                , (android.widget.TextView) bindings[9], (io.common.widget.roundview.RTextView) bindings[7], (android.widget.ImageView) bindings[4]);
        this.countryView.setTag(null);
        this.container.setTag(null);
        this.avatarView.setTag(null);
        this.muteIcon.setTag(null);
        this.shapedBackground = (io.common.widget.shape.view.ShapedView) bindings[8];
        this.shapedBackground.setTag(null);
        this.summaryView.setTag(null);
        this.nameView.setTag(null);
        this.timeView.setTag(null);
        this.unreadBadge.setTag(null);
        this.vipIcon.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 2 alone, which both masks 0x5 and 0x7 include, so
            // every view group is redone.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 9 is the conversation and id 46 the unread flag; other ids return false.
        if (9 == variableId) {
            setConversation((io.message.chat.db.model.Conversation) variable);
        } else if (46 == variableId) {
            setUnread((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConversation(@Nullable io.message.chat.db.model.Conversation Conversation) {
        this.mConversation = Conversation;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setUnread(@Nullable java.lang.Boolean Unread) {
        // Only bit 1 is set, so a change to unread alone redraws just the badge and shaped
        // background visibility, not the conversation fields.
        this.mUnread = Unread;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and zeroed under the lock; a setter that runs during the view updates
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.message.chat.db.model.Conversation conversation = this.mConversation;
        java.lang.Boolean unread = this.mUnread;
        java.lang.String conversationUserName = null;
        java.lang.String userCountry = null;
        java.lang.CharSequence userSummary = null;
        java.lang.String userUserHead = null;
        java.lang.String userVip = null;
        java.lang.String timeFormatChatTimeShortUserSentTime = null;
        android.graphics.drawable.Drawable countryCodeFlag = null;
        int containerBackgroundColor = 0;
        int muteIconVisibility = 0;
        boolean userVipEmpty = false;
        boolean userHasCountryCode = false;
        int userUnreadMessageCount = 0;
        boolean unreadBooleanGetValue = false;
        boolean userUnreadMessageCountGt0 = false;
        boolean unreadBooleanGetValueNot = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Conversation-only values are computed under mask 0x5; when only bit 1 is set they
            // stay at their defaults, and the view writes below skip them as well because they use
            // the same mask.
            if ((dirtyFlags & 0x5L) != 0) {
                boolean userTop = false;
                long userSentTime = 0;
                boolean userIsDoNotDisturb = false;
                java.lang.String userCountryCode = null;

                // A null conversation leaves all of these at null, false or 0, so the row gets no
                // name, no mute or VIP icon, a transparent background and a hidden country label.
                if (conversation != null) {
                    // read conversation.top
                    userTop = conversation.isTop();
                    // read conversation.userName
                    conversationUserName = conversation.getUserName();
                    // read conversation.country
                    userCountry = conversation.getCountry();
                    // read conversation.summary
                    userSummary = conversation.getSummary();
                    // read conversation.sentTime
                    userSentTime = conversation.getSentTime();
                    // read conversation.isDoNotDisturb
                    userIsDoNotDisturb = conversation.isDoNotDisturb();
                    // read conversation.userHead
                    userUserHead = conversation.getUserHead();
                    // read conversation.countryCode
                    userCountryCode = conversation.getCountryCode();
                    // read conversation.vip
                    userVip = conversation.getVip();
                }


                if ((dirtyFlags & 0x5L) != 0) {
                    if (userTop) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (userIsDoNotDisturb) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // read conversation.top ? @color/conversationTop : @color/transparent
                containerBackgroundColor = ((userTop) ? (getColorFromResource(this.container, R.color.conversationTop))
                        : (getColorFromResource(this.container, R.color.transparent)));
                // read ChatTimeFormat.chatContentTimeString(conversation.sentTime)
                timeFormatChatTimeShortUserSentTime = app.util.ChatTimeFormat.chatContentTimeString(userSentTime);
                // read conversation.isDoNotDisturb ? View.VISIBLE : View.GONE
                muteIconVisibility = ((userIsDoNotDisturb) ? (View.VISIBLE) : (View.GONE));
                // read CountryResolver.loadFlagDrawable(conversation.countryCode)
                countryCodeFlag = app.util.CountryResolver.loadFlagDrawable(userCountryCode);
                // TextUtils.isEmpty counts null as empty, so a null country code or vip behaves
                // the same as an empty one.
                boolean userCountryCodeEmpty = android.text.TextUtils.isEmpty(userCountryCode);
                userVipEmpty = android.text.TextUtils.isEmpty(userVip);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (userVipEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                userHasCountryCode = !userCountryCodeEmpty;
                if ((dirtyFlags & 0x5L) != 0) {
                    if (userHasCountryCode) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            }


            // The unread count is read outside the 0x5 block because the badge and shaped
            // background visibility depend on both variables and must be recomputed when only
            // unread changes.
            if (conversation != null) {
                // read conversation.unreadMessageCount
                userUnreadMessageCount = conversation.getUnreadMessageCount();
            }


            // read unread.booleanValue()
            unreadBooleanGetValue = safeUnbox(unread);
            // read conversation.unreadMessageCount > 0
            userUnreadMessageCountGt0 = (userUnreadMessageCount) > (0);
            // read !unread.booleanValue()
            unreadBooleanGetValueNot = !(unreadBooleanGetValue);
            if ((dirtyFlags & 0x7L) != 0) {
                if (userUnreadMessageCountGt0) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // Bit 0x100000 records, only under mask 0x5, that the count is above zero; it gates
            // the below-100 check further down.
            if ((dirtyFlags & 0x5L) != 0) {
                if (userUnreadMessageCountGt0) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // safeUnbox has turned a null unread into false, so a null flag selects the shaped dot
            // rather than the badge.
            if ((dirtyFlags & 0x7L) != 0) {
                if (unreadBooleanGetValueNot) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }

        int vipIconVisibility = 0;
        // Example: vip "1" shows the icon; "2", or an empty vip that is replaced by "0", hides it.
        if ((dirtyFlags & 0x5L) != 0) {
            // an empty vip counts as "0"
            boolean conversationVip1 = "1".equals(userVipEmpty ? "0" : userVip);
            if ((dirtyFlags & 0x5L) != 0) {
                if (conversationVip1) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            vipIconVisibility = ((conversationVip1) ? (View.VISIBLE) : (View.GONE));
        }

        int shapedBackgroundVisibility = 0;
        int unreadBadgeVisibility = 0;
        // Example: unread false with 3 unread messages shows the shaped dot and hides the badge;
        // unread true with 3 shows the badge; a count of 0 hides both whatever unread is.
        if ((dirtyFlags & 0x7L) != 0) {
            // read !unread.booleanValue() && conversation.unreadMessageCount > 0
            boolean showShapedBackground = unreadBooleanGetValueNot && userUnreadMessageCountGt0;
            // read unread.booleanValue() && conversation.unreadMessageCount > 0
            boolean showUnreadBadge = unreadBooleanGetValue && userUnreadMessageCountGt0;
            if ((dirtyFlags & 0x7L) != 0) {
                if (showShapedBackground) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (showUnreadBadge) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            shapedBackgroundVisibility = ((showShapedBackground) ? (View.VISIBLE) : (View.GONE));
            unreadBadgeVisibility = ((showUnreadBadge) ? (View.VISIBLE) : (View.GONE));
        }

        // read conversation.unreadMessageCount < 100
        boolean userUnreadMessageCountLt100 = (dirtyFlags & 0x100000L) != 0 && userUnreadMessageCount < 100;
        // read !TextUtils.isEmpty(conversation.country)
        boolean showCountry = (dirtyFlags & 0x400000L) != 0 && !android.text.TextUtils.isEmpty(userCountry);
        boolean showExactUnreadCount = false;
        int countryViewVisibility = 0;
        // The two booleans above depend on local bits set earlier in this pass. Within mask 0x5
        // they are also cleared directly when the count is 0 or the country code is empty, so the
        // country label needs both a country code and a country name.
        if ((dirtyFlags & 0x5L) != 0) {
            if (!userUnreadMessageCountGt0) {
                userUnreadMessageCountLt100 = false;
            }
            if (!userHasCountryCode) {
                showCountry = false;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (userUnreadMessageCountLt100) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (showCountry) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            showExactUnreadCount = userUnreadMessageCountLt100;
            countryViewVisibility = ((showCountry) ? (View.VISIBLE) : (View.GONE));
        }

        // Bit 0x1000000 is set only when the count is from 1 to 99, and then the exact number is
        // used, e.g. 7 gives "7".
        java.lang.String unreadBadgeText = (dirtyFlags & 0x1000000L) != 0 ? java.lang.String.valueOf(userUnreadMessageCount) : null;
        // A count of 0 also falls through to "99+", but in that case unreadBadgeVisibility hides
        // the badge.
        if ((dirtyFlags & 0x5L) != 0) {
            // counts of 100 and more are shown as "99+"
            if (!showExactUnreadCount) {
                unreadBadgeText = "99+";
            }
        } else {
            // Outside mask 0x5 the badge text is not written, so this null never reaches the view.
            unreadBadgeText = null;
        }

        // Every view fed from the conversation is written here, including the badge text, so the
        // badge keeps its last text when an unread update changes only its visibility.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryView, userCountry);
            this.countryView.setVisibility(countryViewVisibility);
            app.picker.util.RTextViewBindings.setIconNormal(this.countryView, countryCodeFlag);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(
                    (containerBackgroundColor)));
            app.picker.util.BindingAdapters.bindImageSource(this.avatarView, userUserHead,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.default_header), null);
            this.muteIcon.setVisibility(muteIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, userSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, conversationUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView,
                    (timeFormatChatTimeShortUserSentTime));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unreadBadge, unreadBadgeText);
            this.vipIcon.setVisibility(vipIconVisibility);
        }
        // These two visibilities are written under 0x7, so they follow a change to either
        // variable.
        if ((dirtyFlags & 0x7L) != 0) {

            this.shapedBackground.setVisibility(shapedBackgroundVisibility);
            this.unreadBadge.setVisibility(unreadBadgeVisibility);
        }
    }
}
