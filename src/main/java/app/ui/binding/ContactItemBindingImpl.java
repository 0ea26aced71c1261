/*
 * Binds one contact row from two inputs, a UserInfo and an isVip flag, onto the avatar, the name
 * text and the badge, gender and level icons of its parent binding. Each setter stores its value,
 * ORs in a dirty bit and requests a rebind. executeBindings later takes and clears the bits under
 * the lock and recomputes only the views those bits affect. The isVip variable overrides the
 * user's own data: it replaces the name with a string resource and the avatar placeholder with the
 * logo, and it hides the badge and gender icons.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.picker.util.BindingAdapters;
import app.repo.FriendTask;

import com.dalvario.vivi.database.model.UserInfo;
import com.dalvario.vivi.lite.R;

import io.common.widget.CircleImageView;

public class ContactItemBindingImpl extends ActivityConversationBinding {
    
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    
    @Nullable
    public static final SparseIntArray sparseIntArray = new SparseIntArray();
    
    // Bit 1: userInfo changed, bit 2: isVip changed, bit 4: full invalidation
    public long dirtyFlags = -1L;
    
    @NonNull
    public final LinearLayout rootLayout;
    
    static {
        // Only fragment_content is found by id, into slot 6; slots 1 to 5 come from the layout's
        // binding tags.
        sparseIntArray.put(R.id.fragment_content, 6);
    }
    
    public ContactItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, includedLayouts, sparseIntArray));
    }
    
    public ContactItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[6], (ImageView) objArr[4], (CircleImageView) objArr[1], (ImageView) objArr[5], (TextView) objArr[2], (ImageView) objArr[3]);
        // Clears the tags that mapBindings read once the views are taken; invalidateAll below then
        // forces the first full bind.
        this.badgeIcon.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.genderIcon.setTag(null);
        this.nameText.setTag(null);
        this.levelIcon.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public void setIsVip(@Nullable Boolean bool) {
        // Bit 2 marks only the views that depend on this flag; 31 is the property id that
        // setVariable also routes here.
        this.mIsVip = bool;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        Drawable drawable;
        long j;
        String nickName;
        long j2;
        long j3;
        String friend;
        String str;
        boolean isFirstCode;
        int i;
        int i2;
        Context context;
        int i3;
        synchronized (this) {
            // Copying and clearing under the lock lets setters called during the bind set fresh
            // bits, which the next pass will see.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UserInfo userInfo = this.mUserInfo;
        Boolean bool = this.mIsVip;
        // Bits above 4 in j are not dirty bits. They record which way each condition went, for
        // example 512 for a false isVip, and later steps test them.
        boolean safeUnbox = false;
        if ((j & 7L) != 0) {
            // User-derived values are recomputed only when the user changed or on a full
            // invalidation. A change to isVip alone leaves friend null and isFirstCode false, and
            // the badge drawable is then not rebuilt.
            if ((j & 5L) != 0) {
                boolean z;
                if (userInfo != null) {
                    friend = userInfo.getFriend();
                    z = userInfo.isVip();
                } else {
                    friend = null;
                    z = false;
                }
                if ((j & 5L) != 0) {
                    j |= z ? 64L : 32L;
                }
                isFirstCode = FriendTask.isFirstCode(friend);
                // The user's own isVip(), not the isVip variable, controls the level icon: 0 is
                // View.VISIBLE and 8 is View.GONE.
                if (z) {
                    i = 0;
                } else {
                    i = 8;
                }
                if ((j & 5L) != 0) {
                    j |= isFirstCode ? 256L : 128L;
                }
            } else {
                friend = null;
                i = 0;
                isFirstCode = false;
            }
            str = userInfo != null ? userInfo.getUserHeader() : null;
            // A null isVip unboxes to false.
            safeUnbox = ViewDataBinding.safeUnbox(bool);
            if ((j & 7) != 0) {
                if (safeUnbox) {
                    j2 = j | 1024;
                    j3 = 16384;
                } else {
                    j2 = j | 512;
                    j3 = 8192;
                }
                j = j2 | j3;
            }
            if ((j & 6) != 0) {
                if (safeUnbox) {
                    j |= 4096;
                } else {
                    j |= 2048;
                }
            }
            // Badge and gender icons become GONE only when the isVip variable is true, and their
            // visibility is applied only when bit 2 or bit 4 is dirty.
            if ((j & 6) != 0 && safeUnbox) {
                i2 = 8;
            } else {
                i2 = 0;
            }
            // Placeholder for the avatar: the logo when isVip is true, otherwise default_header.
            if (safeUnbox) {
                drawable = AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.logo);
            } else {
                drawable = AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.default_header);
            }
        } else {
            i2 = 0;
            drawable = null;
            str = null;
            friend = null;
            i = 0;
            isFirstCode = false;
        }
        // The nickname is read only when bit 512 marks a false isVip, because a true isVip
        // replaces it further down.
        if ((512 & j) != 0) {
            if (userInfo != null) {
                nickName = userInfo.getNickName();
            } else {
                nickName = null;
            }
        } else {
            nickName = null;
        }
        Drawable drawable4 = null;
        // Bit 128 is set only when the user data was recomputed and isFirstCode was false, so this
        // second check runs only in that case: chat_friend_requested if isSecondCode holds, else
        // chat_friend_add.
        long j4 = 128 & j;
        if (j4 != 0) {
            boolean isSecondCode = FriendTask.isSecondCode(friend);
            if (j4 != 0) {
                j |= isSecondCode ? 16 : 8;
            }
            if (isSecondCode) {
                ImageView imageView3 = this.badgeIcon;
                context = imageView3.getContext();
                i3 = R.drawable.chat_friend_requested;
            } else {
                ImageView imageView4 = this.badgeIcon;
                context = imageView4.getContext();
                i3 = R.drawable.chat_friend_add;
            }
            drawable4 = AppCompatResources.getDrawable(context, i3);
        }
        Drawable drawable5 = drawable4;
        Drawable drawable6 = null;
        long j5 = j & 5;
        if (j5 != 0) {
            // isFirstCode takes priority with chat_friend_complete. Example: isFirstCode false and
            // isSecondCode true give chat_friend_requested.
            if (isFirstCode) {
                ImageView imageView5 = this.badgeIcon;
                drawable6 = AppCompatResources.getDrawable(imageView5.getContext(), R.drawable.chat_friend_complete);
            } else {
                drawable6 = drawable5;
            }
        }
        // When isVip is true, the name becomes the vige_team string whatever the user is.
        if ((j & 7) != 0) {
            if (safeUnbox) {
                TextView textView = this.nameText;
                nickName = textView.getResources().getString(R.string.vige_team);
            }
        } else {
            nickName = null;
        }
        // Example: after setUserInfo with a user whose isVip() is false and a null isVip variable,
        // only bit 1 is set. The badge drawable is applied and the level icon goes GONE, badge
        // visibility is left unchanged, and the avatar and nickname are set.
        if (j5 != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.badgeIcon, drawable6);
            this.levelIcon.setVisibility(i);
        }
        if ((j & 6) != 0) {
            this.badgeIcon.setVisibility(i2);
            this.genderIcon.setVisibility(i2);
        }
        if ((j & 7) != 0) {
            BindingAdapters.bindImageSource(this.avatarView, str, drawable, null);
            TextViewBindingAdapter.setText(this.nameText, nickName);
        }
    }
    
    @Override
    public void setUserInfo(@Nullable UserInfo userInfo) {
        // Bit 1 marks the user-derived views; 58 is the property id that setVariable routes here.
        this.mUserInfo = userInfo;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside every mask tested in executeBindings (7, 5 and 6), so a full
            // invalidation rebinds every view.
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
    
    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // A value of the wrong type for either id throws ClassCastException; any other id returns
        // false to report that it was not handled.
        if (58 == i) {
            setUserInfo((UserInfo) obj);
        } else if (31 != i) {
            return false;
        } else {
            setIsVip((Boolean) obj);
        }
        return true;
    }
}
