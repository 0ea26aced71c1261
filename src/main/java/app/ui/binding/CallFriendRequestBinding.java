/*
 * Binds ten nullable variables (title, expanded, subtitle, user info, selected, enabled, checked,
 * editable, loading, visible) onto the views of a call screen. Each setter stores its value, ORs
 * one low bit into mDirtyFlags and requests a rebind. executeBindings then copies and clears that
 * mask under the object lock. It recomputes only the derived values whose group mask meets the
 * copy, then pushes them to the views under the same masks. Checked gates most of the screen: it
 * drives a shared visibility for many views and is combined with enabled, editable, expanded and
 * visible for others, while invalidateAll sets a bit that every group mask contains.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvario.vivi.lite.R;
import com.dalvario.vivi.widget.progress.MatchDownView;
import com.dalvario.vivi.widget.progress.MatchProgressView;

import app.picker.util.AppExtensionsKt;
import io.common.widget.CircleImageView;
import io.common.widget.StateBarView;
import io.common.widget.roundview.RCheckBox;
import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedConstraintLayout;
import io.common.widget.shape.view.ShapedImageView;

import app.model.Caller;
import app.picker.util.BindingAdapters;
import app.picker.util.RTextViewBindings;
import app.repo.FriendTask;
import app.util.CountryResolver;
import app.util.SegmentParser;

/**
 * Adds five views to those the superclass constructor receives and keeps one 64-bit dirty mask.
 * Bits 0x1 through 0x200 belong to the ten variables, 0x400 to invalidateAll, and higher bits
 * record branch outcomes during a pass.
 */
public class CallFriendRequestBinding extends ContentBinding {

