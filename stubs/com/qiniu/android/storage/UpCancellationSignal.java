/*
 * Stand-in for the Qiniu upload SDK's UpCancellationSignal: asked whether to abort an upload.
 */
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
