/*
 * Resolves the device's country code and flag images. currentCountryCode prefers the SIM's country
 * ISO in upper case, then the system locale's country, then "". queryAreaCode looks that code up
 * in the area database. The static flag helpers turn a code into the drawable named flag_ plus the
 * lowercased code.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;

import androidx.core.os.ConfigurationCompat;

import com.dalvario.vivi.database.manager.AreaDatabaseManager;
import com.dalvario.vivi.database.model.AreaCode;

import app.core.AppContext;

import com.blankj.utilcode.util.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Locale;

public final class CountryResolver {
    public static final CountryResolver instance = new CountryResolver();

    public static final Drawable loadFlagDrawable(String str) {
        if (str == null) {
            return null;
        }
        try {
            // flagResourceId returns 0 for a name it cannot resolve. If fetching that id throws,
            // the catch returns null.
            Drawable drawable = ResourceUtils.getDrawable(flagResourceId(str));
            if (drawable != null) {
                // Bounds are set to the intrinsic size so the drawable can be drawn without the
                // caller sizing it.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            return drawable;
        } catch (Exception unused) {
            return null;
        }
    }

    public static final int flagResourceId(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // Lowercasing uses the default locale, so "US" looks up "flag_us".
            String lowerCase = str.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
            return ResourceUtils.getDrawableIdByName(Intrinsics.stringPlus("flag_", lowerCase));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final String currentCountryCode() {
        String simCountryCode = simCountryCode();
        // A blank SIM code, as when no SIM country is known, falls through to the locale country.
        if (!StringsKt.isBlank(simCountryCode)) {
            return simCountryCode;
        }
        String localeCountry = localeCountry();
        return !StringsKt.isBlank(localeCountry) ? localeCountry : "";
    }

    public final String localeCountry() {
        // Resources.getSystem() reads the system configuration rather than the app's, and the
        // first locale is used.
        String country = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0].country");
        return country;
    }

    public final String simCountryCode() {
        try {
            // "phone" is the telephony service name. A null manager, or any throwable here, ends
            // in "".
            TelephonyManager telephonyManager = (TelephonyManager) AppContext.getApplication().getSystemService("phone");
            if (telephonyManager != null) {
                String simCountryIso = telephonyManager.getSimCountryIso();
                Intrinsics.checkNotNullExpressionValue(simCountryIso, "manager.simCountryIso");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                // Upper-casing uses the default locale, so "us" becomes "US".
                String upperCase = simCountryIso.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
                return upperCase;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return "";
    }

    public final AreaCode queryAreaCode() {
        // When both sources are blank, the DAO is queried with "".
        return AreaDatabaseManager.Companion.getInstance().countryAreaDao().queryAreaBySimplify(currentCountryCode());
    }
}
