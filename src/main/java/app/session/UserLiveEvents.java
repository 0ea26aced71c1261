/*
 * Bridges UserManager's user and money LiveData and the LiveEventBus "Follow" channel to Kotlin
 * callbacks. The post methods push values with postValue. Each observe method registers a
 * lifecycle-bound observer whose lambda forwards to a matching deliver method, and that method
 * invokes the block.
 */
package app.session;

import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dalvario.vivi.user.User;

import app.model.Follow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UserLiveEvents {
    public static final void postUser(User user) {
        // postValue can be called from any thread and delivers on the main thread later. If
        // several posts happen before dispatch, observers see only the last one.
        UserManager.getUserLiveData().postValue(user);
    }

    public static final void postString(String str) {
        // Null is replaced with "0", so deliverString's non-null check never fails for values
        // posted through here.
        UserManager.getMoneyLiveData().postValue(str == null ? "0" : str);
    }

    public static final void observeUser(LifecycleOwner lifecycleOwner, Function1<? super User, Unit> block) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(block, "block");
        // The observer stops when the owner's lifecycle is destroyed and is active only while the
        // owner is at least started.
        UserManager.getUserLiveData().observe(lifecycleOwner, user -> deliverUser(block, user));
    }

    /**
     * The user is passed through unchecked, so the block may receive null.
     */
    public static final void deliverUser(Function1 block, User user) {
        Intrinsics.checkNotNullParameter(block, "$block");
        block.invoke(user);
    }

    public static final void observeFollow(LifecycleOwner lifecycleOwner, Function1<? super Follow, Unit> block) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(block, "block");
        LiveEventBus.get("Follow", Follow.class).observe(lifecycleOwner, it -> deliverFollow(block, it));
    }

    public static final void deliverFollow(Function1 block, Follow it) {
        Intrinsics.checkNotNullParameter(block, "$block");
        // A null Follow throws NullPointerException before the block runs.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        block.invoke(it);
    }

    public static final void observeString(LifecycleOwner lifecycleOwner, Function1<? super String, Unit> block) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(block, "block");
        UserManager.getMoneyLiveData().observe(lifecycleOwner, it -> deliverString(block, it));
    }

    public static final void deliverString(Function1 block, String it) {
        Intrinsics.checkNotNullParameter(block, "$block");
        // A null value set on the money LiveData by another path would throw here instead of
        // reaching the block.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        block.invoke(it);
    }
}
