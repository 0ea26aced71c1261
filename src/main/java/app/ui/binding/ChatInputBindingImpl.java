/*
 * Binds a chat input layout that has no data variables, so its only work is finding views and
 * keeping the dirty-flag state the data binding runtime checks. The public constructor has
 * mapBindings walk the inflated tree into ten slots, using the static id table for slots one to
 * nine, and passes those views to the parent binding. After that, executeBindings only clears the
 * flag that invalidateAll raised.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fennetec.emoji.EmojiEditText;
import com.dalvario.vivi.lite.R;

import io.common.widget.roundview.RCheckBox;

public class ChatInputBindingImpl extends EditCommentBinding {
    
    @Nullable
    public static final IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray sparseIntArray;

    /**
     * Starts with all bits set, so a bind is pending even before the constructor calls
     * invalidateAll; only zero versus nonzero matters in this class.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    static {
        // Maps view ids to slots in the array that mapBindings fills; slot 0 is the root
        // LinearLayout, so the ids start at 1.
        SparseIntArray sparseIntArray2 = new SparseIntArray();
        sparseIntArray = sparseIntArray2;
        sparseIntArray2.put(R.id.translate, 1);
        sparseIntArray.put(io.rong.imlib.R.id.content, 2);
        sparseIntArray.put(R.id.emoticon_toggle, 3);
        sparseIntArray.put(R.id.send_toggle, 4);
        sparseIntArray.put(R.id.send_hi, 5);
        sparseIntArray.put(io.rong.imlib.R.id.media_actions, 6);
        sparseIntArray.put(R.id.gift_toggle, 7);
        sparseIntArray.put(R.id.video_toggle, 8);
        sparseIntArray.put(R.id.voice_toggle, 9);
    }

    public ChatInputBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, includedLayouts, sparseIntArray));
    }

    public ChatInputBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The casts must match the id table: slot 2 is the EmojiEditText and slot 1 the RCheckBox,
        // and a mismatch throws ClassCastException during inflation.
        super(dataBindingComponent, view, 0, (EmojiEditText) objArr[2], (ImageView) objArr[3], (ImageView) objArr[7], (FrameLayout) objArr[6], (ImageView) objArr[5], (ImageView) objArr[4], (RCheckBox) objArr[1], (ImageView) objArr[8], (ImageView) objArr[9]);
        this.rootLayout = (LinearLayout) objArr[0];
        // Clears the tag that mapBindings read, now that the root has been taken from slot 0.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can look it up from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings, which here does nothing but reset the flag to zero.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    /**
     * Reports any variable id as accepted without storing the value.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
