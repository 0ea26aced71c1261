/*
 * Stand-in for the Qiniu upload SDK's ResponseInfo (com.qiniu:qiniu-android-sdk): the result of
 * one UploadManager.syncPut. isOK() for a 2xx reply with no error; error carries the server's
 * message (e.g. "expired token") or the local failure.
 */
package com.qiniu.android.http;

public final class ResponseInfo {
    public final int statusCode;
    public final String error;
    public final String key;

    public ResponseInfo(int statusCode, String error, String key) {
        this.statusCode = statusCode;
        this.error = error;
        this.key = key;
    }

    public boolean isOK() {
        return statusCode / 100 == 2 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", key:" + key + ", error:" + error + "}";
    }
}
