/*
 * Binds a friend row from two variables. setInfo stores a Friend under bit 0x1 and setPosition
 * stores an Integer under bit 0x2, with 0x4 as full invalidation. executeBindings recomputes the
 * Friend-derived values (country, avatar URL, nickname, VIP flag) when mask 0x5 matches, and the
 * position-derived visibility when 0x6 matches. It then writes only the matching group of views. A
 * null Friend yields null strings and false: the country text becomes empty and INVISIBLE, the VIP
 * dot is hidden and the photo gets a null URL with its placeholder.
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

public class UserInfoBinding extends BarrierBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // barrier_header and right are found by id in slots 6 and 7; slots 1 to 5 are the bound
        // views whose tags are cleared, and 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier_header, 6);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.right, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow BarrierBinding's parameter order, not index order, so each must stay at
        // the position of its field type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (io.common.widget.shape.view.ShapedImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            );
        this.titleText.setTag(null);
        this.photoImage.setTag(null);
        this.leftIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.dotImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the two variable bits, so masks 0x5 and 0x6 each also match a
                // full rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32 is info and 15 is position; a value of the wrong type fails the cast with
        // ClassCastException.
        if (32 == variableId) {
            setInfo((app.model.Friend) variable);
        }
        else if (15 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable app.model.Friend Info) {
        this.mInfo = Info;
        synchronized(this) {
            // OR keeps a pending position change or full invalidation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // OR keeps a pending info change or full invalidation.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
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
        // Both variables are read into locals, so one pass works on a consistent pair even if a
        // setter runs meanwhile.
        app.model.Friend info = mInfo;
        int infoVipViewVISIBLEViewGONE = 0;
        java.lang.String infoUserHeader = null;
        java.lang.String infoCountry = null;
        java.lang.String infoNickName = null;
        int positionIntegerZeroViewVISIBLE1ViewGONE = 0;
        boolean infoIsVip = false;
        boolean positionSafeUnboxInteger0 = false;
        boolean infoCountryTextUtilsIsEmptyInfoCountry = false;
        int infoCountryTextUtilsIsEmptyInfoCountryViewINVISIBLEViewVISIBLE = 0;
        java.lang.Integer position = mPosition;

        // Example: setPosition(3) alone leaves dirty = 0x2, which misses 0x5, so the Friend views
        // are not rewritten and only leftIcon is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            if (info != null) {
                // read info.vip
                infoIsVip = info.isVip();
                // read info.userHeader
                infoUserHeader = info.getUserHeader();
                // read info.nickName
                infoNickName = info.getNickName();
                // read info.country
                infoCountry = info.getCountry();
            }
            // 0x40 or 0x20 only records which side of the VIP check was taken.
            if((dirtyFlags & 0x5L) != 0) {
                if(infoIsVip) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read info.vip ? View.VISIBLE : View.GONE
                infoVipViewVISIBLEViewGONE = ((infoIsVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            // read TextUtils.isEmpty(info.country)
            infoCountryTextUtilsIsEmptyInfoCountry = android.text.TextUtils.isEmpty(infoCountry);
            // The empty-country branch picks INVISIBLE rather than GONE, so titleText still takes
            // its space in the layout.
            if((dirtyFlags & 0x5L) != 0) {
                if(infoCountryTextUtilsIsEmptyInfoCountry) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read TextUtils.isEmpty(info.country) ? View.INVISIBLE : View.VISIBLE
                infoCountryTextUtilsIsEmptyInfoCountryViewINVISIBLEViewVISIBLE = ((infoCountryTextUtilsIsEmptyInfoCountry) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // safeUnbox turns a null Integer into 0, so null and 0 both hide leftIcon; any other
        // value, including a negative one, shows it.
        if ((dirtyFlags & 0x6L) != 0) {
            // read ViewDataBinding.safeUnbox(position) != 0
            positionSafeUnboxInteger0 = ViewDataBinding.safeUnbox(position) != 0;
            if((dirtyFlags & 0x6L) != 0) {
                if(positionSafeUnboxInteger0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read ViewDataBinding.safeUnbox(position) != 0 ? View.VISIBLE : View.GONE
                positionIntegerZeroViewVISIBLE1ViewGONE = ((positionSafeUnboxInteger0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // an empty country is shown as an empty text
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, infoCountryTextUtilsIsEmptyInfoCountry ? "" : infoCountry);
            this.titleText.setVisibility(infoCountryTextUtilsIsEmptyInfoCountryViewINVISIBLEViewVISIBLE);
            // photoImage loads the user header URL with default_header as its placeholder.
            BindingAdapters.bindImageSource(
                this.photoImage, // image
            infoUserHeader // url
            , androidx.appcompat.content.res.AppCompatResources.getDrawable(photoImage.getContext(), R.drawable.default_header) // placeholder
            , null
            );
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, infoNickName);
            // dotImage is VISIBLE only for VIP friends, otherwise GONE.
            this.dotImage.setVisibility(infoVipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: position 0 gives GONE and position 1 gives VISIBLE.
            this.leftIcon.setVisibility(positionIntegerZeroViewVISIBLE1ViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
