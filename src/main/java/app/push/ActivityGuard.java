package app.push;

import android.app.Activity;

import com.dalvario.vivi.activity.LaunchActivity;
import com.dalvario.vivi.activity.MatchRtcActivity;
import com.dalvario.vivi.activity.RTCActivity;

import h.d0.d.Intrinsics;

import io.common.base.BaseBindingActivity;

/**
 * Only the RTC, match and launch screens, plus any activity outside BaseBindingActivity, pass this
 * check.
 */
public final class ActivityGuard {
    public static final boolean isAllowedActivity(Activity activity) {
        Intrinsics.e(activity, "<this>");
        return (activity instanceof RTCActivity) || (activity instanceof MatchRtcActivity) || (activity instanceof LaunchActivity) || !(activity instanceof BaseBindingActivity);
    }
}
