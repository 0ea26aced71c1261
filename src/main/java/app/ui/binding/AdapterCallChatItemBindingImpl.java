/*
 * Binds one call-chat list row: mapBindings maps the layout into four slots, and a single nickName
 * variable drives the avatar image. Setters and invalidateAll set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings then takes and clears those bits and, if any
 * is set, redraws the avatar. Because the constructor ends with invalidateAll, the first pass
 * always draws the avatar, even before nickName has been set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvario.vivi.lite.R;

public class AdapterCallChatItemBindingImpl extends AdapterCallChatItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1, the avatar, has no entry here; mapBindings finds it through its binding tag, which
     * the constructor then clears with setTag(null).
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.space, 2);
        sViewsWithIds.put(io.rong.imlib.R.id.content, 3);
    }
    // pending rebind flags: bit 0 = nickName changed, bit 1 = full invalidation
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AdapterCallChatItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers slots 0 to 3: root, avatar, space and content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AdapterCallChatItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable objects are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.fennetec.emoji.EmojiTextView) bindings[3]
            , (io.common.widget.CircleImageView) bindings[1]
            , (android.widget.Space) bindings[2]
            );
        this.avatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones value of mDirtyFlags with the full-invalidation bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is dropped; executeBindings treats
                // both bits alike, so the pass still happens.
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
        // Only the nickName id is handled; any other id returns false and leaves the binding
        // unchanged.
        if (19 == variableId) {
            setNickName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNickName(@Nullable java.lang.String NickName) {
        this.mNickName = NickName;
        synchronized(this) {
            // Example: after a full pass the flags are 0, this makes them 0x1, and executeBindings
            // gets 0x1 & 0x3 = 1, which is nonzero, so it rebinds.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable matches, so observers of this binding see the nickName
        // change.
        notifyPropertyChanged(19);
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
            // Reading and zeroing in one locked block means a setter that runs after the snapshot
            // keeps its bit set and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nickName = this.mNickName;
        // Either bit leads to the same call, so a full invalidation and a nickName change both
        // rebind; nickName may still be null here.
        if ((dirtyFlags & 0x3L) != 0) {
            // bindImageSource receives the current nickName string, the default_header drawable
            // and a null last argument.
            app.picker.util.BindingAdapters.bindImageSource(this.avatar, nickName, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.default_header),null);
        }
    }
}
