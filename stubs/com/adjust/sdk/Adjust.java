/*
 * Stand-in for the Adjust SDK (4.x): attribution needs Adjust's servers, out of reach of a JVM test
 * host. It keeps the configuration and whether the app is in the foreground, in memory only (no
 * network).
 */
package com.adjust.sdk;

public class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }
}
