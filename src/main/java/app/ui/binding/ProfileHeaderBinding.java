/*
 * Binds the profile header layout to a FriendCount held in mCount and a User held in mUser.
 * setCount raises bit 0x1, setUser raises bit 0x2, and invalidateAll sets bit 0x4. executeBindings
 * takes these bits under the lock and redoes only what they cover: the three counts for 0x5,
 * avatar, name and VIP mark for 0x6, and the top padding of mboundView7 for 0x4. Each count string
 * longer than four characters is replaced by "9999+".
 */
package app.ui.binding;

import android.view.View;

import com.dalvario.vivi.lite.R;

public class ProfileHeaderBinding extends UserProfileBinding  {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 8 to 21 are found by view id. Slots 0 to 7 are not listed, yet the constructor
        // casts them, so mapBindings fills them by other means.
        sViewsWithIds.put(R.id.guide_start, 8);
        sViewsWithIds.put(R.id.guide_end, 9);
        sViewsWithIds.put(R.id.space, 10);
        sViewsWithIds.put(R.id.sign, 11);
        sViewsWithIds.put(R.id.friends, 12);
        sViewsWithIds.put(R.id.fans, 13);
        sViewsWithIds.put(R.id.follows, 14);
        sViewsWithIds.put(R.id.barrier, 15);
        sViewsWithIds.put(R.id.store, 16);
        sViewsWithIds.put(R.id.vip, 17);
        sViewsWithIds.put(R.id.video_title, 18);
        sViewsWithIds.put(R.id.video, 19);
        sViewsWithIds.put(R.id.edit, 20);
        sViewsWithIds.put(R.id.setting, 21);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout mboundView0;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView4;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView5;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView6;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView7;

