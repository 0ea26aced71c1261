package app.common;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's identity texts shown on the settings and about pages.
 */
public final class AppTextProvider {
    private AppTextProvider() {
    }

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    /** The about page's footer: the app's name and version. */
    public static String getFooterText() {
        return AppUtils.getAppName() + " V" + getVersionName();
    }
}
