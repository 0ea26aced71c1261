/*
 * Fills a row for one friend request: setItem stores the request and marks it dirty, and
 * executeBindings later reads its avatar, nickname, creation time and status into the views.
 * Status 0 counts as pending and shows the accept and reject buttons. Any other status hides those
 * buttons and shows a status label instead, worded and colored as added for 1 and as rejected for
 * every other value. Dirty bit 0 tracks the item and bit 1 a full invalidation, and the
 * constructor ends by setting bit 1, so the first pass binds every view even before an item is
 * set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvario.vivi.lite.R;

public class ItemNoticeBinding extends AvatarItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final android.util.SparseIntArray ID_MAP;

    static {
        INCLUDES = null;
        ID_MAP = new android.util.SparseIntArray();
        // Only the barrier is found by id, into slot 7; slots 1 to 6 are filled from the views the
        // layout tags for binding, and the constructor clears those tags after the superclass has
        // taken the views.
        ID_MAP.put(R.id.barrier_end, 7);
    }

    // bit 0: item, bit 1: invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemNoticeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, ID_MAP));
    }

    public ItemNoticeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[5], (androidx.constraintlayout.widget.Barrier) bindings[7]
                , (io.common.widget.shape.view.ShapedImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[3]);
        this.acceptButton.setTag(null);
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rejectButton.setTag(null);
        this.statusView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, so any pending item bit is folded into a
            // full rebind.
            mDirtyFlags = 0x2L;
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
        // Id 32 is the item variable; any other id returns false, and a value that is not a
        // FriendRequest fails the cast.
        if (32 == variableId) {
            setItem((app.model.FriendRequest) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable app.model.FriendRequest Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners about variable 32, then asks for a rebind; the views
        // change only when executeBindings runs.
        notifyPropertyChanged(32);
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
            // Reading and zeroing the flags under the lock means a setItem that lands while the
            // views are being updated sets a new bit and leads to another pass, so the change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.FriendRequest item = this.mItem;
        java.lang.String itemUserHeader = null;
        java.lang.String itemNickName = null;
        java.lang.String timeText = null;
        java.lang.String statusText = null;
        int statusColor = 0;
        int statusVisibility = 0;
        int pendingVisibility = 0;
        long itemCreateTime = 0;
        int itemStatus = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item every field keeps its default: no avatar URL or name, create time 0
            // and status 0, so the row looks like a pending request with both buttons shown.
            if (item != null) {
                // read item.userHeader
                itemUserHeader = item.getUserHeader();
                // read item.createTime
                itemCreateTime = item.getCreateTime();
                // read item.nickName
                itemNickName = item.getNickName();
                // read item.status
                itemStatus = item.getStatus();
            }


            // read DateUtils.formatTime(item.createTime, "HH:mm")
            java.lang.String formattedTime = android.text.format.DateFormat.format("HH:mm", itemCreateTime).toString();
            // read item.status != 0
            boolean itemIsHandled = itemStatus != 0;
            // read item.status == 1
            boolean itemIsAdded = itemStatus == 1;
            // read item.status == 0
            boolean itemIsPending = itemStatus == 0;

            if ((dirtyFlags & 0x3L) != 0) {
                if (itemIsHandled) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemIsAdded) {
                    dirtyFlags |= 0x8L | 0x20L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemIsPending) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // The create time is taken as milliseconds and formatted in the device's time zone, so
            // a create time of 0 gives the local wall time of the epoch, e.g. "Time · 00:00" in a
            // UTC zone.
            timeText = "Time \u00b7 " + formattedTime;
            // Example: status 2 makes itemIsHandled true and itemIsAdded false, so the label shows
            // the rejected string in the second color, and pendingVisibility is GONE.
            statusVisibility = itemIsHandled ? View.VISIBLE : View.GONE;
            // read item.status == 1 ? @color/grey_999 : @color/colorFF3E3E
            statusColor = itemIsAdded ? getColorFromResource(this.statusView, R.color.grey_999)
                    : getColorFromResource(this.statusView, R.color.colorFF3E3E);
            // read item.status == 1 ? @string/added : @string/rejected
            statusText = itemIsAdded ? this.statusView.getResources().getString(R.string.added)
                    : this.statusView.getResources().getString(R.string.rejected);
            pendingVisibility = itemIsPending ? View.VISIBLE : View.GONE;
        }
        // Both buttons share pendingVisibility, so they always appear and disappear together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.acceptButton.setVisibility(pendingVisibility);
            app.picker.util.BindingAdapters.bindImageSource(this.avatarView, itemUserHeader,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.default_header), null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemNickName);
            this.rejectButton.setVisibility(pendingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, statusText);
            this.statusView.setTextColor(statusColor);
            this.statusView.setVisibility(statusVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, timeText);
        }
    }
}
