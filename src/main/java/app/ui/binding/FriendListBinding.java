/*
 * Binds the friends list screen, which has no variables. mapBindings collects the root and nine
 * id-mapped views into ten slots, and the constructor passes them to FriendsBaseBinding in that
 * class's parameter order. The dirty flags only report a pending binding until the first
 * executeBindings clears them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.rong.imlib.R;

public class FriendListBinding extends FriendsBaseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R is the imported library resource class, so only the title id comes from it; the other ids
     * use the app's fully qualified R. Slots run from 1 for the title to 9 for the state view.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.refresh_layout, 2);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.friend_request, 3);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.image_friend, 4);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.text_friend_request, 5);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.friend_count, 6);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.text_friends, 7);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.recycler_view, 8);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.state_view, 9);
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FriendListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 for the root and 1 to 9 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FriendListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor, not slot order. For example, slot 6
        // (friend_count) comes first as friendCount and slot 1 (title) comes last as titleBar.
        // Changing either side without the other can throw ClassCastException. Between views of
        // the same type, such as slots 3 and 5, it would silently wire the wrong one.
        super(bindingComponent, root, 0
            , (io.common.widget.roundview.RTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (io.common.widget.state.StateView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.dalvario.vivi.widget.TitleBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, since there are no variables to track.
                mDirtyFlags = 0x1L;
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
        // Nothing is stored, and every id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // Clears the pending state; the views need no update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
