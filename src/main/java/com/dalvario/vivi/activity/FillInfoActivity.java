/*
 * Runs a four-step profile setup in a ViewPager2 whose pages are the name, age, sex and header
 * fragments, in that order. Starter launches the activity from the application context with four
 * string extras, and handleIntent copies them into FillInfoViewModel. Swiping is turned off, so
 * the pager moves only when the view model's getErrorLiveData emits a page index, which
 * onPageChanged applies. Back presses step to the previous page through the view model and leave
 * the activity only from the first page.
 */
package com.dalvario.vivi.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvario.vivi.lite.R;

import app.core.AppContext;
import app.ui.binding.ActivityFillInfoBinding;
import app.match.FillAgeFragment;
import app.match.FillHeaderFragment;
import app.match.FillNameFragment;
import app.match.FillSexFragment;
import app.viewmodel.FillInfoViewModel;

import app.ui.lifecycle.BindingFragment;
import app.picker.util.ActivityUtilsKt;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import io.common.base.BaseBindingAdaptActivity;

import java.util.List;

public final class FillInfoActivity extends BaseBindingAdaptActivity<ActivityFillInfoBinding> {
    /**
     * Starter keeps no state, so this one instance serves every launch.
     */
    public static final Starter starter = new Starter();
    /**
     * Created on the first getValue call, using this activity's own ViewModelStore and default
     * factory. Every getViewModel call therefore returns the same FillInfoViewModel, and it
     * survives configuration changes.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FillInfoViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = FillInfoActivity.this.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return viewModelStore;
        }
    }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory = FillInfoActivity.this.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    });

    public FillInfoActivity() {
        super(R.layout.activity_fill_info);
    }

    @Override // androidx.activity.ComponentActivity
    public void onBackPressed() {
        // On pages 1 to 3 the back press does not move the pager itself. It hands the previous
        // index to setErrorCode, for example 2 when on page 3, and the pager moves only when
        // getErrorLiveData emits. On page 0 the normal back handling closes the activity.
        if (((ActivityFillInfoBinding) getBinding()).pager.getCurrentItem() != 0) {
            getViewModel().setErrorCode(((ActivityFillInfoBinding) getBinding()).pager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Applies an index emitted by getErrorLiveData to the pager. The not-null check fails fast if
     * the live data ever emits null.
     */
    public static final void onPageChanged(FillInfoActivity fillInfoActivity, Integer num) {
        ViewPager2 viewPager2 = ((ActivityFillInfoBinding) fillInfoActivity.getBinding()).pager;
        Intrinsics.checkNotNullExpressionValue(num, "it");
        viewPager2.setCurrentItem(num.intValue());
    }

    public final FillInfoViewModel getViewModel() {
        return (FillInfoViewModel) this.viewModel.getValue();
    }

    /**
     * Turns off swiping so that pages change only through setCurrentItem in onPageChanged. Then it
     * attaches the four-page adapter and observes page indexes, which arrive only while the
     * activity is at least started.
     */
    @Override
    public void initData(Bundle bundle) {
        ((ActivityFillInfoBinding) getBinding()).pager.setUserInputEnabled(false);
        ((ActivityFillInfoBinding) getBinding()).pager.setAdapter(new FragmentAdapter(this));
        getViewModel().getErrorLiveData().observe(this, new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                FillInfoActivity.onPageChanged(FillInfoActivity.this, (Integer) obj);
            }
        });
    }

    @Override
    public void handleIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // With no extras, the view model is left untouched.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // head goes to uploadAvatar as read and may be null. sex, name and age below are
            // replaced by an empty string when absent.
            getViewModel().uploadAvatar(extras.getString("head"));
            FillInfoViewModel viewModel = getViewModel();
            String string = extras.getString("sex");
            if (string == null) {
                string = "";
            }
            viewModel.setSex(string);
            FillInfoViewModel viewModel2 = getViewModel();
            String string2 = extras.getString("name");
            if (string2 == null) {
                string2 = "";
            }
            viewModel2.setNickname(string2);
            FillInfoViewModel viewModel3 = getViewModel();
            String string3 = extras.getString("age");
            viewModel3.setAge(string3 != null ? string3 : "");
        }
    }

    public static final class FragmentAdapter extends FragmentStateAdapter {
        /**
         * The class list is built once per adapter, on first use by getItemCount or
         * createFragment.
         */
        public final Lazy fragmentClasses = LazyKt.lazy(FragmentClassList.INSTANCE);

        public FragmentAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        }

        /**
         * Kotlin lambda object that returns the fixed page order: index 0 name, 1 age, 2 sex, 3
         * header.
         */
        public static final class FragmentClassList extends Lambda<List<? extends Class<? extends BindingFragment<? extends ViewDataBinding>>>>
                implements Function0<List<? extends Class<? extends BindingFragment<? extends ViewDataBinding>>>> {
            public static final FragmentClassList INSTANCE = new FragmentClassList();

            public FragmentClassList() {
                super(0);
            }

            @Override
            public final List<? extends Class<? extends BindingFragment<? extends ViewDataBinding>>> invoke() {
                return CollectionsKt.listOf(FillNameFragment.class, FillAgeFragment.class, FillSexFragment.class, FillHeaderFragment.class);
            }
        }

        public final List<Class<? extends Fragment>> getFragmentClasses() {
            return (List) this.fragmentClasses.getValue();
        }

        @Override // androidx.viewpager2.adapter.FragmentStateAdapter
        public Fragment createFragment(int position) {
            try {
                // Builds each page through the class's public no-argument constructor. An index
                // outside 0 to 3, or a constructor that fails, throws, and the throwable is passed
                // on as is.
                Object newInstance = getFragmentClasses().get(position).newInstance();
                Intrinsics.checkNotNullExpressionValue(newInstance, "fragments[position].newInstance()");
                return (Fragment) newInstance;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        @Override
        public int getItemCount() {
            // Always 4, matching the class list.
            return getFragmentClasses().size();
        }

        // Rethrows the reflection exceptions unchanged without declaring them.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class Starter {
        public Starter() {
        }

        public Starter(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Each value must be non-null. Each is stored under the key that handleIntent reads back,
         * so the key strings head, name, sex and age must match in both places.
         */
        public final void start(String name, String head, String sex, String age) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(head, "head");
            Intrinsics.checkNotNullParameter(sex, "sex");
            Intrinsics.checkNotNullParameter(age, "age");
            // Starts the activity from the application context, not from a calling activity.
            ActivityUtilsKt.startActivity$default(AppContext.getApplication(), Reflection.getOrCreateKotlinClass(FillInfoActivity.class),
                    BundleKt.bundleOf(TuplesKt.to("head", head), TuplesKt.to("name", name), TuplesKt.to("sex", sex), TuplesKt.to("age", age)), false, 4,
                    null);
        }
    }
}
