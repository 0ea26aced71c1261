/*
 * Binds one transaction row: an Integer count picks the row background, and a Transaction fills
 * three texts with the signed change amount, the type description and the creation date. setCount
 * marks 0x1, setUserInfo marks 0x2 and invalidateAll marks 0x4. executeBindings takes and clears
 * these bits, then recomputes the background when 0x1 or 0x4 is set and the texts when 0x2 or 0x4
 * is set. While evaluating, it adds bits 0x8 to 0x40 to its local copy to choose which branch
 * value to build.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dalvario.vivi.lite.R;

import app.model.Transaction;
import android.text.format.DateFormat;

public class StatusBinding extends BaseCounterBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x4.
     */
    public long dirtyFlags = -1;

    public StatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is no id map: slots 0 to 3 come from tagged views, and slot 0 is the root
        // ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public StatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );

        // root here is the base class's ConstraintLayout field, not the constructor parameter.
        this.root.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 41 and 52 are the variable ids that setVariable routes to setCount and setUserInfo.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setUserInfo(@Nullable Transaction userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int rootJavaLangIntegerFalsePositionRootAndroidColorColorF5F7FaRootAndroidColorWhite = 0;
        boolean rootJavaLangIntegerFalsePositionValue = false;
        java.lang.Integer count = this.count;
        int isHaveChangeValueLongZeroLongValueChange0 = 0;
        boolean isHaveChange = false;
        java.lang.String isHaveChangeTrueChangeBeansJavaLangStringValueOfRootChangeBeansAsStringIsHaveChange = null;
        java.lang.String valueOfRootChangeBeansAsString = null;
        long userInfoCreateTime = 0;
        java.lang.String userInfoCreateTimeJavaLangStringNullUserInfoCreateTime = null;
        java.lang.Integer userInfoChangeBeans = null;
        java.lang.String userInfoTypeDesc = null;
        java.lang.Long userInfoCreateTimeJavaLangObjectNull = null;
        Transaction userInfo = this.userInfo;
        java.lang.String isHaveChangeTrueChangeBeansJavaLangStringValueOfRootChangeBeansAsString = null;

        // A null count unboxes to 0, which is even. For example, count 3 gives 3 % 2 == 1 and -3
        // gives -1, so both get white, while count 4 or null gets colorF5F7FA.
        if ((dirtyFlags & 0x5L) != 0) {


            // read (count) % (2) == (0)
            rootJavaLangIntegerFalsePositionValue = (ViewDataBinding.safeUnbox(count)) % (2) == (0);
            if ((dirtyFlags & 0x5L) != 0) {
                if (rootJavaLangIntegerFalsePositionValue) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read (count) % (2) == (0) ? @color/colorF5F7FA : @color/white
            rootJavaLangIntegerFalsePositionRootAndroidColorColorF5F7FaRootAndroidColorWhite = ((rootJavaLangIntegerFalsePositionValue) ? (getColorFromResource(root, R.color.colorF5F7FA)) : (getColorFromResource(root, R.color.white)));
        }
        // With a null userInfo all three reads give null; createTime and changeBeans then unbox to
        // 0, so the date text is still produced, from time 0, and the amount reads "0".
        if ((dirtyFlags & 0x6L) != 0) {


            // read userInfo.createTime
            userInfoCreateTimeJavaLangObjectNull = (userInfo != null) ? (userInfo.getCreateTime()) : null;
            // read userInfo.changeBeans
            userInfoChangeBeans = (userInfo != null) ? (userInfo.getChangeBeans()) : null;
            // read userInfo.typeDesc
            userInfoTypeDesc = (userInfo != null) ? (userInfo.getTypeDesc()) : null;


            // read safeUnbox(userInfo.createTime)
            userInfoCreateTime = ViewDataBinding.safeUnbox(userInfoCreateTimeJavaLangObjectNull);
            // read safeUnbox(userInfo.changeBeans)
            isHaveChangeValueLongZeroLongValueChange0 = ViewDataBinding.safeUnbox(userInfoChangeBeans);
            // read DateUtils.formatDate(safeUnbox(userInfo.createTime), "yyyy/MM/dd")
            userInfoCreateTimeJavaLangStringNullUserInfoCreateTime = DateFormat.format("yyyy/MM/dd", userInfoCreateTime).toString();


            // read isHaveChange
            isHaveChange = (isHaveChangeValueLongZeroLongValueChange0) > (0);
            // Only a positive amount takes the signed branch: changeBeans 5 sets 0x10 and yields
            // "+5", while 0 or -3 sets 0x8 and yields "0" or "-3", since String.valueOf already
            // carries the minus sign.
            if ((dirtyFlags & 0x6L) != 0) {
                if (isHaveChange) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // Each branch string is built only when its bit was just set, so only one of the two is
        // computed per pass.
        if ((dirtyFlags & 0x8L) != 0) {
            // read String.valueOf(safeUnbox(userInfo.changeBeans))
            valueOfRootChangeBeansAsString = java.lang.String.valueOf(isHaveChangeValueLongZeroLongValueChange0);
        }
        // This branch runs only when changeBeans is above 0, so the boxed value is non-null and
        // prints as its digits.
        if ((dirtyFlags & 0x10L) != 0) {
            // read "+" + userInfo.changeBeans
            isHaveChangeTrueChangeBeansJavaLangStringValueOfRootChangeBeansAsStringIsHaveChange = ("+") + (userInfoChangeBeans);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read isHaveChange ? "+" + userInfo.changeBeans : String.valueOf(safeUnbox(userInfo.changeBeans))
            isHaveChangeTrueChangeBeansJavaLangStringValueOfRootChangeBeansAsString = ((isHaveChange) ? (isHaveChangeTrueChangeBeansJavaLangStringValueOfRootChangeBeansAsStringIsHaveChange) : (valueOfRootChangeBeansAsString));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The color int becomes a ColorDrawable, which is set as the root background.
            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(rootJavaLangIntegerFalsePositionRootAndroidColorColorF5F7FaRootAndroidColorWhite));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // secondText shows typeDesc as it is, which is empty text when typeDesc is null.
            TextViewBindingAdapter.setText(this.firstText, isHaveChangeTrueChangeBeansJavaLangStringValueOfRootChangeBeansAsString);
            TextViewBindingAdapter.setText(this.secondText, userInfoTypeDesc);
            TextViewBindingAdapter.setText(this.thirdText, userInfoCreateTimeJavaLangStringNullUserInfoCreateTime);
        }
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes never trigger a rebind; only the setters
        // and invalidateAll do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than 41 and 52 return false and nothing is stored.
        if (41 == variableId) {
            setCount((java.lang.Integer) variable);
        } else if (52 == variableId) {
            setUserInfo((Transaction) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
