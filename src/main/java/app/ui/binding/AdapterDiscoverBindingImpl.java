/*
 * Binds one discovery-card view to an app.model.Discovery value and keeps its views in step with
 * that value. setUser or setVariable(11, ...) stores the user and raises bit 0x1, invalidateAll
 * raises bit 0x2, and both ask for a rebind. executeBindings later takes and clears those bits
 * under the object's lock, reads the user once, and pushes the derived texts, images, colours and
 * visibility to the views. All access to pendingFlags goes through the object's monitor, so a
 * setter racing with a bind pass sets its bit after the clear and gets a later pass instead of
 * being lost.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

public class AdapterDiscoverBindingImpl extends ProfileCardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the preview container is looked up by resource id, into slot 8; slots 0 to 7 are
        // found by the binding tags that mapBindings reads from the layout.
        sViewsWithIds.put(R.id.preview_container, 8);
    }

    // views
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView nameText;

    /**
     * Bit set of dirty inputs: 0x1 for the user and 0x2 for a full rebind. The -1 start value
     * never reaches executeBindings, because the constructor's invalidateAll overwrites it with 2.
     */
    public long pendingFlags = -1;

    public AdapterDiscoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                            @NonNull View root) {

        // 9 is the size of the bindings array, so valid slot indexes run from 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));

    }

    public AdapterDiscoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {

        // Each cast must match both the view type in that slot and the parameter order of the
        // superclass constructor; a mismatched type fails with ClassCastException here, at
        // construction.
        super(bindingComponent, root, 0, (io.common.widget.shape.view.ShapedImageView) bindings[3],
                (android.widget.ImageView) bindings[7], (io.common.widget.roundview.RTextView) bindings[4],
                (android.widget.FrameLayout) bindings[8], (io.common.widget.shape.view.ShapedConstraintLayout) bindings[0],
                (io.common.widget.roundview.RTextView) bindings[5]);

        // Clearing the tags that mapBindings used frees each view's tag for other uses once the
        // view has been captured.
        this.avatarView.setTag(null);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.badgeView.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.firstActionText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[6];
        this.nameText.setTag(null);
        this.cardLayout.setTag(null);
        this.secondActionText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first bind pass fills every view, even if no user is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, since every block that tests 0x1 also
            // tests 0x2 through the 0x3 mask.
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id returns false, and a value of the wrong
        // type throws ClassCastException in the cast.
        if (11 == variableId) {
            setUser((app.model.Discovery) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    public void setUser(@Nullable app.model.Discovery User) {
        // The field is written before the flag is raised, so the pass that sees bit 0x1 reads the
        // new user.
        this.userInfo = User;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // This only schedules executeBindings; the views change later, not during this call.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so a bit set while the views are being updated stays
        // in pendingFlags for the next pass.
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        app.model.Discovery userInfo = this.userInfo;
        java.lang.String userInfoUserHeader = null;
        java.lang.String userInfoDisplayHeader = null;
        java.lang.String userInfoCountryName = null;
        android.graphics.drawable.Drawable userInfoPlayerTypeDrawable = null;
        java.lang.String userInfoActiveStatusLabel = null;
        int userInfoActiveStatusColor = 0;
        android.graphics.drawable.Drawable userInfoCountryFlag = null;
        int userInfoVideoVisibility = 0;
        // 0x1: user changed, 0x2: full rebind; higher bits record which branch was taken
        if ((dirtyFlags & 0x3L) != 0) {
            boolean userInfoStandardPlayer = false;
            int userInfoActiveDate = 0;
            java.lang.String userInfoCountryCode = null;
            boolean userInfoVideo = false;
            // With a null user, every local keeps its default: the video-badge drawable is chosen,
            // the divider is GONE, labelFor and colorFor get 0, and loadFlagDrawable gets null.
            if (userInfo != null) {
                userInfoStandardPlayer = userInfo.isStandardPlayer();
                userInfoUserHeader = userInfo.getUserHeader();
                userInfoActiveDate = userInfo.getActiveDate();
                userInfoDisplayHeader = userInfo.getDisplayHeader();
                userInfoCountryCode = userInfo.getCountryCode();
                userInfoVideo = userInfo.hasVideo();
                userInfoCountryName = userInfo.getCountryName();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userInfoStandardPlayer) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userInfoVideo) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // A standard player gets dis_voice and any other player gets dis_video; the context
            // comes from badgeView because that view receives the drawable.
            userInfoPlayerTypeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(badgeView.getContext(), userInfoStandardPlayer ? R.drawable.dis_voice : R.drawable.dis_video);
            userInfoActiveStatusLabel = app.model.OnlineStatus.labelFor(userInfoActiveDate);
            userInfoActiveStatusColor = app.model.OnlineStatus.colorFor(userInfoActiveDate);
            userInfoCountryFlag = app.util.CountryResolver.loadFlagDrawable(userInfoCountryCode);
            userInfoVideoVisibility = userInfoVideo ? View.VISIBLE : View.GONE;
        }
        // This test looks at the full-rebind bit only, so a change of user alone never reaches it.
        if ((dirtyFlags & 0x2L) != 0) {
            if(!app.session.UserManager.isPlayerTypeNonZero()) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
        }
        // Example: setUser after the first bind leaves dirtyFlags at 0x1, so this block runs but
        // the block at 178 does not, and the badge keeps the visibility from the last full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            app.picker.util.BindingAdapters.bindImageSource(this.avatarView, userInfoUserHeader, null, null);
            app.picker.util.BindingAdapters.bindImageSource(this.avatar, userInfoDisplayHeader, null, null);
            this.divider.setVisibility(userInfoVideoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userInfoActiveStatusLabel);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.badgeView, userInfoPlayerTypeDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstActionText, userInfoCountryName);
            app.picker.util.RTextViewBindings.setIconNormal(this.firstActionText, userInfoCountryFlag);
            app.picker.util.RTextViewBindings.setBackgroundNormal(this.secondActionText, userInfoActiveStatusColor);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The badge is VISIBLE only while isPlayerTypeNonZero returns false; this is read from
            // session state, not from the user, and is checked again only on a full rebind.
            this.badgeView.setVisibility(!app.session.UserManager.isPlayerTypeNonZero() ? View.VISIBLE : View.GONE);
        }
    }
}
