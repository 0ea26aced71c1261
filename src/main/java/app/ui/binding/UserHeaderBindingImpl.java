/*
 * Fills a user header from a Friend and an Integer state. setUser and setState store the value, OR
 * in dirty bit 1 or bit 2, notify and request a rebind, and invalidateAll sets bit 4.
 * executeBindings snapshots and clears the flags. Under mask 5 (user or full) it refreshes the
 * country text and its visibility, the avatar image, the nickname and the VIP icon; under mask 6
 * (state or full) it sets the badge visibility. Views come from a seven-slot array in which only
 * the barrier is found by id.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.Friend;
import app.picker.util.BindingAdapters;

import com.dalvario.vivi.lite.R;

import io.common.widget.shape.view.ShapedImageView;

@SuppressWarnings("FieldCanBeLocal")
public class UserHeaderBindingImpl extends UserHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The barrier goes to slot 6. Slots 0 to 5 hold the root and the five bound views, which
        // are not in viewIdMap.
        viewIdMap.put(R.id.barrier_header, 6);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public UserHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, five bound views and the barrier.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    public UserHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Barrier) bindings[6]
                , (TextView) bindings[5]
                , (ShapedImageView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
        );
        this.nameText.setTag(null);
        this.avatar.setTag(null);
        this.badge.setTag(null);
        // The root is cast from slot 0 and kept here because the parent has no field for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both mask 5 and mask 6, so the first pass after invalidation
            // refreshes every bound view.
            dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean hasValid = true;
        // 32 is the user id and 15 the state id, the same ids the setters pass to
        // notifyPropertyChanged. A value of the wrong type fails the cast, and any other id
        // returns false.
        if (32 == variableId) {
            setUser((Friend) variable);
        } else if (15 == variableId) {
            setState((Integer) variable);
        } else {
            hasValid = false;
        }
        return hasValid;
    }

    @Override
    public void setState(@Nullable Integer state) {
        this.mState = state;
        synchronized (this) {
            // Bit 2 matches only mask 6, so a state change alone touches only the badge.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable Friend user) {
        this.mUser = user;
        synchronized (this) {
            // Bit 1 matches only mask 5, which covers the country text, avatar, nickname and icon
            // but not the badge.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears under the lock, so a setter that runs while binding re-marks dirty
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Friend user = this.mUser;
        Integer state = this.mState;
        int vipState = 0;
        String userHeader__user;
        String userNickName__user;
        String country__user;
        int vip__user1;
        boolean countryIsEmptyCountry__userGetCountry;
        int country__userGetCountry;
        if ((dirtyFlags & 5L) != 0L) {
            boolean vip__user;
            // A null user is treated as a non-VIP user with no country, picture or nickname, so
            // the icon is hidden and the country view becomes invisible.
            if (user != null) {
                vip__user = user.isVip();
                userHeader__user = user.getUserHeader();
                userNickName__user = user.getNickName();
                country__user = user.getCountry();
            } else {
                country__user = null;
                userHeader__user = null;
                userNickName__user = null;
                vip__user = false;
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= vip__user ? 64L : 32L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so the icon shows only for VIP users.
            vip__user1 = (vip__user ? 0 : 8);
            countryIsEmptyCountry__userGetCountry = TextUtils.isEmpty(country__user);
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= countryIsEmptyCountry__userGetCountry
                        ? (0x10L | 0x100L)
                        : (0x8L | 0x80L);
            }
            // 4 is View.INVISIBLE, so an empty or null country keeps its space in the layout,
            // unlike the icon, which collapses.
            country__userGetCountry = (countryIsEmptyCountry__userGetCountry ? 4 : 0);
        } else {
            country__user = null;
            userHeader__user = null;
            userNickName__user = null;
            vip__user1 = 0;
            country__userGetCountry = 0;
            countryIsEmptyCountry__userGetCountry = false;
        }

        if ((dirtyFlags & 6L) != 0L) {
            // safeUnbox turns a null state into 0, so null hides the badge just as 0 does. Any
            // non-zero value, such as 3, shows it.
            boolean stateSafeUnbox = ViewDataBinding.safeUnbox(state) != 0;
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= (stateSafeUnbox ? 1024L : 512L);
            }
            vipState = stateSafeUnbox ? 0 : 8;
        }
        if ((dirtyFlags & 5L) != 0L) {
            if (countryIsEmptyCountry__userGetCountry) {
                // An empty or null country becomes "", so the text view receives an empty string
                // rather than null.
                country__user = "";
            }
        } else {
            country__user = null;
        }
        if ((dirtyFlags & 5L) != 0L) {
            // The country string goes into nameText, and the nickname goes into subtitle further
            // down.
            TextViewBindingAdapter.setText(this.nameText, country__user);
            this.nameText.setVisibility(country__userGetCountry);
            // Passes the header string and the default_header drawable, resolved from the avatar's
            // own context, to the shared bindImageSource adapter; the fourth argument is null.
            BindingAdapters.bindImageSource(this.avatar, userHeader__user
                    , AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.default_header), null);
            TextViewBindingAdapter.setText(this.subtitle, userNickName__user);

            this.icon.setVisibility(vip__user1);
        }
        if ((dirtyFlags & 6L) != 0L) {
            // Runs only on a state change or a full invalidation, so a user change alone never
            // alters the badge.
            this.badge.setVisibility(vipState);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
