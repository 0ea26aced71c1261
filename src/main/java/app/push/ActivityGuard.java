/*
 * Decides whether an activity passes a check. RTCActivity, MatchRtcActivity and LaunchActivity
 * pass, as does any activity outside the BaseBindingActivity hierarchy, and every other
 * BaseBindingActivity subclass is rejected.
 */
package app.push;

import android.app.Activity;

import com.dalvario.vivi.activity.LaunchActivity;
import com.dalvario.vivi.activity.MatchRtcActivity;
import com.dalvario.vivi.activity.RTCActivity;

import kotlin.jvm.internal.Intrinsics;

import io.common.base.BaseBindingActivity;

public final class ActivityGuard {
    public static final boolean isAllowedActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        return (activity instanceof RTCActivity) || (activity instanceof MatchRtcActivity) || (activity instanceof LaunchActivity) || !(activity instanceof BaseBindingActivity);
    }
}
