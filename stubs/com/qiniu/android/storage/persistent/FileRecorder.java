/*
 * Stand-in for the Qiniu upload SDK's FileRecorder: resume records kept in a directory, which it
 * creates. The stand-in's uploads are single requests, so nothing is recorded.
 */
package com.qiniu.android.storage.persistent;

import com.qiniu.android.storage.Recorder;

import java.io.File;
import java.io.IOException;

public final class FileRecorder implements Recorder {
    public final String directory;

    public FileRecorder(String directory) throws IOException {
        File dir = new File(directory);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("mkdir failed: " + directory);
        this.directory = directory;
    }
}
