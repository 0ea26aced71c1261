/*
 * Reads the app_name string resource once, when the class loads, lowercases it and keeps it with a
 * constant sign key. The INSTANCE getters only return these static values.
 */
package app.config;

import com.blankj.utilcode.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import io.agora.rtc.R;

public final class AppConfig {
    public final static AppConfig INSTANCE = new AppConfig();
    public static final String appName;
    public static final String signKey = "YOUR_APP_KEY";
    public final String getAppName(){
        return appName;
    }
    public final String getSignKey(){
        return signKey;
    }
    static {
        String name = StringUtils.getString(R.string.app_name);

        Intrinsics.checkNotNullExpressionValue(name, "getString(R.string.app_name)");
        // toLowerCase without a locale uses the device default, so a name such as MyApp becomes
        // myapp.
        String lowerCase = name.toLowerCase();

        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
        appName = lowerCase;
    }
}
