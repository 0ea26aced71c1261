/*
 * Binds a chat screen layout that has no data variables. The constructor hands six views, found
 * through ID_MAP, to the superclass, clears the root's tag and calls invalidateAll, which marks
 * bit 0 and requests a rebind. executeBindings then only clears the flags, so hasPendingBindings
 * turns false after the first pass and no view is ever changed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvario.vivi.lite.R;

public class FragmentChatBindingImpl extends ChatPanelBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final android.util.SparseIntArray ID_MAP;

    static {
        INCLUDES = null;
        // Each id is mapped to its slot in the bindings array, and slot 0 holds the root, so the
        // seven slots passed to mapBindings run from 0 to 6.
        ID_MAP = new android.util.SparseIntArray();
        ID_MAP.put(R.id.layout_body, 1);
        ID_MAP.put(R.id.layout_content, 2);
        ID_MAP.put(R.id.recycler_view, 3);
        ID_MAP.put(R.id.chat_input_panel, 4);
        ID_MAP.put(R.id.emotion_panel, 5);
        ID_MAP.put(R.id.gift_panel, 6);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, ID_MAP));
    }

    public FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.dalvario.vivi.im.panel.InputPanel) bindings[4], (com.dalvario.vivi.im.panel.EmotionPanel) bindings[5]
                , (com.dalvario.vivi.im.panel.GiftPanel) bindings[6], (android.widget.LinearLayout) bindings[1], (android.widget.FrameLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view depends on data, so clearing the flags is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
