/*
 * Keeps one process-wide list of activities in push order and answers questions about it: whether
 * a call screen or a main/home screen is open, and which activity is on top. It can also finish
 * every live activity or remove and finish a single one. Within this file only removeAndFinish
 * takes entries out of the list, so finishAll leaves finished activities in place.
 */
package app.ui.lifecycle;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ActivityStack {
    public static final ActivityStack INSTANCE;
    public static final List<Activity> activities;

    /**
     * Matches each entry's simple class name against eight fixed names and stops at the first hit.
     * An empty list gives false, and a class with one of those simple names in any package also
     * counts.
     */
    public final boolean hasCallActivity() {
        List<Activity> activities = getActivities();
        boolean hasCallActivity = false;
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            String simpleName = iterator.next().getClass().getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "mActivity.javaClass.simpleName");
            if (Intrinsics.areEqual(simpleName, "VoiceActivity") || Intrinsics.areEqual(simpleName, "VideoActivity") || Intrinsics.areEqual("MatchVoiceActivity", simpleName) || Intrinsics.areEqual("MatchVideoActivity", simpleName) || Intrinsics.areEqual("MatchFaceActivity", simpleName) || Intrinsics.areEqual("MatchAudioActivity", simpleName) || Intrinsics.areEqual("FaceActivity", simpleName) || Intrinsics.areEqual("AudioActivity", simpleName)) {
                hasCallActivity = true;
                break;
            }
        }
        return hasCallActivity;
    }

    /**
     * ArrayList.add always returns true and accepts duplicates, so pushing the same activity twice
     * leaves two entries.
     */
    public static final boolean push(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return activities.add(activity);
    }

    public static final void finishAll() {
        // Collect the live activities first, then finish them
        List<Activity> alive = new ArrayList<>();
        for (Activity activity : activities) {
            // Activities already finishing or destroyed are skipped, so finish() is called only on
            // live ones. The second loop runs over the copy, not over the shared list.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                alive.add(activity);
            }
        }
        for (Activity activity : alive) {
            activity.finish();
        }
    }

    /**
     * Returns the shared list itself, not a copy, so any change a caller makes alters the stack.
     */
    public static final List<Activity> getActivities() {
        return activities;
    }

    public static final Activity topActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        // Most recently pushed activity that is not a CaptureActivity
        ListIterator<Activity> iterator = activities.listIterator(activities.size());
        while (iterator.hasPrevious()) {
            Activity activity = iterator.previous();
            if (!Intrinsics.areEqual(activity.getClass().getSimpleName(), "CaptureActivity")) {
                return activity;
            }
        }
        return null;
    }

    public static final boolean hasMainActivity() {
        boolean found = false;
        Iterator<Activity> iterator = activities.iterator();
        Activity activity;
        while (iterator.hasNext()) {
            activity = iterator.next();
            // True if any entry's simple name is MainActivity or HomeActivity. An empty list
            // returns false.
            if (Intrinsics.areEqual(activity.getClass().getSimpleName(), "MainActivity") || Intrinsics.areEqual(activity.getClass().getSimpleName(), "HomeActivity")) {
                found = true;
                break;
            }

        }

        return found;
    }

    public static final void removeAndFinish(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Nothing happens for an activity that was never pushed. remove(Object) drops only the
        // first occurrence, so an activity pushed twice keeps one entry.
        if (activities.contains(activity)) {
            activities.remove(activity);
            activity.finish();
        }

    }

    static {
        INSTANCE = new ActivityStack();
        activities = new ArrayList<>();
    }
}