    public ProfileHeaderBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 22 is one more than the highest slot, 21, so every index read below exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ProfileHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the UserProfileBinding constructor's parameter order. A swap
        // between two views of the same type, such as the three ShapedLinearLayout slots, would
        // wire them to the wrong fields with no error.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (io.common.widget.shape.view.ShapedLinearLayout) bindings[13]
            , (io.common.widget.shape.view.ShapedLinearLayout) bindings[14]
            , (io.common.widget.shape.view.ShapedLinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (io.common.widget.shape.view.ShapedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Space) bindings[10]
            , (io.common.widget.roundview.RTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (io.common.widget.roundview.RTextView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            );
        // header, nameText and vip are fields set by the superclass constructor above. They are
        // bound views too, so their tags are cleared like the ones held here.
        this.header.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.nameText.setTag(null);
        this.vip.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set. That bit is inside both the 0x5 and 0x6 masks, so the first
        // pass runs every block, with null count and user.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed. 0x4 alone already selects all three refresh blocks, so
                // pending 0x1 or 0x2 bits add nothing.
                mDirtyFlags = 0x4L;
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
        // Only ids 16 and 57 are accepted. These are the ids the two setters report through
        // notifyPropertyChanged, and any other id returns false.
        if (16 == variableId) {
            setCount((app.model.FriendCount) variable);
        }
        else if (57 == variableId) {
            setUser((com.dalvario.vivi.user.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The parameter called Header is stored in mCount. executeBindings reads it back into the
     * local named header.
     */
    @Override
    public void setCount(@androidx.annotation.Nullable app.model.FriendCount Header) {
        this.mCount = Header;
        synchronized(this) {
            // Bit 0x1 selects the count block, through the mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setUser(@androidx.annotation.Nullable com.dalvario.vivi.user.User User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x2 selects the user block, through the mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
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
            // Reading and clearing together under the lock means a setter that runs mid-pass sets
            // its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerFans = null;
        app.model.FriendCount header = this.mCount;
        java.lang.String headerFriend = null;
        boolean userIsVip = false;
        java.lang.String headerFollow = null;
        int headerFollowLength = 0;
        com.dalvario.vivi.user.User user = this.mUser;
        int headerFriendLength = 0;
        java.lang.String userNickName = null;
        int userIsVipViewVISIBLEViewGONE = 0;
        boolean headerFansLengthGt4 = false;
        java.lang.String userUserHeader = null;
        java.lang.String headerFansTenThousandHeaderFansFans = null;
        java.lang.String headerFollowTenThousandHeaderFollowFollow = null;
        int headerFansLength = 0;
        boolean headerFriendLengthGt4 = false;
        boolean headerFollowLengthGt4 = false;
        java.lang.String headerFriendTenThousandHeaderFriendFriend = null;

        // Runs when the count changed or on a full invalidate.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null count all three strings stay null. Their lengths then count as 0 and
                // the labels are set to null text.
                if (header != null) {
                    // read header.fans
                    headerFans = header.getFans();
                    // read header.friend
                    headerFriend = header.getFriend();
                    // read header.follow
                    headerFollow = header.getFollow();
                }


                // read header.fans.length()
                headerFansLength = (headerFans) != null ? headerFans.length() : 0;
                // read header.friend.length()
                headerFriendLength = (headerFriend) != null ? headerFriend.length() : 0;
                // read header.follow.length()
                headerFollowLength = (headerFollow) != null ? headerFollow.length() : 0;


                // read header.fans.length() > 4
                headerFansLengthGt4 = (headerFansLength) > (4);
                // read header.friend.length() > 4
                headerFriendLengthGt4 = (headerFriendLength) > (4);
                // read header.follow.length() > 4
                headerFollowLengthGt4 = (headerFollowLength) > (4);
            // The branch bits go into the local copy only, following the mapping table at the end.
            // For fans, 0x400 marks the "9999+" side and 0x200 marks the plain-text side. Friend
            // and follow do the same with their own pairs below.
            if((dirtyFlags & 0x5L) != 0) {
                if(headerFansLengthGt4) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(headerFriendLengthGt4) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(headerFollowLengthGt4) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Runs when the user changed or on a full invalidate.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null user leaves vip false, so the mark is hidden, and passes null avatar and
                // name to the views.
                if (user != null) {
                    // read user.vip
                    userIsVip = user.isVip();
                    // read user.userHeader
                    userUserHeader = user.getUserHeader();
                    // read user.nickName
                    userNickName = user.getNickName();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(userIsVip) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read user.vip ? View.VISIBLE : View.GONE
                userIsVipViewVISIBLEViewGONE = ((userIsVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The cap depends on character count, not numeric value. For example, fans "9999" has
        // length 4 and is shown as is, "12345" has length 5 and becomes "9999+", and a null string
        // stays null.
        if ((dirtyFlags & 0x5L) != 0) {

                // read header.fans.length() > 4 ? "9999+" : header.fans
                headerFansTenThousandHeaderFansFans = ((headerFansLengthGt4) ? ("9999+") : (headerFans));
                // read header.friend.length() > 4 ? "9999+" : header.friend
                headerFriendTenThousandHeaderFriendFriend = ((headerFriendLengthGt4) ? ("9999+") : (headerFriend));
                // read header.follow.length() > 4 ? "9999+" : header.follow
                headerFollowTenThousandHeaderFollowFollow = ((headerFollowLengthGt4) ? ("9999+") : (headerFollow));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // The default_header drawable is loaded from this view's own context and passed with
            // the user's header string. The fourth argument is null.
            app.picker.util.BindingAdapters.bindImageSource(this.header, userUserHeader, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.header.getContext(), R.drawable.default_header), null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userNickName);
            // GONE, unlike INVISIBLE, removes the VIP mark from layout, so views constrained to it
            // move.
            this.vip.setVisibility(userIsVipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Slot 4 takes the friend count, slot 5 the fans count and slot 6 the follow count;
            // this is a different order from the three reads above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, headerFriendTenThousandHeaderFriendFriend);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, headerFansTenThousandHeaderFansFans);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, headerFollowTenThousandHeaderFollowFollow);
        }
        // Depends on no variable, so it runs only after construction or an explicit invalidateAll.
        // For example, a status bar height of 63 and toDisplaySize(9) returning 27 give a top
        // padding of 90.
        if ((dirtyFlags & 0x4L) != 0) {

            app.picker.util.BindingAdapters.bindPaddingTop(this.mboundView7, ((app.picker.util.AppExtensionsKt.getStatusBarHeight()) + (app.picker.util.AppExtensionsKt.toDisplaySize(9))));
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any pass.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): user
        flag 2 (0x4L): null
        flag 3 (0x8L): header.friend.length() > 4 ? "9999+" : header.friend == false
        flag 4 (0x10L): header.friend.length() > 4 ? "9999+" : header.friend == true
        flag 5 (0x20L): user.vip ? View.VISIBLE : View.GONE == false
        flag 6 (0x40L): user.vip ? View.VISIBLE : View.GONE == true
        flag 7 (0x80L): header.follow.length() > 4 ? "9999+" : header.follow == false
        flag 8 (0x100L): header.follow.length() > 4 ? "9999+" : header.follow == true
        flag 9 (0x200L): header.fans.length() > 4 ? "9999+" : header.fans == false
        flag 10 (0x400L): header.fans.length() > 4 ? "9999+" : header.fans == true
    flag mapping end*/

}
