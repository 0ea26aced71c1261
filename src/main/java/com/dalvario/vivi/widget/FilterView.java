/*
 * Shows the current country and gender match filter in a bar with rounded ends, and lets the user
 * change either one through a dialog. The constructor inflates the layout, binds both sections to
 * onClick and shows the defaults. A tap first publishes a CountryState or GenderState on the state
 * LiveData, then opens the matching dialog. A pick in that dialog updates the shared filterType
 * and country fields and the label, then reports both values through filterListener. Backing out
 * of a dialog calls backListener. Outside changes arrive through the setters or through the
 * event-bus subscriptions made in bindLifecycle.
 */
package com.dalvario.vivi.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dalvario.vivi.lite.R;

import app.dialog.BaseDialogFragment;
import app.image.utils.ClickBinder;
import app.model.Country;
import app.model.MatchFilter;
import app.repo.MatchTask;
import app.ui.dialog.CountryFilterDialog;
import app.ui.dialog.GenderFilterDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import io.common.widget.roundview.RLinearLayout;

public final class FilterView extends RLinearLayout implements View.OnClickListener {

    /**
     * Gender filter code. It starts as the Both code and is what gets handed to the gender dialog
     * and reported to filterListener.
     */
    public int filterType;
    /**
     * Selected country. It starts as the global entry and is passed to the country dialog and to
     * filterListener.
     */
    public Country country;
    /**
     * Receives (filterType, country) after any filter change and after a country pick made in the
     * dialog; it is null until setFilterChangeListener is called.
     */
    public Function2<? super Integer, ? super Country, Unit> filterListener;
    /**
     * Called when either dialog reports a back action; it may be null.
     */
    public Function0<Unit> backListener;

    public FragmentManager fragmentManager;

