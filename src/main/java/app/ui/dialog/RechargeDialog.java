/*
 * Lists recharge options and starts a purchase when one is tapped. bindViews shows a loading
 * state, attaches the adapter and observes BuyViewModel.getChargeConfig(false); each emission
 * hides the state view and replaces the list. A tap passes the item's payDesc and the host
 * activity to BillingViewModel.purchase. Both view models live in this fragment's own
 * ViewModelStore, and the adapter is built once on first access.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingViewModel;
import app.dialog.BindingDialogFragment;
import app.model.Charge;
import app.picker.util.AppExtensionsKt;
import app.ui.binding.OptionBinding;
import app.ui.binding.StateListBinding;
import app.ui.lifecycle.BindingQuickAdapter;
import app.viewmodel.BuyViewModel;

import com.dalvario.vivi.lite.R;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RechargeDialog extends BindingDialogFragment<StateListBinding> {

    /**
     * ViewModelLazy resolves the view model on first getValue from this fragment's store with the
     * default factory, so the instance is scoped to this dialog and not shared with the activity.
     */
    public final Lazy payViewModel = new ViewModelLazy<>(
      Reflection.getOrCreateKotlinClass(BillingViewModel.class),
      new Function0<ViewModelStore>() {

          @Override
          public ViewModelStore invoke() {
              // The store is read only at first access; reading it before the fragment is attached
              // throws IllegalStateException.
              ViewModelStore viewModelStore = RechargeDialog.this.getViewModelStore();
              Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
              return viewModelStore;
          }
      },
      new Function0<ViewModelProvider.Factory>() {

          @Override
          public ViewModelProvider.Factory invoke() {
              return RechargeDialog.this.getDefaultViewModelProviderFactory();
          }
      });

    /**
     * BuyViewModel is kept in the same store as BillingViewModel but under its own class key, so
     * each is created once per dialog.
     */
    public final Lazy chargeViewModel = new ViewModelLazy<>(
      Reflection.getOrCreateKotlinClass(BuyViewModel.class),
      new Function0<ViewModelStore>() {

          @Override
          public ViewModelStore invoke() {
              ViewModelStore viewModelStore = RechargeDialog.this.getViewModelStore();
              Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
              return viewModelStore;
          }
      },
      new Function0<ViewModelProvider.Factory>() {

          @Override
          public ViewModelProvider.Factory invoke() {
              return RechargeDialog.this.getDefaultViewModelProviderFactory();
          }
      });

    public final Lazy chargeAdapter = LazyKt.lazy(new Function0<ChargeAdapter>() {

        @Override
        public ChargeAdapter invoke() {
            ChargeAdapter chargeAdapter = new ChargeAdapter();
            final RechargeDialog rechargeDialog = RechargeDialog.this;
            // The Function3 bridge unboxes the Integer position into an int for onChargeClick, so
            // a null position would throw NullPointerException.
            chargeAdapter.setItemClickListener(new Function3<Charge, Integer, View, Unit>() {

                @Override
                public Unit invoke(Charge charge, Integer integer, View view) {
                    onChargeClick(charge, integer, view);
                    return Unit.INSTANCE;
                }

                public final void onChargeClick(Charge item, int position, View view) {
                    Intrinsics.checkNotNullParameter(item, "item");
                    Intrinsics.checkNotNullParameter(view, "view");
                    // Taps on an item without payDesc, or taps while the dialog has no activity,
                    // do nothing.
                    String payDesc = item.getPayDesc();
                    if (payDesc != null) {
                        RechargeDialog dialog = rechargeDialog;
                        FragmentActivity activity = dialog.getActivity();
                        if (activity != null) {
                            dialog.getPayViewModel().purchase(activity, payDesc);
                        }
                    }
                }
            });
            return chargeAdapter;
        }
    });

    public RechargeDialog() {
        super(R.layout.dialog_recharge, false, true, true, 2, null);
    }

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerView recyclerView = ((StateListBinding) getBinding()).charges;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.charges");
        AppExtensionsKt.addSpacingDecoration$default(recyclerView, 3, AppExtensionsKt.toDisplaySize(7), false, 4, null);
        ((StateListBinding) getBinding()).charges.setAdapter(getChargeAdapter());
        // The fragment is the lifecycle owner, so emissions arrive only while it is active;
        // setList replaces the whole list each time.
        getChargeViewModel().getChargeConfig(false).observe(this, charges -> {
            ((StateListBinding) getBinding()).stateView.hide();
            getChargeAdapter().setList(charges);
        });
        ((StateListBinding) getBinding()).stateView.showLoading();
    }

    public final ChargeAdapter getChargeAdapter() {
        return (ChargeAdapter) chargeAdapter.getValue();
    }

    public final BillingViewModel getPayViewModel() {
        return (BillingViewModel) payViewModel.getValue();
    }

    public final BuyViewModel getChargeViewModel() {
        return (BuyViewModel) chargeViewModel.getValue();
    }

    /**
     * Binds each row by handing its Charge to the row's OptionBinding through setInfoModel; a
     * holder without a binding is skipped.
     */
    public static final class ChargeAdapter extends BindingQuickAdapter<Charge, OptionBinding> {
        public ChargeAdapter() {
            super(R.layout.dialog_adapter_charge, null);
        }
        @Override
        public void convert(BaseDataBindingHolder<OptionBinding> holder, Charge item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            OptionBinding dataBinding = holder.getDataBinding();
            if (dataBinding != null) {
                dataBinding.setInfoModel(item);
            }
        }
    }
}
