package app.billing;

import android.location.Address;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.model.LocationModel;

import app.ui.lifecycle.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * 地址 ViewModel。
 *
 * <p>依赖 {@link LocationTask} 单例，将其定位数据暴露为 LiveData 供 UI 观察。
 * 页面通过 {@link #loadAddress(FragmentActivity, boolean)} 触发一次定位请求。
 */
public final class AddressViewModel extends BaseViewModel {

    /** 底层定位任务 */
    public final LocationTask repository;

    /** 地址对象 LiveData */
    public final MutableLiveData<Address> addressLiveData;

    /** 定位启用状态 LiveData */
    public final MutableLiveData<Boolean> successLiveData;

    /** 定位信息 LiveData */
    public final MutableLiveData<LocationModel> statusLiveData;

    /**
     * All three LiveData are the ones returned by the shared LocationTask.instance. Every
     * AddressViewModel observes the same data, and values outlive this ViewModel.
     */
    public AddressViewModel() {
        LocationTask task = LocationTask.Companion.getInstance();
        this.repository = task;
        // 从定位任务获取各状态 LiveData 的引用，供外部观察
        this.addressLiveData = LocationTask.Companion.getAddressLiveData();
        this.successLiveData = LocationTask.Companion.getLocationEnabledLiveData();
        this.statusLiveData = LocationTask.Companion.getLocationInfoLiveData();
    }

    // 默认参数桥接方法
    public static void loadAddress$default(AddressViewModel addressViewModel, FragmentActivity fragmentActivity, boolean z, int i, Object obj) {
        // Mask bit 2 is the second parameter, so showToast defaults to false. The activity has no
        // default.
        if ((i & 2) != 0) {
            z = false;
        }
        addressViewModel.loadAddress(fragmentActivity, z);
    }

    /**
     * 获取定位信息 LiveData。
     */
    public final MutableLiveData<LocationModel> getStatus() {
        return this.statusLiveData;
    }



    /**
     * 触发一次定位请求。
     *
     * <p>委托给 {@link LocationTask#requestLocation(FragmentActivity, boolean)}。
     *
     * @param activity  当前 Activity
     * @param showToast 传给 LocationTask 的开关值
     */
    public final void loadAddress(FragmentActivity activity, boolean showToast) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.repository.requestLocation(activity, showToast);
    }
}
