package app.billing;

import android.app.Activity;

import androidx.lifecycle.LiveData;

import com.dalvario.vivi.bill.BillingTask;

import app.ui.lifecycle.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 内购 ViewModel。
 *
 * <p>构造时启动 {@link BillingTask} 的连接并暴露其加载状态，
 * ViewModel 销毁时结束连接。
 */
public class BillingViewModel extends BaseViewModel {

    /** 计费任务，懒加载初始化 */
    public final Lazy billingTaskLazy = LazyKt.lazy(BillingTaskInitializer.instance);

    /** 计费任务的加载状态 LiveData */
    public final LiveData<Boolean> purchaseState;

    /**
     * Calling getBillingTask here forces the lazy value, so the task is created and connected as
     * soon as the ViewModel exists. purchaseState is read from that task only once.
     */
    public BillingViewModel() {
        getBillingTask().startConnections();
        purchaseState = getBillingTask().getLoadingLiveData();
    }

    /**
     * 结束 BillingTask 连接，在 ViewModel 销毁时调用。
     */
    public final void releaseBilling() {
        getBillingTask().endConnection2();
    }

    /**
     * 懒加载获取 BillingTask 实例。
     * 仅在首次访问时触发 {@link BillingTaskInitializer}，后续直接返回缓存值。
     */
    public final BillingTask getBillingTask() {
        // Kotlin's default lazy is synchronized, so each ViewModel gets exactly one task.
        return (BillingTask) billingTaskLazy.getValue();
    }

    /**
     * 获取加载状态 LiveData。
     */
    public final LiveData<Boolean> getPurchaseState() {
        return purchaseState;
    }

    /**
     * 发起内购流程。
     *
     * <p>委托给 {@link BillingTask#launchInAppPurchase(Activity, String)}。
     *
     * @param activity 当前 Activity
     * @param skuId    要购买的商品 SKU ID
     */
    public final void purchase(Activity activity, String skuId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        getBillingTask().launchInAppPurchase(activity, skuId);
    }

    /**
     * 委托给 {@link BillingTask#setShouldEndConnection(boolean)}。
     *
     * @param shouldEndConnection 传给 BillingTask 的开关值
     */
    public final void setAutoRenew(boolean shouldEndConnection) {
        // The value is forwarded to the task unchanged.
        getBillingTask().setShouldEndConnection(shouldEndConnection);
    }

    /**
     * ViewModel 被销毁时自动调用，结束 BillingTask 连接。
     */
    @Override
    public void onCleared() {
        // The connection is ended before the base class clears its own state.
        releaseBilling();
        super.onCleared();
    }

    /**
     * BillingTask 的懒加载初始化器，通过 BillingTask 伴生对象创建实例。
     */
    private static final class BillingTaskInitializer extends Lambda<BillingTask> implements Function0<BillingTask> {

        public static final BillingTaskInitializer instance = new BillingTaskInitializer();

        BillingTaskInitializer() {
            super(0);
        }

        /** 懒加载入口，调用 BillingTask 伴生对象创建新实例 */
        @Override
        public final BillingTask invoke() {
            // The default sku type: in-app products.
            return BillingTask.Companion.newInstance();
        }
    }
}
