/*
 * Replacement of MMKV (com.tencent:mmkv) for this build: the real one stores through its native library. Each id
 * is kept in the application's SharedPreferences file of that name ("mmkv.default" for defaultMMKV), written at
 * once, so values survive a restart of the app. As with the real one, initialize comes first. Holds only the
 * members the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context context;

    private final SharedPreferences preferences;

    private MMKV(String mmapID) {
        if (context == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        preferences = context.getSharedPreferences(mmapID, Context.MODE_PRIVATE);
    }

    /** Keeps the application context; returns the root folder name the real library would use. */
    public static String initialize(Context appContext) {
        context = appContext.getApplicationContext();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return new MMKV("mmkv.default");
    }

    /** One file per id, whatever the mode. */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        return new MMKV(mmapID);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean clear() {
        return preferences.edit().clear().commit();
    }
}
