/*
 * Binds three shaped image views to three string variables, each on its own: nickname drives
 * firstImage, avatarUrl drives secondImage and bio drives thirdImage. Each setter stores its
 * value, raises its own dirty bit (0x4, 0x2, 0x1), notifies its property id and schedules a
 * rebind. executeBindings sets an image GONE when its string is null or empty and VISIBLE
 * otherwise, and in both cases passes the string as the URL with a default_header placeholder. Bit
 * 0x8 is full invalidation and is combined into each variable's mask, so a later pass touches only
 * the images whose input changed.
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

public class ThreeImageBinding extends ShapedImagesBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all four slots are views whose tags the constructor clears,
        // so the table stays null.
        sViewsWithIds = null;
    }

    public ThreeImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root layout and the three images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ThreeImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow ShapedImagesBinding's parameter order: slot 0 is the root and slots 1
        // to 3 are the three images.
        super(bindingComponent, root, 0
            , (io.common.widget.shape.view.ShapedConstraintLayout) bindings[0]
            , (io.common.widget.shape.view.ShapedImageView) bindings[1]
            , (io.common.widget.shape.view.ShapedImageView) bindings[2]
            , (io.common.widget.shape.view.ShapedImageView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.firstImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits above the three variable bits, so the masks 0x9, 0xa and 0xc each mean
                // "this variable changed, or everything did".
                mDirtyFlags = 0x8L;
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
        // Ids 56, 55 and 54 map to bio, avatarUrl and nickname; a value that is not a String fails
        // the cast with ClassCastException.
        if (56 == variableId) {
            setBio((java.lang.String) variable);
        }
        else if (55 == variableId) {
            setAvatarUrl((java.lang.String) variable);
        }
        else if (54 == variableId) {
            setNickname((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBio(@Nullable java.lang.String Bio) {
        this.mBio = Bio;
        synchronized(this) {
            // bio's bit; executeBindings tests it with mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setAvatarUrl(@Nullable java.lang.String AvatarUrl) {
        this.mAvatarUrl = AvatarUrl;
        synchronized(this) {
            // avatarUrl's bit; executeBindings tests it with mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setNickname(@Nullable java.lang.String Nickname) {
        this.mNickname = Nickname;
        synchronized(this) {
            // nickname's bit; executeBindings tests it with mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during the pass raises a fresh
        // bit and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // avatarUrl
        java.lang.String avatarUrl = mAvatarUrl;
        // nickname
        java.lang.String nickname = mNickname;
        // bio
        java.lang.String bio = mBio;
        // TextUtils.isEmpty(bio) ? GONE : VISIBLE
        int bioTextUtilsIsEmptyBioGONEVISIBLE = 0;
        // TextUtils.isEmpty(bio)
        boolean bioTextUtilsIsEmptyBio1 = false;
        // TextUtils.isEmpty(avatarUrl) ? GONE : VISIBLE
        int avatarUrlTextUtilsIsEmptyAvatarUrlGONEVISIBLE = 0;
        // TextUtils.isEmpty(nickname)
        boolean nicknameTextUtilsIsEmptyNickname = false;
        // TextUtils.isEmpty(avatarUrl)
        boolean avatarUrlTextUtilsIsEmptyAvatarUrl = false;
        // TextUtils.isEmpty(nickname) ? GONE : VISIBLE
        int nicknameTextUtilsIsEmptyNicknameGONEVISIBLE = 0;

        // Example: setBio("x") alone leaves dirty = 0x1, so only this block and the thirdImage
        // update run; 0xa and 0xc miss, and the other two images are not touched.
        if ((dirtyFlags & 0x9L) != 0) {


                    // read TextUtils.isEmpty(bio)
                    bioTextUtilsIsEmptyBio1 = android.text.TextUtils.isEmpty(bio);
            // 0x20 or 0x10 only records which side of the empty check was taken.
            if((dirtyFlags & 0x9L) != 0) {
                if(bioTextUtilsIsEmptyBio1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                        // read TextUtils.isEmpty(bio) ? GONE : VISIBLE
                        bioTextUtilsIsEmptyBioGONEVISIBLE = ((bioTextUtilsIsEmptyBio1) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xaL) != 0) {


                    // read TextUtils.isEmpty(avatarUrl)
                    avatarUrlTextUtilsIsEmptyAvatarUrl = android.text.TextUtils.isEmpty(avatarUrl);
            if((dirtyFlags & 0xaL) != 0) {
                if(avatarUrlTextUtilsIsEmptyAvatarUrl) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                    // read TextUtils.isEmpty(avatarUrl) ? GONE : VISIBLE
                    avatarUrlTextUtilsIsEmptyAvatarUrlGONEVISIBLE = ((avatarUrlTextUtilsIsEmptyAvatarUrl) ? (View.GONE) : (View.VISIBLE));
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a null nickname gives GONE.
        if ((dirtyFlags & 0xcL) != 0) {



                    // read TextUtils.isEmpty(nickname)
                    nicknameTextUtilsIsEmptyNickname = android.text.TextUtils.isEmpty(nickname);
            if((dirtyFlags & 0xcL) != 0) {
                if(nicknameTextUtilsIsEmptyNickname) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                    // read TextUtils.isEmpty(nickname) ? GONE : VISIBLE
                    nicknameTextUtilsIsEmptyNicknameGONEVISIBLE = ((nicknameTextUtilsIsEmptyNickname) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // Visibility is set before the load, and the load still runs while the image is
            // hidden.
            this.firstImage.setVisibility(nicknameTextUtilsIsEmptyNicknameGONEVISIBLE);
            BindingAdapters.bindImageSource(
                this.firstImage, // image
            nickname // url
            , androidx.appcompat.content.res.AppCompatResources.getDrawable(firstImage.getContext(), R.drawable.default_header) // placeholder
            , null
            );
        }
        // secondImage is updated only when avatarUrl or full invalidation is dirty.
        if ((dirtyFlags & 0xaL) != 0) {
            this.secondImage.setVisibility(avatarUrlTextUtilsIsEmptyAvatarUrlGONEVISIBLE);
            BindingAdapters.bindImageSource(
                this.secondImage, // image
            avatarUrl // url
            , androidx.appcompat.content.res.AppCompatResources.getDrawable(secondImage.getContext(), R.drawable.default_header) // placeholder
            , null
            );
        }
        // thirdImage is updated only when bio or full invalidation is dirty.
        if ((dirtyFlags & 0x9L) != 0) {
            this.thirdImage.setVisibility(bioTextUtilsIsEmptyBioGONEVISIBLE);
            BindingAdapters.bindImageSource(
                this.thirdImage, // image
            bio // url
            , androidx.appcompat.content.res.AppCompatResources.getDrawable(thirdImage.getContext(), R.drawable.default_header) // placeholder
            , null
            );
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
