/*
 * Binds the call screen. Nine setters each store one value, set that value's own dirty bit and
 * request a rebind; executeBindings later reads the bits gathered so far to decide which views to
 * update. The pending bits live in mDirtyFlags, which the setters and executeBindings share under
 * the binding's lock. Bit 0x200 means a full refresh and is part of every mask that guards a view
 * update, so invalidateAll rewrites every view group. executeBindings first derives visibilities,
 * texts and drawables from a snapshot of the values, adding branch bits to a local copy of the
 * flags, and then applies only the groups whose masks matched. The selected value gates most
 * views, and visible and expanded only take effect while selected is true.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.common.widget.CircleImageView;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedConstraintLayout;

import app.model.Caller;
import app.repo.FriendTask;
import app.util.CountryResolver;
import app.util.SegmentParser;
import app.picker.util.AppExtensionsKt;
import app.picker.util.BindingAdapters;
import app.picker.util.RTextViewBindings;

/**
 * Data binding for the call screen layout.
 */

public class CallPageBinding extends app.ui.binding.DetailItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ten view ids to fixed slots 30 to 39 of the 40-slot bindings array; mapBindings fills
     * the lower slots from the layout.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.stateBar, 30);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.begin, 31);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.end, 32);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.space, 33);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.great, 34);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.barrier, 35);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.record_voice, 36);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.send, 37);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.delay_view, 38);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.call_pay_tips, 39);
    }
    /**
     * These views are kept by this class rather than passed to the superclass: the root container,
     * the city label with its flag icon, a second avatar and a second name label.
     */
    @NonNull
    public final ShapedConstraintLayout container;
    @NonNull
    public final RTextView translateText;
    @NonNull
    public final CircleImageView avatarImage3;
    @NonNull
    public final TextView nameText;

    /**
     * mapBindings walks root and returns one slot per bound or id-mapped view, and the second
     * constructor casts those slots into fields.
     */
    public CallPageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order must match the superclass constructor's parameter order; a slot holding a
     * different view type would fail its cast with ClassCastException.
     */
    public CallPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.constraintlayout.widget.Barrier) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (io.common.widget.shape.view.ShapedImageView) bindings[6]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (io.common.widget.roundview.RTextView) bindings[39]
            , (io.common.widget.shape.view.ShapedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (com.dalvario.vivi.widget.progress.MatchDownView) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (io.common.widget.roundview.RTextView) bindings[13]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[34]
            , (io.common.widget.roundview.RTextView) bindings[14]
            , (io.common.widget.shape.view.ShapedImageView) bindings[16]
            , (io.common.widget.roundview.RLinearLayout) bindings[7]
            , (io.common.widget.roundview.RFrameLayout) bindings[25]
            , (io.common.widget.roundview.RTextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (io.common.widget.roundview.RCheckBox) bindings[28]
            , (com.dalvario.vivi.widget.progress.MatchProgressView) bindings[17]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[37]
            , (io.common.widget.roundview.RCheckBox) bindings[27]
            , (android.widget.Space) bindings[33]
            , (io.common.widget.StateBarView) bindings[30]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags mapBindings used to locate the bound views, so they are not left on the
        // views.
        this.rootFrame.setTag(null);
        this.avatarImage.setTag(null);
        this.divider.setTag(null);
        this.guidelineEnd.setTag(null);
        this.callAccept.setTag(null);
        this.callEnd.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.charge.setTag(null);
        this.exit.setTag(null);
        this.follow.setTag(null);
        this.textAction.setTag(null);
        this.friend.setTag(null);
        this.gift.setTag(null);
        this.greatNum.setTag(null);
        this.thumbnail.setTag(null);
        this.containerLayout.setTag(null);
        this.matchDelay.setTag(null);
        // Slot 0 is the root container; slots 8, 9 and 10 are the views bound only in this class.
        this.container = (ShapedConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.translateText = (io.common.widget.roundview.RTextView) bindings[10];
        this.translateText.setTag(null);
        this.avatarImage3 = (io.common.widget.CircleImageView) bindings[8];
        this.avatarImage3.setTag(null);
        this.nameText = (android.widget.TextView) bindings[9];
        this.nameText.setTag(null);
        this.messageSend.setTag(null);
        this.messages.setTag(null);
        this.checkBox.setTag(null);
        this.progress.setTag(null);
        this.report.setTag(null);
        this.checkBoxSecond.setTag(null);
        this.textHeader.setTag(null);
        // setRootTag lets the binding be found again from the root view, and invalidateAll then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with 0x200 instead of OR-ing, because the full-refresh
                // bit already makes every update group run.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is pending, so any setter call or an invalidateAll makes this return
        // true until executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes an id to its setter: 42 title, 17 content, 4 view model, 49 loading, 21
        // showDelete, 24 selected, 27 visible, 25 enabled, 45 expanded. Any other id returns false
        // so the caller knows this layout lacks it, and a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (42 == variableId) {
            setTitle((String) variable);
        }
        else if (17 == variableId) {
            setContent((String) variable);
        }
        else if (4 == variableId) {
            setViewModel((Caller) variable);
        }
        else if (49 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setShowDelete((java.lang.Boolean) variable);
        }
        else if (24 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (45 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the value, set its bit under the lock (title 0x1,
     * content 0x2, view model 0x4, loading 0x8, showDelete 0x10, selected 0x20, visible 0x40,
     * enabled 0x80, expanded 0x100), notify observers with the matching id, then request a rebind.
     * Repeated calls before the rebind only set the same bit again, so the last value wins.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable String Content) {
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable Caller ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setShowDelete(@Nullable Boolean ShowDelete) {
        this.showDelete = ShowDelete;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field-change callbacks never mark anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears it under the lock, so a setter called while this pass runs
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each value is read once into a local so every later step works from the same snapshot,
        // even if a setter runs meanwhile.
        String title = this.title;
        String content = this.content;
        Caller viewModel = this.viewModel;
        Boolean loading = this.loading;
        Boolean showDelete = this.showDelete;
        Boolean selected = this.selected;
        Boolean visible = this.visible;
        Boolean enabled = this.enabled;
        Boolean expanded = this.expanded;

        // Formatted only when the title changed or on a full refresh; otherwise it stays null and
        // the subtitle text is left untouched below.
        String callingTip = (dirtyFlags & 0x201L) != 0L
                ? AppExtensionsKt.getStringFormatted(com.dalvario.vivi.lite.R.string.calling_tip, title) : null;

        // When content changed, isFirstCode decides the friend icon path: true marks 0x2000000000
        // and false marks 0x1000000000, and only the false path makes the isSecondCode lookup
        // further down run.
        long contentFlags = dirtyFlags & 0x202L;
        boolean isFirstCode;
        if (contentFlags != 0L) {
            isFirstCode = FriendTask.isFirstCode(content);
            if (contentFlags != 0L) {
                if (isFirstCode) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        } else {
            isFirstCode = false;
        }

        String userHeader;
        String likeCountText;
        String nickName;
        String citySegment;
        Drawable flagDrawable;
        // With a null view model the count falls back to 0 and the strings and flag source to
        // null, so a model with 12 likes shows "12" and no model shows "0".
        if ((dirtyFlags & 0x204L) != 0L) {
            String city;
            String countryCode;
            int likeCount;
            if (viewModel != null) {
                userHeader = viewModel.getUserHeader();
                nickName = viewModel.getNickName();
                city = viewModel.getCity();
                countryCode = viewModel.getCountryCode();
                likeCount = viewModel.getUserLikeCount();
            } else {
                likeCount = 0;
                userHeader = null;
                nickName = null;
                city = null;
                countryCode = null;
            }
            citySegment = SegmentParser.firstSegment(city);
            flagDrawable = CountryResolver.loadFlagDrawable(countryCode);
            likeCountText = String.valueOf(likeCount);
        } else {
            likeCountText = null;
            userHeader = null;
            nickName = null;
            citySegment = null;
            flagDrawable = null;
        }

        // safeUnbox turns a null Boolean into false. Both translate icons are loaded only when
        // loading is true; when it is false both stay null, which clears the normal and selected
        // icons on messageSend.
        long loadingFlags = dirtyFlags & 0x208L;
        Drawable translateUnableDrawable;
        Drawable translateDrawable;
        if (loadingFlags != 0L) {
            boolean loadingValue = ViewDataBinding.safeUnbox(loading);
            if (loadingFlags != 0L) {
                if (loadingValue) {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x20000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x10000000L;
                }
            }
            if (loadingValue) {
                translateUnableDrawable = AppCompatResources.getDrawable(messageSend.getContext(),
                        com.dalvario.vivi.lite.R.drawable.call_translate_unable);
            } else {
                translateUnableDrawable = null;
            }
            if (loadingValue) {
                translateDrawable = AppCompatResources.getDrawable(messageSend.getContext(),
                        com.dalvario.vivi.lite.R.drawable.call_translate);
            } else {
                translateDrawable = null;
            }
        } else {
            translateUnableDrawable = null;
            translateDrawable = null;
        }

        // Only the negation of showDelete is needed later, where it is combined with selected to
        // choose between the accept button and the subtitle.
        long showDeleteFlags = dirtyFlags & 0x230L;
        boolean notShowDelete;
        boolean showDeleteValue;
        if (showDeleteFlags != 0L) {
            showDeleteValue = ViewDataBinding.safeUnbox(showDelete);
            notShowDelete = !showDeleteValue;
            if (showDeleteFlags != 0L) {
                dirtyFlags |= notShowDelete ? 0x8000000L : 0x4000000L;
            }
        } else {
            showDeleteValue = false;
            notShowDelete = false;
        }

        boolean selectedValue;
        boolean notSelected;
        int selectedVisibility;
        int unselectedVisibility;
        // Mask 0x370 joins showDelete, selected, visible, expanded and the full refresh, which are
        // all the later steps that need the selected value.
        if ((dirtyFlags & 0x370L) != 0L) {
            selectedValue = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x220L) != 0L) {
                if (selectedValue) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x200000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x100000L;
                }
            }
            // Marking 0x20000 only when selected is true makes the visible step unbox visible;
            // when not selected, visible is never read.
            if ((dirtyFlags & 0x260L) != 0L) {
                if (selectedValue) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // When selected is true, bits 0x2000000 and 0x80000000 make the expanded step read
            // expanded and compute its negation.
            if ((dirtyFlags & 0x320L) != 0L) {
                if (selectedValue) {
                    dirtyFlags = dirtyFlags | 0x2000000L | 0x80000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000000L | 0x40000000L;
                }
            }
            // When selected is true the main group is VISIBLE and the end-call, cover and title
            // group is GONE; when false the two swap.
            if ((dirtyFlags & 0x220L) != 0L) {
                selectedVisibility = selectedValue ? View.VISIBLE : View.GONE;
                unselectedVisibility = selectedValue ? View.GONE : View.VISIBLE;
            } else {
                selectedVisibility = 0;
                unselectedVisibility = 0;
            }
            long selectedShowDeleteFlags = dirtyFlags & 0x230L;
            if (selectedShowDeleteFlags != 0L) {
                notSelected = !selectedValue;
                if (selectedShowDeleteFlags != 0L) {
                    dirtyFlags |= notSelected ? 0x8000000000L : 0x4000000000L;
                }
            } else {
                notSelected = false;
            }
        } else {
            selectedVisibility = 0;
            unselectedVisibility = 0;
            selectedValue = false;
            notSelected = false;
        }

        long enabledFlags = dirtyFlags & 0x280L;
        int enabledVisibility;
        if (enabledFlags != 0L) {
            boolean enabledValue = ViewDataBinding.safeUnbox(enabled);
            if (enabledFlags != 0L) {
                dirtyFlags |= enabledValue ? 0x80000000000L : 0x40000000000L;
            }
            // When enabled is true the follow view is GONE; false or null makes it VISIBLE.
            enabledVisibility = enabledValue ? View.GONE : View.VISIBLE;
        } else {
            enabledVisibility = 0;
        }

        long stateFlags = dirtyFlags & 0x230L;
        int showDeleteVisibility;
        int idleVisibility;
        // With d for showDelete and s for selected, idle is true only when d and s are both false;
        // the next lines also clear d whenever s is true.
        if (stateFlags != 0L) {
            // neither deleting nor selected
            boolean idle = notShowDelete ? notSelected : false;
            if (!notSelected) {
                showDeleteValue = false;
            }
            if (stateFlags != 0L) {
                dirtyFlags |= idle ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x230L) != 0L) {
                dirtyFlags |= showDeleteValue ? 0x200000000L : 0x100000000L;
            }
            // So the subtitle shows only when d is true and s is false, the accept button shows
            // only when both are false, and when s is true both are GONE.
            showDeleteVisibility = showDeleteValue ? View.VISIBLE : View.GONE;
            idleVisibility = idle ? View.VISIBLE : View.GONE;
        } else {
            showDeleteVisibility = 0;
            idleVisibility = 0;
        }

        boolean visibleValue;
        // The bit tested here is set only by the selected step when selected is true.
        if ((dirtyFlags & 0x20000L) != 0L) {
            visibleValue = ViewDataBinding.safeUnbox(visible);
        } else {
            visibleValue = false;
        }

        // Runs only when content changed and isFirstCode was false: isSecondCode true gives the
        // request icon, otherwise the add icon.
        long friendRequestFlags = dirtyFlags & 0x1000000000L;
        Drawable friendDrawable;
        if (friendRequestFlags != 0L) {
            boolean isSecondCode = FriendTask.isSecondCode(content);
            if (friendRequestFlags != 0L) {
                dirtyFlags |= isSecondCode ? 0x80000L : 0x40000L;
            }
            if (isSecondCode) {
                friendDrawable = AppCompatResources.getDrawable(friend.getContext(),
                        com.dalvario.vivi.lite.R.drawable.call_friend_request);
            } else {
                friendDrawable = AppCompatResources.getDrawable(friend.getContext(),
                        com.dalvario.vivi.lite.R.drawable.call_friend_add);
            }
        } else {
            friendDrawable = null;
        }

        boolean expandedValue;
        boolean notExpanded;
        // Both bits tested here come from the selected step, so expanded is only unboxed when
        // selected is true.
        if ((dirtyFlags & 0x82000000L) != 0L) {
            expandedValue = ViewDataBinding.safeUnbox(expanded);
            if ((dirtyFlags & 0x80000000L) != 0L) {
                notExpanded = !expandedValue;
            } else {
                notExpanded = false;
            }
        } else {
            expandedValue = false;
            notExpanded = false;
        }

        long visibleFlags = dirtyFlags & 0x260L;
        int visibleVisibility;
        if (visibleFlags != 0L) {
            // matchDelay and progress show only when selected and visible are both true; in every
            // other case they are GONE.
            if (!selectedValue) {
                visibleValue = false;
            }
            if (visibleFlags != 0L) {
                dirtyFlags |= visibleValue ? 0x800L : 0x400L;
            }
            visibleVisibility = visibleValue ? View.VISIBLE : View.GONE;
        } else {
            visibleVisibility = 0;
        }

        long expandedFlags = dirtyFlags & 0x320L;
        int expandedVisibility;
        int collapsedVisibility;
        // When selected is true, exit follows expanded (VISIBLE or INVISIBLE, so it keeps its
        // space) and textAction follows its negation (VISIBLE or GONE). When selected is false
        // they become INVISIBLE and GONE.
        if (expandedFlags != 0L) {
            if (!selectedValue) {
                expandedValue = false;
            }
            if (!selectedValue) {
                notExpanded = false;
            }
            if (expandedFlags != 0L) {
                dirtyFlags |= expandedValue ? 0x20000000000L : 0x10000000000L;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                dirtyFlags |= notExpanded ? 0x800000000L : 0x400000000L;
            }
            expandedVisibility = expandedValue ? View.VISIBLE : View.INVISIBLE;
            collapsedVisibility = notExpanded ? View.VISIBLE : View.GONE;
        } else {
            expandedVisibility = 0;
            collapsedVisibility = 0;
        }

        long friendStateFlags = dirtyFlags & 0x202L;
        if (friendStateFlags != 0L) {
            // When isFirstCode is true the complete icon replaces the earlier choice, giving the
            // order complete, then request, then add. Without a content or full-refresh bit the
            // drawable is nulled and the friend icon is not written below.
            if (isFirstCode) {
                friendDrawable = AppCompatResources.getDrawable(friend.getContext(),
                        com.dalvario.vivi.lite.R.drawable.call_friend_complete);
            }
        } else {
            friendDrawable = null;
        }

        // From here on each group is written only when its mask matched, so views whose inputs did
        // not change keep their state.
        if ((dirtyFlags & 0x220L) != 0L) {
            this.rootFrame.setVisibility(selectedVisibility);
            this.avatarImage.setVisibility(selectedVisibility);
            this.divider.setVisibility(selectedVisibility);
            this.callEnd.setVisibility(unselectedVisibility);
            this.coverImage.setVisibility(unselectedVisibility);
            this.titleText.setVisibility(unselectedVisibility);
            this.charge.setVisibility(selectedVisibility);
            this.friend.setVisibility(selectedVisibility);
            this.gift.setVisibility(selectedVisibility);
            this.greatNum.setVisibility(selectedVisibility);
            this.thumbnail.setVisibility(selectedVisibility);
            this.containerLayout.setVisibility(selectedVisibility);
            this.messageSend.setVisibility(selectedVisibility);
            this.messages.setVisibility(selectedVisibility);
            this.checkBox.setVisibility(selectedVisibility);
            this.report.setVisibility(selectedVisibility);
            this.checkBoxSecond.setVisibility(selectedVisibility);
            this.textHeader.setVisibility(selectedVisibility);
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            // The guideline offset is set only on a full refresh, from a fixed size passed through
            // toDisplaySize plus the status bar height.
            this.guidelineEnd.setGuidelineBegin(AppExtensionsKt.toDisplaySize(355) + AppExtensionsKt.getStatusBarHeight());
        }
        if ((dirtyFlags & 0x230L) != 0L) {
            this.callAccept.setVisibility(idleVisibility);
            this.subtitleText.setVisibility(showDeleteVisibility);
        }
        if ((dirtyFlags & 0x204L) != 0L) {
            // The three image views share the same header value and fall back to default_header;
            // the city label gets the country flag as its normal icon.
            BindingAdapters.bindImageSource(this.coverImage, userHeader,
                    AppCompatResources.getDrawable(this.coverImage.getContext(),
                            com.dalvario.vivi.lite.R.drawable.default_header), null);
            TextViewBindingAdapter.setText(this.titleText, nickName);
            TextViewBindingAdapter.setText(this.greatNum, likeCountText);
            BindingAdapters.bindImageSource(this.thumbnail, userHeader,
                    AppCompatResources.getDrawable(this.thumbnail.getContext(),
                            com.dalvario.vivi.lite.R.drawable.default_header), null);
            TextViewBindingAdapter.setText(this.translateText, citySegment);
            RTextViewBindings.setIconNormal(this.translateText, flagDrawable);
            BindingAdapters.bindImageSource(this.avatarImage3, userHeader,
                    AppCompatResources.getDrawable(this.avatarImage3.getContext(),
                            com.dalvario.vivi.lite.R.drawable.default_header), null);
            TextViewBindingAdapter.setText(this.nameText, nickName);
        }
        if ((dirtyFlags & 0x201L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, callingTip);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            this.exit.setVisibility(expandedVisibility);
            this.textAction.setVisibility(collapsedVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0L) {
            this.follow.setVisibility(enabledVisibility);
        }
        // Written when content changed or on a full refresh, using the drawable chosen by the
        // isFirstCode and isSecondCode checks.
        if (friendStateFlags != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.friend, friendDrawable);
        }
        if ((dirtyFlags & 0x260L) != 0L) {
            this.matchDelay.setVisibility(visibleVisibility);
            this.progress.setVisibility(visibleVisibility);
        }
        if ((dirtyFlags & 0x208L) != 0L) {
            // Both icons come from the loading step, so a false loading value sets both icons to
            // null.
            RTextViewBindings.setIconNormal(this.messageSend, translateUnableDrawable);
            RTextViewBindings.setIconSelected(this.messageSend, translateDrawable);
        }
    }

    /**
     * Pending change bits, guarded by this object's lock. The field starts at -1 and the
     * constructor's invalidateAll narrows it to 0x200.
     */
    public  long mDirtyFlags = -1L;
}
