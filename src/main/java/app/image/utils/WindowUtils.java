package app.image.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;

import java.util.WeakHashMap;

/** Status bar and window settings of the screens. */
public final class WindowUtils {
    private static final WeakHashMap<Activity, Integer> savedSoftInputModes = new WeakHashMap<>();

    private WindowUtils() {
    }

    /** Lays the content out under a transparent status bar. */
    public static void setTransparentStatusBar(Activity activity) {
        if (activity != null) {
            BarUtils.transparentStatusBar(activity);
        }
    }

    /** Light status bar icons, for screens with dark content under the bar. */
    public static void setDarkStatusBar(Activity activity) {
        if (activity != null) {
            BarUtils.setStatusBarLightMode(activity, false);
        }
    }

    /** Dark status bar icons, for screens with light content under the bar. */
    public static void setLightStatusBar(Activity activity) {
        if (activity != null) {
            BarUtils.setStatusBarLightMode(activity, true);
        }
    }

    /** The image preview: a black status bar with light icons over its black page. */
    public static void adjustPreviewWindow(Activity activity) {
        BarUtils.setStatusBarColor(activity, Color.BLACK);
        BarUtils.setStatusBarLightMode(activity, false);
    }

    /** The crop screen: a white status bar with dark icons. */
    public static void adjustCropWindow(Activity activity) {
        BarUtils.setStatusBarColor(activity, Color.WHITE);
        BarUtils.setStatusBarLightMode(activity, true);
    }

    /** While a panel with an input is attached, the window resizes above the keyboard. */
    public static void onAttach(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            savedSoftInputModes.put(activity, window.getAttributes().softInputMode);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /** Restores the soft input mode onAttach replaced. */
    public static void onDetach(Activity activity) {
        if (activity != null) {
            Integer mode = savedSoftInputModes.remove(activity);
            if (mode != null) {
                activity.getWindow().setSoftInputMode(mode);
            }
        }
    }

    public static void setBackgroundTransparent(Window window) {
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
