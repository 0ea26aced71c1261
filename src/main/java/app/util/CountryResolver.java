package app.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;

import androidx.core.os.ConfigurationCompat;

import com.dalvario.vivi.database.manager.AreaDatabaseManager;
import com.dalvario.vivi.database.model.AreaCode;

import app.core.AppContext;

import e.e.a.c.x;

import h.d0.d.Intrinsics;
import h.i0.n;

import java.util.Locale;

public final class CountryResolver {
    public static final CountryResolver instance = new CountryResolver();

    /**
     * Same code as FlagDrawables.loadFlagDrawable: a null code or any exception gives null.
     */
    public static final Drawable loadFlagDrawable(String str) {
        if (str == null) {
            return null;
        }
        try {
            Drawable drawable = x.a(flagResourceId(str));
            if (drawable != null) {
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
            String lowerCase = str.toLowerCase();
            Intrinsics.d(lowerCase, "(this as java.lang.String).toLowerCase()");
            return x.b(Intrinsics.l("flag_", lowerCase));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Tries the SIM country first, then the system locale's country, and finally "", so it never
     * returns null.
     */
    public final String currentCountryCode() {
        String simCountryCode = simCountryCode();
        if (!n.p(simCountryCode)) {
            return simCountryCode;
        }
        String localeCountry = localeCountry();
        return !n.p(localeCountry) ? localeCountry : "";
    }

    public final String localeCountry() {
        // Resources.getSystem() reflects the device locale, ignoring any app-level locale
        // override; get(0) takes the first preferred locale.
        String country = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getCountry();
        Intrinsics.d(country, "ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0].country");
        return country;
    }

    /**
     * SIM codes are upper-cased to match locale country codes, for example "us" to "US". A missing
     * TelephonyManager or any thrown error gives "".
     */
    public final String simCountryCode() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppContext.getApplication().getSystemService("phone");
            if (telephonyManager != null) {
                String simCountryIso = telephonyManager.getSimCountryIso();
                Intrinsics.d(simCountryIso, "manager.simCountryIso");
                Locale locale = Locale.getDefault();
                Intrinsics.d(locale, "getDefault()");
                String upperCase = simCountryIso.toUpperCase(locale);
                Intrinsics.d(upperCase, "(this as java.lang.String).toUpperCase(locale)");
                return upperCase;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return "";
    }

    public final AreaCode queryAreaCode() {
        // With no resolved country, "" is passed to the area query.
        return AreaDatabaseManager.Companion.getInstance().countryAreaDao().queryAreaBySimplify(currentCountryCode());
    }
}
