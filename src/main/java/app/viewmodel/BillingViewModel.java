/*
 * Wraps a lazily obtained subscription BillingTask for the UI. The constructor starts its
 * connections and takes two of its live data streams, and purchase forwards to it. onCleared ends
 * the connection when the view model is discarded.
 */
package app.viewmodel;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.lifecycle.BaseViewModel;

import com.dalvario.vivi.bill.BillingTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillingViewModel extends BaseViewModel {
    /**
     * The provider asks BillingTask.Companion.getInstance for the subs type; the value is fetched
     * on first access, which the constructor triggers.
     */
    public final Lazy billingTask$delegate = LazyKt.lazy(BillingTaskProvider.instance);
    public final LiveData<Boolean> subscribed;
    public final MutableLiveData<Boolean> processing;

    public BillingViewModel() {
        getBillingTask().startConnections();
        // Read after startConnections, so both fields point at the task's live data from the
        // start; they are assigned once and never replaced.
        this.subscribed = getBillingTask().getLoadingLiveData();
        this.processing = getBillingTask().getVipLiveData();
    }

    public final void purchase(Activity activity, String skuId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        getBillingTask().launchSubscriptionPurchase(activity, skuId);
    }

    public final BillingTask getBillingTask() {
        return (BillingTask) this.billingTask$delegate.getValue();
    }

    public final MutableLiveData<Boolean> getProcessing() {
        return this.processing;
    }

    public final LiveData<Boolean> getSubscribed() {
        return this.subscribed;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Ending the connection here pairs with the startConnections call in the constructor.
        getBillingTask().endConnection2();
    }

    public static final class BillingTaskProvider extends Lambda<BillingTask> implements Function0<BillingTask> {
        public static final BillingTaskProvider instance = new BillingTaskProvider();

        public BillingTaskProvider() {
            super(0);
        }

        @Override
        public final BillingTask invoke() {
            return BillingTask.Companion.getInstance("subs");
        }
    }
}
