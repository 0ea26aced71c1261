/*
 * Binds the account security layout to a user record. The two-argument constructor has mapBindings
 * fill a seven-slot view array. The array constructor then passes slots 2 to 6 to
 * UserInfoTitleBinding and keeps the root and slot 1 itself. setUserInfo and invalidateAll raise
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * object lock and writes the user's id as text into mboundView1.
 */
package app.ui.binding;

import android.view.View;

import io.rong.imlib.R;

public class AccountSecurityBinding extends UserInfoTitleBinding  {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.idAccount, 3);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.bindMobile, 4);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.changePassword, 5);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.delete_account, 6);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView1;

    public AccountSecurityBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 7 is one more than the highest slot read, 6, so every index the array
        // constructor uses exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AccountSecurityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.dalvario.vivi.widget.TitleBar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set, so the first pass writes the id text even if no user is ever set,
        // and then it shows "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone already passes the 0x3 mask that
                // refreshes everything.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (20 == variableId) {
            setUserInfo((com.dalvario.vivi.database.model.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@androidx.annotation.Nullable com.dalvario.vivi.database.model.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // ORed in so that a pending full invalidate is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during the pass
            // sets its bit again for the next pass, instead of the change being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoIdString = null;
        com.dalvario.vivi.database.model.UserInfo userInfo = this.mUserInfo;

        // For example, a user whose getId() gives 42 shows "42", and a null user shows "0".
        if ((dirtyFlags & 0x3L) != 0) {

                // read String.valueOf(userInfo.getId()), 0 when there is no userInfo
                userInfoIdString = java.lang.String.valueOf((userInfo != null) ? userInfo.getId() : 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userInfoIdString);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/

}