    /**
     * No included layouts, so mapBindings resolves every view from this layout alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expressions to their slot in the bindings array;
     * filled once in the static block.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x400, so
     * a new binding begins with one full pass pending.
     */
    public long mDirtyFlags = -1L;
    /**
     * The five fields below are assigned from slots 11, 12, 13, 23 and 25 of the bindings array in
     * the three-argument constructor.
     */
    @NonNull
    public final CircleImageView avatarImage2;
    @NonNull
    public final TextView nickText;
    @NonNull
    public final RTextView actionButton2;
    @NonNull
    public final RLinearLayout friendLayout;
    @NonNull
    public final Space spacer2;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.video_container, 33);
        // Slots 33 through 46 hold these id-only views, after the 33 expression-bound views at
        // slots 0 to 32; together that is the 47 passed to mapBindings.
        sViewsWithIds.put(R.id.large_locale, 34);
        sViewsWithIds.put(R.id.small_preview, 35);
        sViewsWithIds.put(R.id.small_locale, 36);
        sViewsWithIds.put(R.id.stateBar, 37);
        sViewsWithIds.put(R.id.begin, 38);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.end, 39);
        sViewsWithIds.put(R.id.great, 40);
        sViewsWithIds.put(R.id.remove_blur, 41);
        sViewsWithIds.put(R.id.anchor, 42);
        sViewsWithIds.put(R.id.record_voice, 43);
        sViewsWithIds.put(R.id.send, 44);
        sViewsWithIds.put(R.id.delay_view, 45);
        sViewsWithIds.put(R.id.call_pay_tips, 46);
    }

    /**
     * Resolves the 47 view slots from the inflated root and hands the resulting array to the other
     * constructor.
     */
    public CallFriendRequestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 47, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the type the superclass constructor expects; a slot holding a view of
     * another type fails here with ClassCastException.
     */
    public CallFriendRequestBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Space) bindings[42], (FrameLayout) bindings[30], (ImageView) bindings[19], (Guideline) bindings[38], (RCheckBox) bindings[18], (ImageView) bindings[2], (View) bindings[26], (ImageView) bindings[9], (ImageView) bindings[8], (RTextView) bindings[46], (ShapedImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (ImageView) bindings[17], (ImageView) bindings[29], (TextView) bindings[4], (MatchDownView) bindings[45], (Guideline) bindings[39], (ImageView) bindings[15], (ImageView) bindings[14], (RTextView) bindings[16], (ImageView) bindings[20], (View) bindings[27], (ImageView) bindings[40], (RTextView) bindings[21], (RLinearLayout) bindings[10], (TextureView) bindings[34], (RFrameLayout) bindings[31], (RTextView) bindings[24], (RTextView) bindings[28], (RecyclerView) bindings[32], (MatchProgressView) bindings[3], (ImageView) bindings[43], (FrameLayout) bindings[1], (RTextView) bindings[41], (ImageView) bindings[22], (ShapedConstraintLayout) bindings[0], (ImageView) bindings[44], (TextureView) bindings[36], (FrameLayout) bindings[35], (StateBarView) bindings[37], (FrameLayout) bindings[33]);
        // Each expression-bound view has its tag reset to null after mapping; the root instead
        // gets its tag from setRootTag below.
        this.remoteContainer.setTag(null);
        this.exit.setTag(null);
        this.checkBox.setTag(null);
        this.arrowImage.setTag(null);
        this.dividerView.setTag(null);
        this.callAccept.setTag(null);
        this.callEnd.setTag(null);
        this.coverImage.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.gift.setTag(null);
        this.report.setTag(null);
        this.countText.setTag(null);
        this.cameraSwitch.setTag(null);
        this.follow.setTag(null);
        this.followButton.setTag(null);
        this.friend.setTag(null);
        this.matchNext.setTag(null);
        this.greatNum.setTag(null);
        this.actionBar.setTag(null);
        this.matchDelay.setTag(null);
        this.beauty.setTag(null);
        // The views this class holds itself are cast and stored here, between the resets of the
        // inherited ones.
        this.avatarImage2 = (CircleImageView) bindings[11];
        this.avatarImage2.setTag(null);
        this.nickText = (TextView) bindings[12];
        this.nickText.setTag(null);
        this.actionButton2 = (RTextView) bindings[13];
        this.actionButton2.setTag(null);
        this.friendLayout = (RLinearLayout) bindings[23];
        this.friendLayout.setTag(null);
        this.spacer2 = (Space) bindings[25];
        this.spacer2.setTag(null);
        this.messageSend.setTag(null);
        this.messages.setTag(null);
        this.progress.setTag(null);
        this.bottomContainer.setTag(null);
        this.charge.setTag(null);
        this.headerLayout.setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll queues the first full
        // pass so every view gets values even if no setter is ever called.
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Same pattern as every setter: store the value, OR the bit inside the lock so concurrent
     * setters cannot drop each other's bits, notify with the id setVariable uses for this variable
     * (49), then request a rebind.
     */
    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Runs in three phases: copy and clear the dirty mask, derive values for each dirty group,
     * then apply them to views. A mask such as 0x440 means checked (0x40) or a full invalidation
     * (0x400). Derived locals default to false, null or 0 and are valid only inside blocks whose
     * mask was hit, which is why the apply phase repeats the same masks.
     */
    @Override
    public void executeBindings() {
        long mDirtyFlagsCopy;
        // Clearing inside the lock means a setter running during this pass sets fresh bits and
        // schedules another pass instead of being lost.
        synchronized (this) {
            mDirtyFlagsCopy = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each variable field is read once into a local, so every derived value in this pass comes
        // from the same reading.
        String title = this.mTitle;
        Boolean expanded = this.mExpanded;
        String subtitle = this.mSubtitle;
        Caller userInfo = this.mUserInfo;
        Boolean selected = this.mSelected;
        Boolean enabled = this.mEnabled;
        Boolean checked = this.mChecked;
        Boolean editable = this.mEditable;
        Boolean loading = this.mLoading;
        Boolean visible = this.mVisible;
        // A visibility default of 0 would show a view, so these defaults must never be applied
        // outside their own masks.
        String callingTip = null;
        boolean expandedValue = false;
        int arrowVisibility = 0;
        boolean friendComplete = false;
        String userHeader = null;
        String nickName = null;
        String cityText = null;
        Drawable flagDrawable = null;
        String countString = null;
        Drawable drawableTranslateUnable = null;
        Drawable callTranslateCallTranslateUnableDrawable = null;
        boolean enabledValue = false;
        boolean notEnabled = false;
        boolean checkedValue = false;
        boolean notChecked = false;
        int checkedVisibility = 0;
        int uncheckedVisibility = 0;
        int bottomVisibility = 0;
        int nameVisibility = 0;
        boolean editableValue = false;
        int editableVisibility = 0;
        int friendLayoutWidth = 0;
        int pauseImageVisibility = 0;
        int closeVisibility = 0;
        int timeTextVisibility = 0;
        Drawable callFriendCompleteCallFriendAddCallFriendRequestGetViewLikeImageGetContextR = null;
        boolean visibleValue = false;
        boolean notVisible = false;
        int cardVisibility = 0;
        int friendLayoutVisibility = 0;
        int playImageVisibility = 0;
        int followVisibility = 0;

        // The high bits of the dirty flags record which branch each derived expression took.
        if ((mDirtyFlagsCopy & 0x401L) != 0L) {
            // Formats the title into the calling tip shown by timeText; runs when title (0x1) or a
            // full invalidation is dirty.
            callingTip = AppExtensionsKt.getStringFormatted(R.string.calling_tip, title);
        }

        // The arrow is VISIBLE (0) when expanded and GONE (8) otherwise; a null expanded unboxes
        // to false, so the arrow is hidden.
        if ((mDirtyFlagsCopy & 0x402L) != 0L) {
            expandedValue = ViewDataBinding.safeUnbox(expanded);
            if ((mDirtyFlagsCopy & 0x402L) != 0L) {
                if (expandedValue) {
                    mDirtyFlagsCopy |= 0x4000000000L;
                } else {
                    mDirtyFlagsCopy |= 0x2000000000L;
                }
            }
            if (expandedValue) {
                arrowVisibility = 0b00000000;
            } else {
                arrowVisibility = 0b00001000;
            }
        }

        // Only the first-code test runs here; when it fails, bit 0x2000000000000 is set so a later
        // block checks the second code and picks the request or add icon.
        if ((mDirtyFlagsCopy & 0x404L) != 0L) {
            friendComplete = FriendTask.isFirstCode(subtitle);
            if ((mDirtyFlagsCopy & 0x404L) != 0L) {
                if (friendComplete) {
                    mDirtyFlagsCopy |= 0x4000000000000L;
                } else {
                    mDirtyFlagsCopy |= 0x2000000000000L;
                }
            }
        }

        // A null user info leaves header, nickname, city and country null and the like count 0, so
        // greatNum shows "0".
        if ((mDirtyFlagsCopy & 0x408L) != 0L) {
            String city = null;
            String countryCode = null;
            int likeCount = 0;
            if (userInfo != null) {
                userHeader = userInfo.getUserHeader();
                nickName = userInfo.getNickName();
                city = userInfo.getCity();
                countryCode = userInfo.getCountryCode();
                likeCount = userInfo.getUserLikeCount();
            }
            // cityText becomes the text of actionButton2, with the country flag drawable as its
            // icon.
            cityText = SegmentParser.firstSegment(city);
            flagDrawable = CountryResolver.loadFlagDrawable(countryCode);
            countString = String.valueOf(likeCount);
        }

        // When selected, messageSend gets call_translate_unable as its normal icon and
        // call_translate as its selected icon; when not selected, both become null.
        if ((mDirtyFlagsCopy & 0x410L) != 0L) {
            boolean selectedValue = ViewDataBinding.safeUnbox(selected);
            if ((mDirtyFlagsCopy & 0x410L) != 0L) {
                if (selectedValue) {
                    mDirtyFlagsCopy |= 0x10000L;
                    mDirtyFlagsCopy |= 0x40000000000L;
                } else {
                    mDirtyFlagsCopy |= 0x8000L;
                    mDirtyFlagsCopy |= 0x20000000000L;
                }
            }
            if (selectedValue) {
                drawableTranslateUnable = AppCompatResources.getDrawable(this.messageSend.getContext(), R.drawable.call_translate_unable);
            } else {
                drawableTranslateUnable = null;
            }
            if (selectedValue) {
                callTranslateCallTranslateUnableDrawable = AppCompatResources.getDrawable(this.messageSend.getContext(), R.drawable.call_translate);
            } else {
                callTranslateCallTranslateUnableDrawable = null;
            }
        }

        // Only unboxes enabled and records its branch; the visibilities that depend on it are
        // derived later, once notChecked is known.
        if ((mDirtyFlagsCopy & 0x460L) != 0L) {
            enabledValue = ViewDataBinding.safeUnbox(enabled);
            notEnabled = !enabledValue;
            if ((mDirtyFlagsCopy & 0x460L) != 0L) {
                if (notEnabled) {
                    mDirtyFlagsCopy |= 0x10000000000L;
                } else {
                    mDirtyFlagsCopy |= 0x8000000000L;
                }
            }
        }

        // 0x6e2 is the union of every group needing checked (0x440 | 0x4c0 | 0x442 | 0x640 |
        // 0x460), so checked is unboxed once here and reused by later blocks.
        if ((mDirtyFlagsCopy & 0x6e2L) != 0L) {
            checkedValue = ViewDataBinding.safeUnbox(checked);
            if ((mDirtyFlagsCopy & 0x440L) != 0L) {
                if (checkedValue) {
                    mDirtyFlagsCopy |= 0x40000L;
                    mDirtyFlagsCopy |= 0x100000000L;
                } else {
                    mDirtyFlagsCopy |= 0x20000L;
                    mDirtyFlagsCopy |= 0x80000000L;
                }
            }
            if ((mDirtyFlagsCopy & 0x4c0L) != 0L) {
                if (checkedValue) {
                    mDirtyFlagsCopy |= 0x1000000L;
                } else {
                    mDirtyFlagsCopy |= 0x800000L;
                }
            }
            if ((mDirtyFlagsCopy & 0x442L) != 0L) {
                if (checkedValue) {
                    mDirtyFlagsCopy |= 0x10000000L;
                } else {
                    mDirtyFlagsCopy |= 0x8000000L;
                }
            }
            if ((mDirtyFlagsCopy & 0x640L) != 0L) {
                if (checkedValue) {
                    mDirtyFlagsCopy |= 0x1000000000L;
                    mDirtyFlagsCopy |= 0x100000000000L;
                } else {
                    mDirtyFlagsCopy |= 0x800000000L;
                    mDirtyFlagsCopy |= 0x80000000000L;
                }
            }
            // Checked shows the main call views (0) and hides callEnd (8); unchecked does the
            // reverse. Example: checked null unboxes to false, giving checkedVisibility 8 and
            // uncheckedVisibility 0.
            if ((mDirtyFlagsCopy & 0x440L) != 0L) {
                if (checkedValue) {
                    checkedVisibility = 0b00000000;
                } else {
                    checkedVisibility = 0b00001000;
                }
                if (checkedValue) {
                    uncheckedVisibility = 0b00001000;
                } else {
                    uncheckedVisibility = 0b00000000;
                }
            }
            if ((mDirtyFlagsCopy & 0x460L) != 0L) {
                notChecked = !checkedValue;
                if ((mDirtyFlagsCopy & 0x440L) != 0L) {
                    if (notChecked) {
                        mDirtyFlagsCopy |= 0x400000L;
                        mDirtyFlagsCopy |= 0x400000000000000L;
                    } else {
                        mDirtyFlagsCopy |= 0x200000L;
                        mDirtyFlagsCopy |= 0x200000000000000L;
                    }
                }
                if ((mDirtyFlagsCopy & 0x460L) != 0L) {
                    if (notChecked) {
                        mDirtyFlagsCopy |= 0x10000000000000L;
                    } else {
                        mDirtyFlagsCopy |= 0x8000000000000L;
                    }
                }
                // bottomContainer follows checked while nameText follows its opposite, so exactly
                // one of the two is visible after this group applies.
                if ((mDirtyFlagsCopy & 0x440L) != 0L) {
                    if (notChecked) {
                        bottomVisibility = 0b00001000;
                    } else {
                        bottomVisibility = 0b00000000;
                    }
                    if (notChecked) {
                        nameVisibility = 0b00000000;
                    } else {
                        nameVisibility = 0b00001000;
                    }
                }
            }
        }

        // Editable shows beauty and spacer2 and widens friendLayout: toDisplaySize gets 260 when
        // editable and 160 otherwise.
        if ((mDirtyFlagsCopy & 0x480L) != 0L) {
            editableValue = ViewDataBinding.safeUnbox(editable);
            if ((mDirtyFlagsCopy & 0x480L) != 0L) {
                if (editableValue) {
                    mDirtyFlagsCopy |= 0x4000L;
                    mDirtyFlagsCopy |= 0x4000000L;
                } else {
                    mDirtyFlagsCopy |= 0x2000L;
                    mDirtyFlagsCopy |= 0x2000000L;
                }
            }
            if (editableValue) {
                editableVisibility = 0b00000000;
            } else {
                editableVisibility = 0b00001000;
            }
            friendLayoutWidth = AppExtensionsKt.toDisplaySize(editableValue ? 260 : 160);
        }

        // The follow view is GONE while loading and VISIBLE otherwise; a null loading counts as
        // not loading.
        if ((mDirtyFlagsCopy & 0x500L) != 0L) {
            boolean loadingValue = ViewDataBinding.safeUnbox(loading);
            if ((mDirtyFlagsCopy & 0x500L) != 0L) {
                if (loadingValue) {
                    mDirtyFlagsCopy |= 0x100000000000000L;
                } else {
                    mDirtyFlagsCopy |= 0x80000000000000L;
                }
            }
            if (loadingValue) {
                pauseImageVisibility = 0b00001000;
            } else {
                pauseImageVisibility = 0b00000000;
            }
        }

        // Reads expanded again when bit 0x10000000 was set above, which happens when checked is
        // true in the 0x442 group; it yields the same value as the earlier unbox.
        if ((mDirtyFlagsCopy & 0x10000000L) != 0L) {
            expandedValue = ViewDataBinding.safeUnbox(expanded);
            if ((mDirtyFlagsCopy & 0x402L) != 0L) {
                if (expandedValue) {
                    mDirtyFlagsCopy |= 0x4000000000L;
                } else {
                    mDirtyFlagsCopy |= 0x2000000000L;
                }
            }
        }

        // callAccept shows only when enabled and checked are both false. timeText shows only when
        // enabled is true and checked is false. Example: enabled true, checked false gives
        // showClose false, so callAccept is 8 and timeText is 0.
        if ((mDirtyFlagsCopy & 0x460L) != 0L) {
            boolean showClose = notEnabled ? notChecked : false;
            // From here on, enabledValue holds enabled && !checked rather than the raw enabled
            // value.
            if (!notChecked) {
                enabledValue = false;
            }
            if ((mDirtyFlagsCopy & 0x460L) != 0L) {
                if (showClose) {
                    mDirtyFlagsCopy |= 0x400000000L;
                } else {
                    mDirtyFlagsCopy |= 0x200000000L;
                }
            }
            if ((mDirtyFlagsCopy & 0x460L) != 0L) {
                if (enabledValue) {
                    mDirtyFlagsCopy |= 0x400000000000L;
                } else {
                    mDirtyFlagsCopy |= 0x200000000000L;
                }
            }
            if (showClose) {
                closeVisibility = 0b00000000;
            } else {
                closeVisibility = 0b00001000;
            }
            if (enabledValue) {
                timeTextVisibility = 0b00000000;
            } else {
                timeTextVisibility = 0b00001000;
            }
        }

        if ((mDirtyFlagsCopy & 0x1000000L) != 0L) {
            editableValue = ViewDataBinding.safeUnbox(editable);
            if ((mDirtyFlagsCopy & 0x480L) != 0L) {
                if (editableValue) {
                    mDirtyFlagsCopy |= 0x4000L;
                    mDirtyFlagsCopy |= 0x4000000L;
                } else {
                    mDirtyFlagsCopy |= 0x2000L;
                    mDirtyFlagsCopy |= 0x2000000L;
                }
            }
        }

        // Reached only when the subtitle is not the first code; a second code selects
        // call_friend_request and anything else selects call_friend_add.
        if ((mDirtyFlagsCopy & 0x2000000000000L) != 0L) {
            boolean friendRequested = FriendTask.isSecondCode(subtitle);
            if ((mDirtyFlagsCopy & 0x2000000000000L) != 0L) {
                if (friendRequested) {
                    mDirtyFlagsCopy |= 0x40000000L;
                } else {
                    mDirtyFlagsCopy |= 0x20000000L;
                }
            }
            if (friendRequested) {
                callFriendCompleteCallFriendAddCallFriendRequestGetViewLikeImageGetContextR =
                        AppCompatResources.getDrawable(this.friend.getContext(), R.drawable.call_friend_request);
            } else {
                callFriendCompleteCallFriendAddCallFriendRequestGetViewLikeImageGetContextR =
                        AppCompatResources.getDrawable(this.friend.getContext(), R.drawable.call_friend_add);
            }
        }

        // visible is unboxed only when checked was true in the 0x640 group; notVisible is derived
        // under the same bit, so both stay false otherwise.
        if ((mDirtyFlagsCopy & 0x101000000000L) != 0L) {
            visibleValue = ViewDataBinding.safeUnbox(visible);
            if ((mDirtyFlagsCopy & 0x100000000000L) != 0L) {
                notVisible = !visibleValue;
            }
        }

        // editableValue is overwritten with checked && editable, so matchDelay and progress show
        // only when both are true.
        if ((mDirtyFlagsCopy & 0x4c0L) != 0L) {
            if (!checkedValue) {
                editableValue = false;
            }
            if ((mDirtyFlagsCopy & 0x4c0L) != 0L) {
                if (editableValue) {
                    mDirtyFlagsCopy |= 0x1000L;
                } else {
                    mDirtyFlagsCopy |= 0x800L;
                }
            }
            if (editableValue) {
                cardVisibility = 0b00000000;
            } else {
                cardVisibility = 0b00001000;
            }
        }

        // expandedValue now holds checked && expanded, so friendLayout shows only when both are
        // true.
        if ((mDirtyFlagsCopy & 0x442L) != 0L) {
            if (!checkedValue) {
                expandedValue = false;
            }
            if ((mDirtyFlagsCopy & 0x442L) != 0L) {
                if (expandedValue) {
                    mDirtyFlagsCopy |= 0x100000L;
                } else {
                    mDirtyFlagsCopy |= 0x80000L;
                }
            }
            if (expandedValue) {
                friendLayoutVisibility = 0b00000000;
            } else {
                friendLayoutVisibility = 0b00001000;
            }
        }

        // When unchecked, both flags are forced false, so cameraSwitch becomes INVISIBLE (4) and
        // keeps its space while followButton is GONE (8). When checked, cameraSwitch shows if
        // visible is true and followButton shows if it is false.
        if ((mDirtyFlagsCopy & 0x640L) != 0L) {
            if (!checkedValue) {
                visibleValue = false;
            }
            if (!checkedValue) {
                notVisible = false;
            }
            if ((mDirtyFlagsCopy & 0x640L) != 0L) {
                if (visibleValue) {
                    mDirtyFlagsCopy |= 0x40000000000000L;
                } else {
                    mDirtyFlagsCopy |= 0x20000000000000L;
                }
            }
            if ((mDirtyFlagsCopy & 0x640L) != 0L) {
                if (notVisible) {
                    mDirtyFlagsCopy |= 0x1000000000000L;
                } else {
                    mDirtyFlagsCopy |= 0x800000000000L;
                }
            }
            if (visibleValue) {
                playImageVisibility = 0b00000000;
            } else {
                playImageVisibility = 0b00000100;
            }
            if (!notVisible) {
                followVisibility = 0b00001000;
            } else {
                followVisibility = 0b00000000;
            }
        }

        // A first-code subtitle selects call_friend_complete here; otherwise the icon chosen by
        // the second-code block stands.
        if ((mDirtyFlagsCopy & 0x404L) != 0L) {
            if (friendComplete) {
                callFriendCompleteCallFriendAddCallFriendRequestGetViewLikeImageGetContextR =
                        AppCompatResources.getDrawable(this.friend.getContext(), R.drawable.call_friend_complete);
            }
        }

        // Apply phase: each group writes only the views whose values it derived, so views outside
        // dirty groups keep their last state.
        if ((mDirtyFlagsCopy & 0x440L) != 0L) {
            this.remoteContainer.setVisibility(checkedVisibility);
            this.exit.setVisibility(checkedVisibility);
            this.checkBox.setVisibility(checkedVisibility);
            this.dividerView.setVisibility(checkedVisibility);
            this.callEnd.setVisibility(uncheckedVisibility);
            this.nameText.setVisibility(nameVisibility);
            this.gift.setVisibility(checkedVisibility);
            this.report.setVisibility(checkedVisibility);
            this.countText.setVisibility(checkedVisibility);
            this.friend.setVisibility(checkedVisibility);
            this.matchNext.setVisibility(checkedVisibility);
            this.greatNum.setVisibility(checkedVisibility);
            this.actionBar.setVisibility(checkedVisibility);
            this.messageSend.setVisibility(checkedVisibility);
            this.messages.setVisibility(checkedVisibility);
            this.bottomContainer.setVisibility(bottomVisibility);
            this.charge.setVisibility(checkedVisibility);
        }

        if ((mDirtyFlagsCopy & 0x402L) != 0L) {
            this.arrowImage.setVisibility(arrowVisibility);
        }

        if ((mDirtyFlagsCopy & 0x460L) != 0L) {
            this.callAccept.setVisibility(closeVisibility);
            this.timeText.setVisibility(timeTextVisibility);
        }

        // coverImage and avatarImage2 both load the user header with default_header as the
        // fallback drawable, and nameText and nickText both show the nickname.
        if ((mDirtyFlagsCopy & 0x408L) != 0L) {
            BindingAdapters.bindImageSource(this.coverImage, userHeader,
                    AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.default_header), null);
            TextViewBindingAdapter.setText(this.nameText, nickName);
            TextViewBindingAdapter.setText(this.greatNum, countString);
            BindingAdapters.bindImageSource(this.avatarImage2, userHeader,
                    AppCompatResources.getDrawable(this.avatarImage2.getContext(), R.drawable.default_header), null);
            TextViewBindingAdapter.setText(this.nickText, nickName);
            TextViewBindingAdapter.setText(this.actionButton2, cityText);
            RTextViewBindings.setIconNormal(this.actionButton2, flagDrawable);
        }

        if ((mDirtyFlagsCopy & 0x401L) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, callingTip);
        }

        // Uses the INVISIBLE/GONE split from the 0x640 block, so cameraSwitch keeps its layout
        // space when hidden but followButton does not.
        if ((mDirtyFlagsCopy & 0x640L) != 0L) {
            this.cameraSwitch.setVisibility(playImageVisibility);
            this.followButton.setVisibility(followVisibility);
        }

        if ((mDirtyFlagsCopy & 0x500L) != 0L) {
            this.follow.setVisibility(pauseImageVisibility);
        }
        // With a dirty subtitle one of the three friend drawables has always been chosen by this
        // point, so a null is never pushed from this group.
        if ((mDirtyFlagsCopy & 0x404L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.friend, callFriendCompleteCallFriendAddCallFriendRequestGetViewLikeImageGetContextR);
        }

        if ((mDirtyFlagsCopy & 0x4c0L) != 0L) {
            this.matchDelay.setVisibility(cardVisibility);
            this.progress.setVisibility(cardVisibility);
        }

        // bindLayoutWidth receives the width toDisplaySize produced from 260 or 160.
        if ((mDirtyFlagsCopy & 0x480L) != 0L) {
            this.beauty.setVisibility(editableVisibility);
            BindingAdapters.bindLayoutWidth(this.friendLayout, friendLayoutWidth);
            this.spacer2.setVisibility(editableVisibility);
        }

        if ((mDirtyFlagsCopy & 0x442L) != 0L) {
            this.friendLayout.setVisibility(friendLayoutVisibility);
        }
        // Both icons are cleared together when not selected, so messageSend never keeps a stale
        // icon for one state.
        if ((mDirtyFlagsCopy & 0x410L) != 0L) {
            RTextViewBindings.setIconNormal(this.messageSend, drawableTranslateUnable);
            RTextViewBindings.setIconSelected(this.messageSend, callTranslateCallTranslateUnableDrawable);
        }
    }

    /**
     * Bit 0x8 reruns the avatar, name, city, flag and like-count group on the next pass.
     */
    @Override
    public void setUserInfo(@Nullable Caller userInfo) {
        this.mUserInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 0x4 reruns the friend-icon selection, including the second-code check when the first
     * fails.
     */
    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * True while any bit is still set, including the 0x400 left by invalidateAll before its pass
     * runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 shares the 0x460 group with checked, so a change recomputes both callAccept and
     * timeText visibility.
     */
    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs, because 0x400 is in every group mask and makes the earlier bits
     * redundant. No property is notified, since no single variable changed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Bit 0x40 lies in five of the twelve apply groups (0x440, 0x460, 0x4c0, 0x442, 0x640), so
     * changing checked reruns most of the view updates.
     */
    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Bit 0x100 affects only the follow view's visibility.
     */
    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Bit 0x80 drives beauty, spacer2 and the friendLayout width, and together with checked the
     * matchDelay and progress views.
     */
    @Override
    public void setEditable(@Nullable Boolean editable) {
        this.mEditable = editable;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so changes reach this binding only through the setters.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * Dispatches by variable id to the matching setter. An unknown id returns false and changes
     * nothing, while a value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (42 == variableId) {
            setTitle((String) variable);
        } else if (47 == variableId) {
            setExpanded((Boolean) variable);
        } else if (17 == variableId) {
            setSubtitle((String) variable);
        } else if (4 == variableId) {
            setUserInfo((Caller) variable);
        } else if (49 == variableId) {
            setSelected((Boolean) variable);
        } else if (21 == variableId) {
            setEnabled((Boolean) variable);
        } else if (24 == variableId) {
            setChecked((Boolean) variable);
        } else if (27 == variableId) {
            setEditable((Boolean) variable);
        } else if (25 == variableId) {
            setLoading((Boolean) variable);
        } else if (45 == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x200 matters only when checked is true; otherwise cameraSwitch and followButton stay
     * hidden whatever visible holds.
     */
    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Bit 0x2 drives the arrow directly and, together with checked, the friendLayout visibility.
     */
    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
}
