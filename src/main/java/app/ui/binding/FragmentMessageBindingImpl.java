/*
 * Binds one conversation row. setConversation stores the Conversation, raises dirty bit 0x1 and
 * schedules a rebind; executeBindings then turns its summary, sent time, do-not-disturb flag,
 * avatar URL and unread count into text, an image and visibility. A null conversation leaves every
 * read at its default (null, 0, false): the mute icon and the unread badge are hidden, time 0 is
 * formatted, and the avatar gets a null URL with the logo placeholder. Bit 0x2 means full
 * invalidation, and either bit rewrites every view; higher bits only record which branch of a
 * condition the pass took.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

import app.picker.util.BindingAdapters;
import app.util.ChatTimeFormat;

public class FragmentMessageBindingImpl extends ConversationItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 11 are found by view id; slots 1 to 6 are the bound views whose tags the
        // constructor clears, and slot 0 is the root.
        sViewsWithIds.put(R.id.friends, 7);
        sViewsWithIds.put(R.id.friend_dot, 8);
        sViewsWithIds.put(R.id.itemSystem, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final io.common.widget.shape.view.ShapedView mboundView5;

    public FragmentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices are out of order because they follow ConversationItemBinding's constructor
        // parameters; each cast must match the field type at its position.
        super(bindingComponent, root, 0
            , (io.common.widget.roundview.RTextView) bindings[8]
            , (io.common.widget.roundview.RTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (io.common.widget.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.fennetec.emoji.EmojiTextView) bindings[3]
            , (io.common.widget.roundview.RTextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (io.common.widget.roundview.RTextView) bindings[4]
            );
        this.avatarImage.setTag(null);
        this.statusImage.setTag(null);
        // The root LinearLayout and the ShapedView badge background have no field in the
        // superclass, so this class holds them itself.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (io.common.widget.shape.view.ShapedView) bindings[5];
        this.mboundView5.setTag(null);
        this.messageText.setTag(null);
        this.nameText.setTag(null);
        this.timeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sits just above the single variable bit 0x1 and on its own marks a full
                // rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the binding id for conversation; any other id returns false so the caller knows it
        // was not handled here.
        if (9 == variableId) {
            setConversation((io.message.chat.db.model.Conversation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConversation(@Nullable io.message.chat.db.model.Conversation Conversation) {
        this.mConversation = Conversation;
        synchronized(this) {
            // OR keeps a full-invalidate bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 9 are notified before the rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass works on the same Conversation
        // even if setConversation runs meanwhile.
        io.message.chat.db.model.Conversation conversation = mConversation;
        int conversationMutedViewVISIBLEViewGONE = 0;
        long conversationSentTime = 0;
        boolean conversationMuted = false;
        java.lang.String timeNameText = null;
        java.lang.String conversationUserHead = null;
        boolean positionConversationUnreadMessageCountGreaterThanInt0 = false;
        java.lang.CharSequence conversationSummary = null;
        java.lang.String timeButtonAndroidStringEmptyTimeButtonJavaLangStringValueOfConversationUnreadMessageCount = null;
        java.lang.String timeButtonAndroidStringEmptyTimeButton99 = null;
        boolean positionConversationUnreadMessageCountIntegerLessThanInteger100 = false;
        int positionConversationUnreadMessageCountGreaterThanInt0ViewVISIBLEViewGONE = 0;
        int conversationUnreadMessageCount = 0;

        // 0x3 covers both the variable bit and the full-invalidate bit, so every
        // conversation-derived value is recomputed when either is set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (conversation != null) {
                // read conversation.summary
                conversationSummary = conversation.getSummary();
                // read conversation.sentTime
                conversationSentTime = conversation.getSentTime();
                // read conversation.doNotDisturb
                conversationMuted = conversation.isDoNotDisturb();
                // read conversation.userHead
                conversationUserHead = conversation.getUserHead();
                // read conversation.unreadMessageCount
                conversationUnreadMessageCount = conversation.getUnreadMessageCount();
            }
            // 0x20 or 0x10 records which side of the mute condition was chosen.
            if((dirtyFlags & 0x3L) != 0) {
                if(conversationMuted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read conversation.doNotDisturb ? View.VISIBLE : View.GONE
                conversationMutedViewVISIBLEViewGONE = ((conversationMuted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read ChatTimeFormat.chatContentTimeString(conversation.sentTime)
            timeNameText = ChatTimeFormat.chatContentTimeString(conversationSentTime);
            // read conversation.unreadMessageCount > 0
            positionConversationUnreadMessageCountGreaterThanInt0 = (conversationUnreadMessageCount) > (0);
            // 0x8 is set only for a positive unread count and gates the < 100 test below; 0x4,
            // 0x100 and 0x200 only mark the branch taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(positionConversationUnreadMessageCountGreaterThanInt0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read conversation.unreadMessageCount > 0 ? View.VISIBLE : View.GONE
                positionConversationUnreadMessageCountGreaterThanInt0ViewVISIBLEViewGONE = ((positionConversationUnreadMessageCountGreaterThanInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Evaluated only for a positive count: 42 gives true, 150 gives false.
        if ((dirtyFlags & 0x8L) != 0) {

                    // read conversation.unreadMessageCount < 100
                    positionConversationUnreadMessageCountIntegerLessThanInteger100 = (conversationUnreadMessageCount) < (100);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For a count of 0 or below the flag is forced false, so such counts can never take
            // the digit-string path.
            if(!positionConversationUnreadMessageCountGreaterThanInt0) {
                    positionConversationUnreadMessageCountIntegerLessThanInteger100 = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x80 selects the digit string; 0x40 marks the "99+" path.
                if(positionConversationUnreadMessageCountIntegerLessThanInteger100) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Example: count 42 sets 0x8 and then 0x80, so this yields "42"; count 150 sets 0x8 but
        // then 0x40, so the string stays null and the ternary below picks "99+".
        if ((dirtyFlags & 0x80L) != 0) {

                        // read String.valueOf(conversation.unreadMessageCount)
                        timeButtonAndroidStringEmptyTimeButtonJavaLangStringValueOfConversationUnreadMessageCount = java.lang.String.valueOf(conversationUnreadMessageCount);
        }

        // With count 0 the text also becomes "99+", but the badge and timeButton are set GONE in
        // the same pass.
        if ((dirtyFlags & 0x3L) != 0) {
                // counts outside 1..99 are shown as "99+"
                timeButtonAndroidStringEmptyTimeButton99 = ((positionConversationUnreadMessageCountIntegerLessThanInteger100) ? (timeButtonAndroidStringEmptyTimeButtonJavaLangStringValueOfConversationUnreadMessageCount) : ("99+"));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The logo drawable is resolved on every pass and passed as the placeholder, with null
            // as the fourth argument.
            BindingAdapters.bindImageSource(
                this.avatarImage, // image
            conversationUserHead // url
            , androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.logo) // placeholder
            , null
            );
            // statusImage is VISIBLE only for do-not-disturb conversations, otherwise GONE.
            this.statusImage.setVisibility(conversationMutedViewVISIBLEViewGONE);
            // The badge background and the count text share one visibility value, so both appear
            // only when the unread count is above 0.
            this.mboundView5.setVisibility(positionConversationUnreadMessageCountGreaterThanInt0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, conversationSummary);
            // nameText receives the formatted sent time.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, timeNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeButton, timeButtonAndroidStringEmptyTimeButton99);
            this.timeButton.setVisibility(positionConversationUnreadMessageCountGreaterThanInt0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
