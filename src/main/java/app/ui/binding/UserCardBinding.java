/*
 * Fills a card for one video item: setItem stores the item and sets dirty bit 0, and
 * executeBindings reads the item's URL, user id and nested user info into the cover, avatar,
 * nickname and action views. The cover is loaded from the item URL after
 * VideoHelper.appendVideoFrameParam has processed it. The action view is hidden when the item's
 * user id matches UserManager.getUserId(). The constructor sets bit 1, so the first pass binds all
 * four views even with no item set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvario.vivi.database.model.UserInfo;
import com.dalvario.vivi.lite.R;

public class UserCardBinding extends CommunityListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final android.util.SparseIntArray ID_MAP;

    static {
        INCLUDES = null;
        ID_MAP = new android.util.SparseIntArray();
        // Slots 5 to 9 are found by id; slots 1 to 4 come from tagged views, whose tags the
        // constructor clears after the superclass receives them.
        ID_MAP.put(R.id.container, 5);
        ID_MAP.put(R.id.space_bottom, 6);
        ID_MAP.put(R.id.recommend, 7);
        ID_MAP.put(R.id.report, 8);
        ID_MAP.put(R.id.share, 9);
    }

    // bit 0: item, bit 1: invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public UserCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, 0 to 9. Slot 0 is the root layout.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, ID_MAP));
    }

    public UserCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[5], (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7], (android.widget.Space) bindings[6], (android.widget.ImageView) bindings[1], (io.common.widget.shape.view.ShapedImageView) bindings[4]
                , (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[9]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickNameView.setTag(null);
        this.cover.setTag(null);
        this.avatarView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them, so any pending item change is covered
            // by the full rebind.
            mDirtyFlags = 0x2L;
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
        // Id 60 is the item; other ids return false, and a value that is not a VideoItem fails the
        // cast.
        if (60 == variableId) {
            setItem((app.model.VideoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable app.model.VideoItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear the flags under the lock; a setItem that arrives during the
            // update sets bit 0 again and schedules another pass.
            mDirtyFlags = 0;
        }
        app.model.VideoItem item = this.mItem;
        UserInfo itemUserInfo = null;
        java.lang.String itemUserInfoUserHeader = null;
        java.lang.String itemUserInfoNickName = null;
        java.lang.String itemUrl = null;
        java.lang.String itemUserId = null;
        java.lang.String videoHelperAppendVideoFrameParamItemUrl = null;
        int actionViewVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves the user info, URL and user id null. A null user info on its own
            // leaves only the name and avatar URL null, while the cover and action view still
            // update.
            if (item != null) {
                // read item.userInfo
                itemUserInfo = item.getUserInfo();
                // read item.url
                itemUrl = item.getUrl();
                // read item.userId
                itemUserId = item.getUserId();
            }


            if (itemUserInfo != null) {
                // read item.userInfo.userHeader
                itemUserInfoUserHeader = itemUserInfo.getUserHeader();
                // read item.userInfo.nickName
                itemUserInfoNickName = itemUserInfo.getNickName();
            }


            // read VideoHelper.appendVideoFrameParam(item.url)
            videoHelperAppendVideoFrameParamItemUrl = app.util.VideoHelper.appendVideoFrameParam(itemUrl);
            // read TextUtils.equals(item.userId, UserManager.getUserId())
            boolean itemIsCurrentUser = android.text.TextUtils.equals(itemUserId, app.session.UserManager.getUserId());
            // TextUtils.equals treats two nulls as equal, so a null item user id hides the action
            // view whenever getUserId() also returns null.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemIsCurrentUser) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // the own card gets no action
            actionViewVisibility = itemIsCurrentUser ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar call receives the default header drawable, and the cover call receives
            // null for both extra drawable arguments.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameView, itemUserInfoNickName);
            app.picker.util.BindingAdapters.bindImageSource(this.cover, videoHelperAppendVideoFrameParamItemUrl, null, null);
            app.picker.util.BindingAdapters.bindImageSource(this.avatarView, itemUserInfoUserHeader,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.default_header), null);
            this.actionView.setVisibility(actionViewVisibility);
        }
    }
}
