/*
 * Stand-in for the Qiniu upload SDK's Recorder: where resumable uploads keep their progress.
 */
package com.qiniu.android.storage;

public interface Recorder {
}
