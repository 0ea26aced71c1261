/*
 * Stand-in for the Qiniu upload SDK's KeyGenerator: names the resume record of a file upload.
 */
package com.qiniu.android.storage;

import java.io.File;

public interface KeyGenerator {
    String gen(String key, File file);
}
