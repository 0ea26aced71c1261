/*
 * Holds app-wide state in static fields mirrored into LiveData: an enabled flag posted to a lazily
 * created LiveData, and a selection flag derived from a stored count. The static block calls
 * setEnabled(true) during class loading, so the lazy LiveData exists and holds true from the
 * start.
 */
package app.image.utils;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Description 用来存储一些状态，统一用LiveData管理
 */

public final class LiveStore {

    /**
     * Must be declared before INSTANCE and the static block, since setEnabled reads both during
     * class initialization.
     */
    public final static Lazy liveDataLazy = LazyKt.lazy(StateInitializer.INSTANCE);
    public static final LiveStore INSTANCE = new LiveStore();

    /**
     * 选中数量改变监听
     */
    public static final MutableLiveData<Boolean> hasSelection = new MutableLiveData<>();

    public static boolean enabled = true;

    public static int selectedCount;

    public final MutableLiveData<Boolean> getStateLiveData() {
        return (MutableLiveData<Boolean>) liveDataLazy.getValue();
    }

    public static final void setEnabled(boolean enable) {
        enabled = enable;
        // postValue hands the value to the main thread, so this may be called from any thread, but
        // observers see it later.
        INSTANCE.getStateLiveData().postValue(enable);
    }

    public final void updateSelectedCount(int count) {
        // Repeated identical counts post nothing, while differing counts still post. For example 0
        // to 2 posts true, 2 to 5 posts true again, and 5 to 0 posts false.
        if (selectedCount != count) {
            selectedCount = count;

            hasSelection.postValue(selectedCount > 0);
        }
    }

    static {
        //默认是启用的
        setEnabled(true);
    }


    private final static class StateInitializer extends Lambda<MutableLiveData<Boolean>> implements Function0<MutableLiveData<Boolean>> {
        public static final StateInitializer INSTANCE = new StateInitializer();

        public StateInitializer() {
            super(0);
        }

        @Override
        public final MutableLiveData<Boolean> invoke() {

            return new MutableLiveData<>();
        }
    }


}
