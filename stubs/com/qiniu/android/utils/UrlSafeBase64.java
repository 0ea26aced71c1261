/*
 * Stand-in for the Qiniu upload SDK's UrlSafeBase64: URL-safe Base64 of a string's UTF-8 bytes.
 */
package com.qiniu.android.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class UrlSafeBase64 {
    private UrlSafeBase64() {
    }

    public static String encodeToString(String data) {
        return Base64.getUrlEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8));
    }
}
