/*
 * Receives the framework's activity lifecycle callbacks and logs each one with the activity's
 * simple class name. Creation and destruction keep ActivityStack in step with live activities.
 * Pause and resume forward session state to Adjust, and each resume also clears the call
 * notification and calls RongConfig.autoConnect. GPreviewActivity and UCropActivity get their
 * windows adjusted as soon as they are created.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.previewlibrary.GPreviewActivity;
import com.yalantis.ucrop.UCropActivity;

import org.jetbrains.annotations.NotNull;

import app.im.RongConfig;
import app.image.utils.WindowUtils;
import app.manager.NotifyManager;
import app.image.utils.Logger;
import app.ui.lifecycle.ActivityStack;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(@NotNull Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Every creation is pushed, so the stack holds each activity created and not yet
        // destroyed; onActivityDestroyed removes it again.
        ActivityStack.push(activity);
        if (activity instanceof GPreviewActivity) {
            WindowUtils.adjustPreviewWindow(activity);
        }

        if (activity instanceof UCropActivity) {
            WindowUtils.adjustCropWindow(activity);
        }
        Logger.logInfo(Intrinsics.stringPlus(activity.getClass().getSimpleName(), " onCreate"));
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Pairs with the push in onActivityCreated; without it the stack would keep destroyed
        // activities.
        ActivityStack.removeAndFinish(activity);
        Logger.logInfo(Intrinsics.stringPlus(activity.getClass().getSimpleName(), " onDestroyed"));
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Logger.logInfo(Intrinsics.stringPlus(activity.getClass().getSimpleName(), " onPause"));
        // Adjust needs onPause and onResume from every activity to track sessions, so the calls
        // sit in this shared callback rather than in each screen.
        Adjust.onPause();
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");


        Logger.logInfo(Intrinsics.stringPlus(activity.getClass().getSimpleName(), " onResumed"));
        // Whichever screen resumes dismisses the notification with the call notification id, so it
        // does not stay up once the user is back in the app.
        NotifyManager.INSTANCE.cancelNotification(activity, NotifyManager.INSTANCE.getCallNotifyId());

        Adjust.onResume();

        RongConfig.INSTANCE.autoConnect();
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "p1");

        Logger.logInfo(Intrinsics.stringPlus(activity.getClass().getSimpleName(), " onSaveInstanceState"));

    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Logger.logInfo(Intrinsics.stringPlus(activity.getClass().getSimpleName(), " onStart"));
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        Logger.logInfo(Intrinsics.stringPlus(activity.getClass().getSimpleName(), " onStopped"));
    }
}
