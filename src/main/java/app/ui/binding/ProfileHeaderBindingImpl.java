/*
 * Fills a match-record card from a MatchRecord: setItem stores the record and marks it dirty, and
 * executeBindings later reads its fields, derives display values and pushes them into the views.
 * The dirtyFlags bit set is the shared state: setters and invalidateAll write it under the
 * instance lock, and executeBindings snapshots and clears it before binding. Bits 0x1 (item) and
 * 0x2 (rebind all) gate every view update, while the higher bits only record which branch each
 * derived value took. The record is not registered as an observable, so changes inside it reach
 * the views only through a new setItem or invalidateAll call.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalvario.vivi.lite.R;

import app.model.MatchRecord;
import app.picker.util.BindingAdapters;
import app.picker.util.RTextViewBindings;
import app.session.UserManager;
import app.util.CountryResolver;
import app.util.SegmentParser;
import io.common.widget.shape.view.ShapedConstraintLayout;

public class ProfileHeaderBindingImpl extends AdapterMatchRecordBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The ids guide_bottom and view_bg are found by id into slots 7 and 8 (the guideline and
        // the divider). Slots 0 to 6 come from binding tags, giving nine slots in all.
        viewIdMap.put(R.id.guide_bottom, 7);
        viewIdMap.put(R.id.view_bg, 8);
    }

    @NonNull
    public final ShapedConstraintLayout rootLayout;
    @NonNull
    public final ImageView avatarView;

    public ProfileHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the nine views indexed as above;
        // the second constructor receives that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    public ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 3 becomes buttonLeft, 2 buttonRight, 5 titleText, 4 buttonAction and
        // 6 avatar. Slot 1, the header image, stays in this class as avatarView.
        super(bindingComponent, root, 0
                , (io.common.widget.roundview.RTextView) bindings[3]
                , (io.common.widget.roundview.RTextView) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (io.common.widget.roundview.RTextView) bindings[4]
                , (android.view.View) bindings[8]
                , (android.widget.ImageView) bindings[6]
        );
        // Views found by tag have their binding tags cleared once located; the guideline and
        // divider, found by id, keep theirs.
        this.buttonLeft.setTag(null);
        this.buttonRight.setTag(null);
        this.rootLayout = (io.common.widget.shape.view.ShapedConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.titleText.setTag(null);
        this.buttonAction.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are filled even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x2 rather than ORing it in. Every update in executeBindings tests 0x3,
            // so this bit alone forces all views to rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 32 is the item; any other id returns false.
        if (32 == variableId) {
            setItem((app.model.MatchRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable MatchRecord item) {
        // The field is written before the flag is set, so a bind triggered by requestRebind sees
        // the new record.
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 32, the same id that setVariable routes here, before
        // scheduling the rebind.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered for observation, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a setter running during the bind
        // sets fresh bits that trigger another pass, instead of having them lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MatchRecord item = this.mItem;
        // Nonzero when the item changed (0x1) or everything was invalidated (0x2).
        long itemDirty = dirtyFlags & 0x3L;
        String city;
        String ageText;
        int vipVisibility;
        int sexColor;
        Drawable sexDrawable;
        String createDateText;
        boolean hasCity;
        String headerUrl;
        Drawable flagDrawable;
        String nickName;
        String citySegment;
        if (itemDirty != 0L) {
            String age;
            boolean vip;
            String sex;
            Long createTime;
            String countryCode;
            // A null item feeds null strings, a false vip flag and null inputs into every derived
            // value, so nothing from the previous record survives.
            if (item != null) {
                age = item.getAge();
                vip = item.isVip();
                sex = item.getSex();
                headerUrl = item.getUserHeader();
                createTime = item.getCreateTime();
                countryCode = item.getCountryCode();
                nickName = item.getCleanNickName();
                city = item.getCity();
            } else {
                city = null;
                age = null;
                vip = false;
                sex = null;
                headerUrl = null;
                createTime = null;
                countryCode = null;
                nickName = null;
            }
            if (itemDirty != 0L) {
                dirtyFlags |= vip ? 0x8L : 0x4L;
            }
            ageText = "\u00b7\t" + age;
            // When vip is true the avatar view is VISIBLE; otherwise it is GONE and takes no
            // layout space.
            vipVisibility = vip ? View.VISIBLE : View.GONE;
            boolean male = UserManager.isSexOneValue(sex);
            // safeUnbox turns a null create time into 0, so the date text is always formatted from
            // a number.
            long createTimeValue = ViewDataBinding.safeUnbox(createTime);
            flagDrawable = CountryResolver.loadFlagDrawable(countryCode);
            boolean cityEmpty = TextUtils.isEmpty(city);
            // buttonRight shows only what SegmentParser.firstSegment returns for the city, while
            // the full city string decides that button's visibility below.
            citySegment = SegmentParser.firstSegment(city);
            if ((dirtyFlags & 0x3L) != 0L) {
                if (male) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x800L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x400L;
                }
            }
            // When isSexOneValue is true, the color3ECFFF resource and the white_male icon are
            // chosen; any other result picks colorFF3E5D and white_female.
            sexColor = male ? ViewDataBinding.getColorFromResource(this.buttonLeft, R.color.color3ECFFF)
                    : ViewDataBinding.getColorFromResource(this.buttonLeft, R.color.colorFF3E5D);
            Context context;
            int sexDrawableRes;
            if (male) {
                context = this.buttonLeft.getContext();
                sexDrawableRes = R.drawable.white_male;
            } else {
                context = this.buttonLeft.getContext();
                sexDrawableRes = R.drawable.white_female;
            }
            // The icon is resolved against buttonLeft's context, which is the view it is applied
            // to.
            sexDrawable = AppCompatResources.getDrawable(context, sexDrawableRes);
            // The pattern gives a two-digit month, a slash and a two-digit day.
            createDateText = com.blankj.utilcode.util.TimeUtils.millis2String(createTimeValue, "MM/dd");
            hasCity = !cityEmpty;
            if ((dirtyFlags & 0x3L) != 0L) {
                // Sets 0x20 when the city is non-empty, else 0x10; the showCity test below reads
                // 0x20.
                dirtyFlags |= hasCity ? 0x20L : 0x10L;
            }
        } else {
            // With no item change these defaults are never written to views, because the update
            // block below is skipped under the same 0x3 test.
            city = null;
            ageText = null;
            vipVisibility = 0;
            sexDrawable = null;
            sexColor = 0;
            createDateText = null;
            hasCity = false;
            headerUrl = null;
            flagDrawable = null;
            nickName = null;
            citySegment = null;
        }
        // the city label is shown only for a non-empty city ending with ",n"
        boolean showCity;
        if ((0x20L & dirtyFlags) != 0L && city != null) {
            // For example, "Lyon,n" passes, while "Lyon" and "Lyon,N" fail, since endsWith is
            // case-sensitive.
            showCity = city.endsWith(",n");
        } else {
            showCity = false;
        }
        // The branch bits added above never touch 0x3, so this mask equals itemDirty.
        long cityDirty = dirtyFlags & 0x3L;
        int cityVisibility;
        if (cityDirty != 0L) {
            // Forces showCity false for an empty city, regardless of the 0x20 test above.
            if (!hasCity) {
                showCity = false;
            }
            if (cityDirty != 0L) {
                dirtyFlags |= showCity ? 0x200L : 0x100L;
            }
            // GONE rather than INVISIBLE, so buttonRight gives up its layout space when no city is
            // shown.
            cityVisibility = showCity ? View.VISIBLE : View.GONE;
        } else {
            cityVisibility = 0;
        }
        // All views are written together, and only when the item changed or everything was
        // invalidated.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.buttonLeft, ageText);
            RTextViewBindings.setBackgroundNormal(this.buttonLeft, sexColor);
            RTextViewBindings.setIconNormal(this.buttonLeft, sexDrawable);
            TextViewBindingAdapter.setText(this.buttonRight, citySegment);
            RTextViewBindings.setIconNormal(this.buttonRight, flagDrawable);
            this.buttonRight.setVisibility(cityVisibility);
            ImageView headerView = this.avatarView;
            // headerUrl goes to avatarView (slot 1) through BindingAdapters.bindImageSource, with
            // the default_header drawable as the third argument. The avatar field (slot 6) only
            // receives the vip visibility.
            BindingAdapters.bindImageSource(headerView, headerUrl, AppCompatResources.getDrawable(headerView.getContext(), R.drawable.default_header), null);
            TextViewBindingAdapter.setText(this.titleText, nickName);
            TextViewBindingAdapter.setText(this.buttonAction, createDateText);
            this.avatar.setVisibility(vipVisibility);
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L), flag 3 (0x8L): item.vip
        flag 4 (0x10L), flag 5 (0x20L): city not empty
        flag 6 (0x40L), flag 7 (0x80L): male
        flag 8 (0x100L), flag 9 (0x200L): city ends with ",n"
        flag 10 (0x400L), flag 11 (0x800L): male
    flag mapping end*/
}