    /**
     * The four lazy lookups call findViewById on first use, so they must first be read after the
     * layout is inflated, or they would cache null.
     */
    public final Lazy countryLayoutLazy = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return findViewById(R.id.country_layout);
        }
    });

    public final Lazy countryViewLazy = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return (TextView) findViewById(R.id.country_view);
        }
    });

    public final Lazy genderLayoutLazy = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return findViewById(R.id.gender_layout);
        }
    });

    public final Lazy genderViewLazy = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return (TextView) findViewById(R.id.gender_view);
        }
    });

    /**
     * Each view gets its own MutableLiveData: the shared factory is invoked once per Lazy.
     */
    public final Lazy<MutableLiveData<FilterViewState>> stateLiveDataLazy =
            LazyKt.lazy(StateLiveDataFactory.INSTANCE);

    public FilterView(Context context) {
        this(context, null, 0);
    }

    public FilterView(Context context, AttributeSet sets) {
        this(context, sets, 0);
    }

    public FilterView(Context context, AttributeSet sets, int defStyle) {
        super(context, sets, defStyle);

        // Defaults are set before the label updates at the end of the constructor, which read
        // them.
        filterType = MatchTask.Gender.Both.getCode();
        country = Country.Companion.getGlobal();

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Rounded ends plus a fixed ARGB background color come from the round-view helper of the
        // parent layout.
        getHelper().setRoundedEnds(true);
        getHelper().setNormalBackgroundColor(Color.parseColor("#99000000"));

        // Inflation must come before the click bindings below, because those resolve the lazy
        // child views.
        LayoutInflater.from(context).inflate(R.layout.widget_filter_view, this);

        ClickBinder.bind(getCountryLayout(), this);
        ClickBinder.bind(getGenderLayout(), this);

        // filterListener is still null here, so seeding the labels does not fire a change
        // callback.
        updateFilter(filterType);
        updateCountry(country);
    }

    /**
     * Marker states with one shared instance each, so observers can compare by identity to learn
     * which dialog is opening.
     */
    public static abstract class FilterViewState {
        public static final class CountryState extends FilterViewState {
            public static final CountryState INSTANCE = new CountryState();
        }

        public static final class GenderState extends FilterViewState {
            public static final GenderState INSTANCE = new GenderState();
        }
    }

    /**
     * Exposes the state only as read-only LiveData; only this view sets values, and it does so in
     * onClick.
     */
    public final LiveData<FilterViewState> getStateLiveData() {
        return mutableStateLiveData();
    }

    private View getCountryLayout() {
        return (View) this.countryLayoutLazy.getValue();
    }

    private TextView getCountryView() {
        return (TextView) this.countryViewLazy.getValue();
    }

    private View getGenderLayout() {
        return (View) this.genderLayoutLazy.getValue();
    }

    private TextView getGenderView() {
        return (TextView) this.genderViewLazy.getValue();
    }

    private MutableLiveData<FilterViewState> mutableStateLiveData() {
        return (MutableLiveData) this.stateLiveDataLazy.getValue();
    }

    /**
     * Clears the checked flag on the shared global and own-country entries, then sets it on c; if
     * c is one of those two, it ends up checked. Unlike updateFilter, this does not notify
     * filterListener.
     */
    public final void updateCountry(@NonNull Country c) {
        Country.Companion.getGlobal().setChecked(false);
        Country.Companion.getMyCountry().setChecked(false);

        c.setChecked(true);
        country = c;
        // The label uses the country's display name.
        getCountryView().setText(c.getName());
    }

    /**
     * Stores the code, refreshes the label via genderLabel, and, if a listener is set, reports the
     * new code together with the current country.
     */
    public final void updateFilter(int f) {
        filterType = f;
        getGenderView().setText(MatchTask.Companion.genderLabel(filterType));
        if (filterListener != null) {
            filterListener.invoke(filterType, country);
        }
    }

    /**
     * The FragmentManager is only stored. With a null owner, no bus subscriptions are made, so
     * external filter and country events are ignored.
     */
    public final void bindLifecycle(@Nullable LifecycleOwner owner, @Nullable FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        if (owner != null) {
            // The subscriptions are tied to the owner's lifecycle. A filterChange event goes
            // through updateFilter and so notifies the listener; a countryChange event goes
            // through updateCountry and does not.
            LiveEventBus.get("filterChange", MatchFilter.class)
                    .observe(owner,
                            it -> updateFilter(it.getFilter())
                    );
            LiveEventBus.get("countryChange", Country.class)
                    .observe(owner, this::updateCountry);
        }
    }


    @Override
    public void onClick(@NonNull View v) {
        BaseDialogFragment dialog;

        // The country layout is checked first. A click from any view other than the two bound
        // layouts returns without changing state or showing a dialog.
        if (!Intrinsics.areEqual(v, getCountryLayout())) {
            if (!Intrinsics.areEqual(v, getGenderLayout())) {
                return;
            }

            // The state is published before the dialog is shown, so observers react before the
            // dialog appears.
            mutableStateLiveData().setValue(FilterViewState.GenderState.INSTANCE);
            // The dialog opens at the current filterType. Its first callback handles back and its
            // second receives the chosen MatchFilter.
            GenderFilterDialog genderFilterDialog = new GenderFilterDialog(
                    filterType,
                    false,
                    new Function1<DialogFragment, Unit>() {
                        @Override
                        public Unit invoke(DialogFragment dialogFragment) {
                            Function0<Unit> function0 = backListener;
                            if (function0 != null) {
                                function0.invoke();
                            }
                            return Unit.INSTANCE;
                        }
                    },
                    new Function1<MatchFilter, Unit>() {
                        @Override
                        public Unit invoke(MatchFilter it) {
                            // Same steps as updateFilter, done inline: store the code, relabel,
                            // then notify with the current country.
                            filterType = it.getFilter();
                            getGenderView().setText(MatchTask.Companion.genderLabel(filterType));
                            if (filterListener != null) {
                                filterListener.invoke(filterType, country);
                            }
                            return Unit.INSTANCE;
                        }
                    }
            );
            dialog = genderFilterDialog;
        } else {
            // The country dialog opens with the currently selected country.
            mutableStateLiveData().setValue(FilterViewState.CountryState.INSTANCE);

            CountryFilterDialog countryFilterDialog = new CountryFilterDialog(
                    country,
                    new Function1<DialogFragment, Unit>() {
                        @Override
                        public Unit invoke(DialogFragment dialogFragment) {
                            Function0<Unit> function0 = backListener;
                            if (function0 != null) {
                                function0.invoke();
                            }
                            return Unit.INSTANCE;
                        }
                    },
                    new Function1<Country, Unit>() {
                        @Override
                        public Unit invoke(Country it) {
                            // updateCountry does not notify, so the listener is called here with
                            // the unchanged filterType and the new country.
                            updateCountry(it);
                            if (filterListener != null) {
                                filterListener.invoke(filterType, country);
                            }
                            return Unit.INSTANCE;
                        }
                    }
            );
            dialog = countryFilterDialog;
        }

        // Both branches end here with a dialog assigned; the early return above skips this line
        // for unrelated views.
        dialog.showInCurrentActivity();
    }

    public final void setFilterChangeListener(@NonNull Function2<? super Integer, ? super Country, Unit> listener) {
        filterListener = listener;
    }

    public final void setOnBackListener(@NonNull Function0<Unit> listener) {
        backListener = listener;
    }

    /**
     * Public aliases of updateFilter and updateCountry, so setting a filter also notifies
     * filterListener while setting a country does not.
     */
    public final void setCurrentFilter(int f) {
        this.updateFilter(f);
    }

    public final void setCurrentCountry(@NonNull Country c) {
        this.updateCountry(c);
    }
}
