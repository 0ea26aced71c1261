/*
 * Binds a user profile screen from four inputs: a nickname, a UserInfo record, an online flag and
 * a followed flag. Each setter, whether called directly or through setVariable, stores its value,
 * ORs its own bit into dirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and refreshes only the view groups whose inputs changed. Profile
 * fields drive most texts, icons and visibilities, while the online and followed flags, together
 * with UserManager's player-type check, decide which action views show. The included photo header
 * binding is invalidated, given the lifecycle owner and executed alongside this one.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.dalvario.vivi.database.model.UserInfo;
import com.dalvario.vivi.widget.TitleBar;

import app.model.OnlineStatus;
import app.session.UserManager;
import app.util.FlagDrawables;
import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;
import io.common.widget.shape.view.ShapedView;
import app.picker.util.BindingAdapters;
import app.picker.util.RTextViewBindings;

/**
 * Input bits in dirtyFlags: 0x1 header field changed, 0x2 nickname, 0x4 userInfo, 0x8 online, 0x10
 * followed and 0x20 full invalidation. Higher bits are set only on the local copy inside
 * executeBindings, to record which branch a derived value took.
 */
public class ActivityUserinfoBindingImpl extends ActivityUserinfoBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIdToIndex;
    @NonNull
    public final Group group;
    @NonNull
    public final RTextView fansView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConsecutiveScrollerLayout scrollerLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x20 before
     * the first bind.
     */
    public long dirtyFlags = -1L;

    static {
        // Declares one include: slot 17 of the binding array, the scroller layout, holds the photo
        // header layout, whose binding lands in slot 20.
        includedLayouts = new ViewDataBinding.IncludedLayouts(37);
        includedLayouts.setIncludes(
                17,
                new String[]{"adapter_userinfo_photo_header"},
                new int[]{20},
                new int[]{com.dalvario.vivi.lite.R.layout.adapter_userinfo_photo_header});
        // Maps the ids of views that have no binding expression to fixed slots 21 to 36, so
        // mapBindings can place them by id.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(io.rong.imlib.R.id.title, 21);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.sTitle, 22);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.background, 23);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.vLine, 24);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.guide_start, 25);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.guide_end, 26);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.stroke, 27);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.vAdd, 28);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.barrier_id_info, 29);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.barrier_address_info, 30);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.recommends, 31);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.rv_photos, 32);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.bottomBackground, 33);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.videoCall, 34);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.messageSend, 35);
        viewIdToIndex.put(com.dalvario.vivi.lite.R.id.voiceCall, 36);
    }


    public ActivityUserinfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View view) {
        // Collects the 37 views and the header binding into one array, laid out as the static
        // tables describe, then hands it to the main constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 37, includedLayouts, viewIdToIndex));
    }

    public ActivityUserinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the included photo header, whose
        // changes arrive in onFieldChange. Each cast must match the view type at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
                , (ShapedView) bindings[23]
                , (Barrier) bindings[30]
                , (Barrier) bindings[29]
                , (ImageView) bindings[33]
                , (RFrameLayout) bindings[19]
                , (RTextView) bindings[15]
                , (TextView) bindings[13]
                , (ImageView) bindings[5]
                , (RTextView) bindings[2]
                , (RTextView) bindings[11]
                , (Guideline) bindings[26]
                , (Guideline) bindings[25]
                , (ShapedImageView) bindings[4]
                , (ShapedImagesBinding) bindings[20]
                , (RTextView) bindings[9]
                , (View) bindings[12]
                , (View) bindings[14]
                , (RTextView) bindings[35]
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[6]
                , (RecyclerView) bindings[31]
                , (RecyclerView) bindings[32]
                , (Space) bindings[22]
                , (RTextView) bindings[8]
                , (TextView) bindings[16]
                , (RTextView) bindings[10]
                , (ImageView) bindings[27]
                , (TitleBar) bindings[21]
                , (Space) bindings[28]
                , (View) bindings[24]
                , (ImageView) bindings[34]
                , (ImageView) bindings[7]
                , (RTextView) bindings[36]);
        // Clears the tags that mapBindings used to find each bound view; every view captured below
        // gets the same treatment.
        this.actionContainer.setTag(null);
        this.follow.setTag(null);
        this.nameText.setTag(null);
        this.avatarEdit.setTag(null);
        this.messageButton.setTag(null);
        this.gift.setTag(null);
        this.avatarImage.setTag(null);
        // Links the included header binding to this one as its container.
        setContainedBinding(this.includedHeader);
        this.id.setTag(null);
        this.divider.setTag(null);
        this.dividerBottom.setTag(null);

        // rootLayout, scrollerLayout, group and fansView are fields of this class rather than the
        // parent, so they are assigned from the array here.
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollerLayout = (ConsecutiveScrollerLayout) bindings[17];
        this.scrollerLayout.setTag(null);

        this.group = (Group) bindings[18];
        this.group.setTag(null);
        this.fansView = (RTextView) bindings[3];
        this.fansView.setTag(null);
        this.levelIcon.setTag(null);
        this.fansText.setTag(null);
        this.editButton.setTag(null);
        this.followCountText.setTag(null);
        this.shareButton.setTag(null);
        this.closeIcon.setTag(null);
        // Tags the root with this binding, then marks everything dirty so the first pass does a
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the nickname and sets bit 0x2. Only the name text and the divider depend on it, so
     * the next pass rewrites just those two views plus the header.
     */
    @Override
    public void setNickname(@Nullable String Nickname) {
        this.mNickname = Nickname;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Id 12 is also the id that setVariable routes to this setter.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Copies and resets dirtyFlags, computes derived values only for the groups whose input bits
     * are set, and writes each view group under the same mask. It always ends by executing the
     * header's own bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        String nickname;
        UserInfo userInfo;
        Boolean online;
        Boolean followed;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and triggers another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        nickname = this.mNickname;
        userInfo = this.mUserInfo;
        online = this.mOnline;
        followed = this.mFollowed;
        boolean nicknameEmpty = false;
        int nicknameVisibility = 0;
        String age = null;
        String country = null;
        int fansNum = 0;
        boolean ageEmpty = false;
        int vipVisibility = 0;
        boolean fewFans = false;
        boolean hasCity = false;
        String activeText = null;
        String city = null;
        String userSign = null;
        int sexColor = 0;
        Drawable sexDrawable = null;
        int activeColor = 0;
        String idText = null;
        String userHeader = null;
        String userNickName = null;
        String likeCountText = null;
        String giftText = null;
        Drawable flagDrawable = null;
        // 0x22 means nickname or full invalidation. An empty or null nickname gives blank text and
        // hides the divider; otherwise the nickname shows and the divider is visible.
        if ((dirtyFlags & 0x22L) != 0) {
            nicknameEmpty = TextUtils.isEmpty(nickname);
            if ((dirtyFlags & 0x22L) != 0) {
                if (nicknameEmpty) {
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x100000000L;
                }
            }
            nicknameVisibility = nicknameEmpty ? View.GONE : View.VISIBLE;
        }
        // 0x24 means userInfo or full invalidation. With a null userInfo every local keeps its
        // default: counts and id are 0 and strings stay null, so the id text reads "ID: 0".
        if ((dirtyFlags & 0x24L) != 0) {
            String countryCode = null;
            int activeDate = 0;
            boolean vip = false;
            String sex = null;
            int userLikeCount = 0;
            int giftAll = 0;
            int id = 0;
            if (userInfo != null) {
                // read userInfo.countryCode
                countryCode = userInfo.getCountryCode();
                // read userInfo.activeDate
                activeDate = userInfo.getActiveDate();
                // read userInfo.age
                age = userInfo.getAge();
                // read userInfo.vip
                vip = userInfo.isVip();
                // read userInfo.userHeader
                userHeader = userInfo.getUserHeader();
                // read userInfo.fansNum
                fansNum = userInfo.getFansNum();
                // read userInfo.sex
                sex = userInfo.getSex();
                // read userInfo.userLikeCount
                userLikeCount = userInfo.getUserLikeCount();
                // read userInfo.city
                city = userInfo.getCity();
                // read userInfo.userSign
                userSign = userInfo.getUserSign();
                // read userInfo.giftAll
                giftAll = userInfo.getGiftAll();
                // read userInfo.nickName
                userNickName = userInfo.getNickName();
                // read userInfo.id
                id = userInfo.getId();
                // read userInfo.country
                country = userInfo.getCountry();
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (vip) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            // The flag, online label and online color come from helpers keyed on the country code
            // and the active date. They are called even without userInfo, with null and 0.
            flagDrawable = FlagDrawables.loadFlagDrawable(countryCode);
            activeText = OnlineStatus.labelFor(activeDate);
            activeColor = OnlineStatus.colorFor(activeDate);
            ageEmpty = TextUtils.isEmpty(age);
            vipVisibility = vip ? View.VISIBLE : View.GONE;
            // Below 1000 fans the exact count is shown; otherwise thousands by integer division,
            // so 999 shows "999", 2500 shows "2k" and 1999 shows "1k".
            fewFans = fansNum < 1000;
            boolean male = UserManager.isSexOneValue(sex);
            likeCountText = String.valueOf(userLikeCount);
            boolean cityEmpty = TextUtils.isEmpty(city);
            giftText = String.valueOf(giftAll);
            idText = "ID: " + id;
            if ((dirtyFlags & 0x24L) != 0) {
                if (ageEmpty) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                dirtyFlags |= fewFans ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (male) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x10000000L;
                }
            }
            // editButton acts as the sex badge: its icon and background color switch between the
            // two resources chosen by isSexOneValue, and its text is the age built below.
            sexDrawable = AppCompatResources.getDrawable(this.editButton.getContext(), male ? com.dalvario.vivi.lite.R.drawable.user_info_male : com.dalvario.vivi.lite.R.drawable.user_info_female);
            sexColor = getColorFromResource(this.editButton, male ? com.dalvario.vivi.lite.R.color.color3ECFFF : com.dalvario.vivi.lite.R.color.colorFF3E5D);
            hasCity = !cityEmpty;
            if ((dirtyFlags & 0x24L) != 0) {
                dirtyFlags |= hasCity ? 0x8000L : 0x4000L;
            }
        }
        // 0x38 means online, followed or full invalidation; 0x28 is the online-or-invalidation
        // subset that governs the action container, group and level icon. A null online flag
        // unboxes to false.
        boolean onlineValue = false;
        int groupVisibility = 0;
        int levelIconVisibility = 0;
        int actionVisibility = 0;
        if ((dirtyFlags & 0x38L) != 0) {
            onlineValue = safeUnbox(online);
            if ((dirtyFlags & 0x28L) != 0) {
                if (onlineValue) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (onlineValue) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            // When online, the level icon, group and action container are all hidden. When
            // offline, the level icon shows and the player-type check sets the other two in
            // opposite ways: a non-zero type hides the group and shows the actions, otherwise the
            // group shows and the actions stay hidden.
            if ((dirtyFlags & 0x28L) != 0) {
                boolean offline = !onlineValue;
                levelIconVisibility = onlineValue ? View.GONE : View.VISIBLE;
                boolean hideGroup = onlineValue ? true : UserManager.isPlayerTypeNonZero();
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= offline ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= hideGroup ? 0x2000L : 0x1000L;
                }
                boolean showActions = offline ? UserManager.isPlayerTypeNonZero() : false;
                groupVisibility = hideGroup ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= showActions ? 0x80L : 0x40L;
                }
                actionVisibility = showActions ? View.VISIBLE : View.GONE;
            }
        }
        // The branch bits recorded above pick which strings get built. 0x40000 means a non-empty
        // age, formatted as "· 25" for age "25"; 0x100 and 0x200 select the rounded or the exact
        // fan count.
        String ageText = null;
        if ((dirtyFlags & 0x40000L) != 0) {
            ageText = String.format("· %s", age);
        }
        String fansCountText = null;
        if ((dirtyFlags & 0x100L) != 0) {
            fansCountText = String.valueOf(fansNum / 1000) + "k";
        }
        String fansExactText = null;
        if ((dirtyFlags & 0x200L) != 0) {
            fansExactText = String.valueOf(fansNum);
        }
        String nicknameText = null;
        if ((dirtyFlags & 0x22L) != 0) {
            nicknameText = nicknameEmpty ? "" : nickname;
        }
        boolean endsWith = false;
        // The country line and the bottom divider show only when the city is non-empty and ends
        // with ",n"; any other city, or none, hides both.
        if ((dirtyFlags & 0x8000L) != 0 && city != null) {
            endsWith = city.endsWith(",n");
        }
        boolean followedValue = false;
        // Followed is read only when offline (bit 0x1000000). When online it is forced to true
        // below, so the avatar edit view hides whatever the followed flag says; offline, a null or
        // false flag shows it.
        if ((dirtyFlags & 0x1000000L) != 0) {
            followedValue = safeUnbox(followed);
        }
        int countryVisibility = 0;
        if ((dirtyFlags & 0x24L) != 0) {
            if (fewFans) {
                fansCountText = fansExactText;
            }
            if (!hasCity) {
                endsWith = false;
            }
            if (ageEmpty) {
                ageText = "";
            }
            if ((dirtyFlags & 0x24L) != 0) {
                dirtyFlags |= endsWith ? 0x8000000L : 0x4000000L;
            }
            countryVisibility = endsWith ? View.VISIBLE : View.GONE;
        } else {
            ageText = null;
            fansCountText = null;
        }
        int avatarEditVisibility = 0;
        if ((dirtyFlags & 0x38L) != 0) {
            if (onlineValue) {
                followedValue = true;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                dirtyFlags |= followedValue ? 0x200000L : 0x100000L;
            }
            avatarEditVisibility = followedValue ? View.GONE : View.VISIBLE;
        }
        // Each view group is written only under the mask that produced its values, so views whose
        // inputs did not change keep their current state.
        if ((dirtyFlags & 0x28L) != 0) {
            this.actionContainer.setVisibility(actionVisibility);
            this.group.setVisibility(groupVisibility);
            this.levelIcon.setVisibility(levelIconVisibility);
        }
        // follow shows the country with its flag icon, messageButton the gift total, gift the like
        // count, fansText the nickname from userInfo, followCountText the signature, shareButton
        // the online label on its status color, and closeIcon shows only for VIP.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.follow, country);
            this.follow.setVisibility(countryVisibility);
            RTextViewBindings.setIconNormal(this.follow, flagDrawable);
            TextViewBindingAdapter.setText(this.messageButton, giftText);
            TextViewBindingAdapter.setText(this.gift, likeCountText);
            // The avatar loads userHeader through the shared image adapter, passing the default
            // header drawable alongside it.
            BindingAdapters.bindImageSource(this.avatarImage, userHeader, AppCompatResources.getDrawable(this.avatarImage.getContext(), com.dalvario.vivi.lite.R.drawable.default_header), null);
            TextViewBindingAdapter.setText(this.id, idText);
            this.dividerBottom.setVisibility(countryVisibility);
            TextViewBindingAdapter.setText(this.fansView, fansCountText);
            TextViewBindingAdapter.setText(this.fansText, userNickName);
            TextViewBindingAdapter.setText(this.editButton, ageText);
            RTextViewBindings.setBackgroundNormal(this.editButton, sexColor);
            RTextViewBindings.setIconNormal(this.editButton, sexDrawable);
            TextViewBindingAdapter.setText(this.followCountText, userSign);
            TextViewBindingAdapter.setText(this.shareButton, activeText);
            RTextViewBindings.setBackgroundNormal(this.shareButton, activeColor);
            this.closeIcon.setVisibility(vipVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nicknameText);
            this.divider.setVisibility(nicknameVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.avatarEdit.setVisibility(avatarEditVisibility);
        }
        // Runs unconditionally so pending header changes are applied in the same pass, even when
        // none of this binding's bits were set.
        executeBindingsOn(this.includedHeader);
    }

    /**
     * Sets bit 0x10, which falls only in mask 0x38, so a followed change refreshes just the avatar
     * edit view and leaves the online-driven views alone.
     */
    @Override
    public void setFollowed(@Nullable Boolean Followed) {
        this.mFollowed = Followed;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Sets bit 0x8, which falls in both 0x28 and 0x38, so it refreshes the action container,
     * group, level icon and avatar edit view.
     */
    @Override
    public void setOnline(@Nullable Boolean Online) {
        this.mOnline = Online;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Reports pending work if any bit is still set here or if the included header has its own work
     * queued.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    /**
     * Sets bit 0x4 (mask 0x24), which recomputes and rewrites every profile-derived view at once;
     * passing null resets them to the defaults.
     */
    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Sets only 0x20, which every mask in executeBindings includes, so the next pass rewrites all
     * views. The header is invalidated separately because it tracks its own state.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Local field 0 is the included header; any other id is ignored and reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPhotoHeaderChanged((ShapedImagesBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 counts as a change. It sets bit 0x1, which no mask in executeBindings reads,
     * so it only keeps this binding pending until the next pass.
     */
    public final boolean onPhotoHeaderChanged(ShapedImagesBinding PhotoHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards the owner so the header uses the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes each variable id to its setter, casting the value. An unknown id returns false and
     * changes nothing, and a wrongly typed value throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setNickname((String) variable);
        } else if (58 == variableId) {
            setUserInfo((UserInfo) variable);
        } else if (29 == variableId) {
            setOnline((Boolean) variable);
        } else if (25 == variableId) {
            setFollowed((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
