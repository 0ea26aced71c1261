package com.dalvario.vivi.lite;

/**
 * The build's constants, which the Android build would generate; only the build type is read.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
