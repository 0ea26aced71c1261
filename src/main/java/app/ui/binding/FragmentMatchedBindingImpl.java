/*
 * Binds a matched-caller screen: it maps the layout's 13 view slots and pushes a Caller and a
 * playing flag into those views. The constructor ends with invalidateAll, which sets the all-bit
 * 0x4 and requests a rebind. setSource and setPlaying set bits 0x1 and 0x2 under the object's
 * lock. executeBindings then reads and clears those flags. It rewrites the caller-derived views
 * when 0x1 or 0x4 is set, and the playing-derived visibilities when 0x2 or 0x4 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.Caller;
import app.picker.util.BindingAdapters;
import app.picker.util.RTextViewBindings;
import app.session.UserManager;
import app.util.CountryResolver;
import app.util.SegmentParser;

import com.dalvario.vivi.lite.R;

public class FragmentMatchedBindingImpl extends FragmentMatchedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids have no binding expressions; the numbers are their slots in the 13-element
        // bindings array, which the constructor passes to the superclass as back, preview, guide
        // and stateBar.
        sViewsWithIds.put(R.id.stateBar, 9);
        sViewsWithIds.put(R.id.back, 10);
        sViewsWithIds.put(R.id.preview, 11);
        sViewsWithIds.put(R.id.guide, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentMatchedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slot 0 with the root ConstraintLayout, slots 1 to 8 with views that
        // carry expressions, and slots 9 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentMatchedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order, so each index must stay
        // paired with its field; a wrong pairing between different view types throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (io.common.widget.roundview.RTextView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (io.common.widget.roundview.RTextView) bindings[4]
            , (android.widget.Space) bindings[12]
            , (io.common.widget.shape.view.ShapedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.TextureView) bindings[11]
            , (io.common.widget.roundview.RTextView) bindings[7]
            , (io.common.widget.StateBarView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            );
        this.waitingView.setTag(null);
        this.fullscreenButton.setTag(null);
        this.pauseButton.setTag(null);
        this.timeText.setTag(null);
        this.coverView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bitrateText.setTag(null);
        this.closeButton.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to fill every view even if neither variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 is included in both the 0x5 and 0x6
                // masks, so one pass recomputes both view groups.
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
        // Ids 4 and 8 are the same ids passed to notifyPropertyChanged by the setters; any other
        // id returns false, and a value of the wrong type throws ClassCastException.
        if (4 == variableId) {
            setSource((Caller) variable);
        }
        else if (8 == variableId) {
            setPlaying((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSource(@Nullable Caller Source) {
        // The field is written before the flag, so the next executeBindings sees the new Caller; a
        // null Caller is allowed and leaves the caller strings null.
        this.mSource = Source;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPlaying(@Nullable Boolean Playing) {
        this.mPlaying = Playing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passes 0 as the local field
        // count, so there is never a field change to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a setter called during binding marks
        // a new bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userAgeText = null;
        android.graphics.drawable.Drawable genderDrawable = null;
        java.lang.String userHeadUrl = null;
        java.lang.String countryCode = null;
        app.model.Caller source = mSource;
        java.lang.Boolean playing = mPlaying;
        boolean playingValue = false;
        java.lang.String userAge = null;
        int vipVisibility = 0;
        java.lang.String userSex = null;
        boolean sexOne = false;
        java.lang.String userCountry = null;
        android.graphics.drawable.Drawable countryDrawable = null;
        boolean vip = false;
        java.lang.String userName = null;
        java.lang.String segment1 = null;
        int visibilityPlayingTrueVisible = 0;
        int visibilityPlayingTrueGone = 0;

        // 0x5 matches the source bit 0x1 or the all-bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null source every string stays null and vip stays false; string
                // concatenation then makes userAgeText "\t·\tnull", while an age of "25" gives
                // "\t·\t25".
                if (source != null) {
                    // read source.userHeader
                    userHeadUrl = source.getUserHeader();
                    // read source.sex
                    userSex = source.getSex();
                    // read source.nickName
                    userName = source.getNickName();
                    // read source.city
                    userCountry = source.getCity();
                    // read source.vip
                    vip = source.isVip();
                    // read source.age
                    userAge = source.getAge();
                    // read source.countryCode
                    countryCode = source.getCountryCode();
                }
            // The 0x400/0x200 and 0x100/0x80 bits are set only on the local copy to record which
            // branch was taken; the view updates below test only the 0x5 and 0x6 masks.
            if ((dirtyFlags & 0x5L) != 0) {
                if(vip) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }


                // read UserManager.isSexOneValue(source.sex)
                sexOne = UserManager.isSexOneValue(userSex);
                // read SegmentParser.firstSegment(source.city)
                segment1 = SegmentParser.firstSegment(userCountry);
                // read source.vip ? View.VISIBLE : View.GONE
                vipVisibility = vip ? View.VISIBLE : View.GONE;
                // read ("\t·\t") + (source.age)
                userAgeText = ("\t·\t") + (userAge);
                // read CountryResolver.loadFlagDrawable(source.countryCode)
                countryDrawable = CountryResolver.loadFlagDrawable(countryCode);
            // sexOne chooses white_male, otherwise white_female, and the drawable is loaded with
            // fullscreenButton's context.
            if((dirtyFlags & 0x5L) != 0) {
                if(sexOne) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read UserManager.isSexOneValue(source.sex) ? @drawable/white_male : @drawable/white_female
                genderDrawable = sexOne ? AppCompatResources.getDrawable(this.fullscreenButton.getContext(), R.drawable.white_male) : AppCompatResources.getDrawable(this.fullscreenButton.getContext(), R.drawable.white_female);
        }
        // safeUnbox turns a null Boolean into false, so an unset playing flag shows waitingView
        // and closeButton and hides pauseButton.
        if ((dirtyFlags & 0x6L) != 0) {



                // read safeUnbox(playing)
                playingValue = ViewDataBinding.safeUnbox(playing);
            if ((dirtyFlags & 0x6L) != 0) {
                // For example, playing true makes pauseButton VISIBLE and waitingView and
                // closeButton GONE; false reverses all three.
                if(playingValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read safeUnbox(playing) ? View.VISIBLE : View.GONE
                visibilityPlayingTrueVisible = playingValue ? View.VISIBLE : View.GONE;
                // read safeUnbox(playing) ? View.GONE : View.VISIBLE
                visibilityPlayingTrueGone = playingValue ? View.GONE : View.VISIBLE;
        }
        // Only this group is touched when setPlaying alone changed, because the caller group below
        // needs 0x1 or 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

            this.waitingView.setVisibility(visibilityPlayingTrueGone);
            this.pauseButton.setVisibility(visibilityPlayingTrueVisible);
            this.closeButton.setVisibility(visibilityPlayingTrueGone);
        }
        // coverView falls back to default_header; errorText shows only for a vip Caller, and
        // timeText shows the city's first segment with the flag for countryCode.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.fullscreenButton, userAgeText);
            RTextViewBindings.setIconNormal(this.fullscreenButton, genderDrawable);
            TextViewBindingAdapter.setText(this.timeText, segment1);
            RTextViewBindings.setIconNormal(this.timeText, countryDrawable);
            BindingAdapters.bindImageSource(this.coverView, userHeadUrl, AppCompatResources.getDrawable(this.coverView.getContext(), R.drawable.default_header), null);
            TextViewBindingAdapter.setText(this.bitrateText, userName);
            this.errorText.setVisibility(vipVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
