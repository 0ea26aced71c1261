/*
 * Launches activities and finds the Activity behind a Context. The result-style launch puts a
 * random request code in the extras under activityRequestCode. It then observes a LiveEventBus
 * channel of that name on the launching activity's lifecycle and hands the first Bundle posted
 * there to the live data it returns. The $default methods fill in Kotlin default arguments, chosen
 * by bits in their mask parameter, before calling the full versions.
 */
package app.picker.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.livedata.SingleLiveEvent;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import java.util.UUID;

public final class ActivityUtilsKt {
    /**
     * Walks down getBaseContext links. An Activity is returned as it is, any other ContextWrapper
     * is replaced by its base context, and the first context that is not a ContextWrapper ends the
     * walk with null. The Activity test sits inside the wrapper test because every Activity is a
     * ContextWrapper.
     */
    public static final Activity findActivity(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        while (true) {
            if (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
                Intrinsics.checkNotNullExpressionValue(context, "context.baseContext");
            } else {
                return null;
            }
        }
    }

    public static final void startActivity(Context context, KClass<?> kClass, Bundle bundle, boolean z) {
        Intrinsics.checkNotNullParameter(kClass, "clazz");
        // A null context makes the call a no-op instead of throwing.
        if (context == null) return;
        Intent intent = new Intent(context, JvmClassMappingKt.getJavaClass(kClass));
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        Unit unit = Unit.INSTANCE;
        context.startActivity(intent);
    }

    /**
     * Default-argument bridge: bit 2 of the mask i means bundle was omitted, so it becomes null,
     * and bit 4 means z was omitted, so it becomes true. For example, i = 6 launches with no
     * extras and z true.
     */
    public static void startActivity$default(Context context, KClass kClass, Bundle bundle, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            bundle = null;
        }
        if ((i & 4) != 0) {
            z = true;
        }
        startActivity(context, (KClass<?>) kClass, bundle, z);
    }

    // The result comes back through LiveEventBus under the generated request code.
    public static final MutableLiveData<Bundle> startActivityForResult(FragmentActivity fragmentActivity, Class<?> cls, Bundle bundle) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "<this>");
        Intrinsics.checkNotNullParameter(cls, "clazz");
        // Returned to the caller before any result exists; it is filled only when the bus observer
        // below fires.
        final SingleLiveEvent<Bundle> singleLiveEvent = new SingleLiveEvent<>();
        // A fresh random UUID for each call keys both the extra and the bus channel, so separate
        // launches do not receive each other's results.
        final String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");

        // A bundle supplied by the caller is changed in place to carry the request code; without
        // one, a new bundle holding only the code is built.
        if (bundle != null) {
            bundle.putString("activityRequestCode", uuid);
        }

        if (bundle == null) {
            bundle = BundleKt.bundleOf(TuplesKt.to("activityRequestCode", uuid));
        }

        // Any Bundle posted on the channel named by the uuid is delivered here while
        // fragmentActivity's lifecycle allows observers to be active.
        LiveEventBus.get(uuid, Bundle.class).observe(fragmentActivity, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle2) {
                // The observer removes itself on the first value, so each launch yields at most
                // one result.
                LiveEventBus.get(uuid, Bundle.class).removeObserver(this);
                MutableLiveData<Bundle> mutableLiveData = singleLiveEvent;
                // A null result becomes an empty Bundle, so observers of the returned data never
                // receive null.
                if (bundle2 == null) {
                    bundle2 = BundleKt.bundleOf();
                }
                // postValue lets this run off the main thread; observers still receive the value
                // on the main thread.
                mutableLiveData.postValue(bundle2);
            }
        });
        Intent intent = new Intent(fragmentActivity, cls);
        if (bundle != null) {
            Bundle bundle2 = bundle;
            intent.putExtras(bundle2);
        }
        Unit unit = Unit.INSTANCE;
        fragmentActivity.startActivity(intent);
        return singleLiveEvent;
    }

    /**
     * Bit 2 of the mask i marks bundle as omitted, which passes null.
     */
    public static MutableLiveData startActivityForResult$default(FragmentActivity fragmentActivity, Class cls, Bundle bundle, int i, Object obj) {
        if ((i & 2) != 0) {
            bundle = null;
        }
        return startActivityForResult(fragmentActivity, cls, bundle);
    }
}
