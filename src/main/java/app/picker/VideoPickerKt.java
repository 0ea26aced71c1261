/*
 * Starts a video pick by adding a hidden VideoPickerFragment whose arguments carry a random result
 * key, the duration range in seconds, and isRecord set to true. It returns a LiveData fed by the
 * LiveEventBus channel named by that key, with each String result forwarded through
 * postVideoResult.
 */
package app.picker;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

/**
 * 描述：选取视频
 *
 */
public final class VideoPickerKt {

    /**
     * Bits of i3 pick defaults: 2 sets minSecond 10, and 4 sets maxSecond 60. For example, i3 = 6
     * calls pickVideo(activity, 10, 60).
     */
    public static LiveData pickVideoDefault(FragmentActivity activity, int i, int i2, int i3, Object obj) {
        if ((i3 & 2) != 0) {
            i = 10;
        }
        if ((i3 & 4) != 0) {
            i2 = 60;
        }
        return pickVideo(activity, i, i2);
    }

    public static final LiveData<String> pickVideo(@NonNull FragmentActivity activity, int minSecond, int maxSecond) {


        Intrinsics.checkNotNullParameter(activity, "activity");
        MutableLiveData liveData = new MutableLiveData();
        Bundle bundle = new Bundle();
        String resultKey = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(resultKey, "randomUUID().toString()");
        bundle.putString("resultKey", resultKey);
        bundle.putInt("minSecond", minSecond);
        bundle.putInt("maxSecond", maxSecond);
        bundle.putBoolean("isRecord", true);
        final VideoPickerFragment fragment = new VideoPickerFragment();
        fragment.setArguments(bundle);
        // A new fragment is added on every call, with no reuse by tag. commitAllowingStateLoss
        // runs the add asynchronously, so the fragment attaches after this method returns.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, "videoPicker")
                .hide(fragment)
                .commitAllowingStateLoss();

        // The observer is bound to the activity's lifecycle, so the returned LiveData only
        // receives results while that observer is active.
        LiveEventBus.get(resultKey, String.class)
                .observe(activity, s -> postVideoResult(liveData, s));
        return liveData;
    }


    public static final void postVideoResult(MutableLiveData liveData, String s) {
        Intrinsics.checkNotNullParameter(liveData, "$liveData");
        // postValue lets the result arrive on any thread and delivers it to observers on the main
        // thread.
        liveData.postValue(s);
    }


}
