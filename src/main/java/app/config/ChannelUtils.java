/*
 * Works out the distribution channel once, when the class loads, from the CHANNEL meta-data of the
 * app's own package, and keeps it in the static field that getChannel returns. Later calls to
 * readChannel do not update that field.
 */
package app.config;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.core.AppContext;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelUtils {
    public final static ChannelUtils INSTANCE = new ChannelUtils();
    public final static int flavorId = 7;
    public final static String channel;

    public final String getChannel() {
        return channel;
    }

    // Reads the CHANNEL meta-data entry, falling back to "google".
    public final String readChannel() {
        String str = null;
        try {
            ApplicationInfo applicationInfo = AppContext.getApplication()
                    .getPackageManager()
                    .getApplicationInfo(AppContext.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            Intrinsics.checkNotNullExpressionValue(applicationInfo, "packageManager.getApplicationInfo(\n                appContext.packageName,\n                PackageManager.GET_META_DATA\n            )");

            // If the package declares no meta-data, metaData is null and this line throws; the
            // catch below turns that into the fallback.
            String value = applicationInfo.metaData.getString("CHANNEL");

            if (value != null) {
                str = value;
            } else {
                str = "google";
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // Any failure, including a package that cannot be found, is printed and ends in the
            // same fallback as a missing key.
            str = null;
        }

        return str != null ? str : "google";
    }


    public ChannelUtils(){

    }
    static {
        channel = INSTANCE.readChannel();
    }
}
