package app.lib.util.io;

import java.io.File;

/**
 * Size and clearing of cache folders.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** Total bytes of the files under path; 0 for a missing path. */
    public static long getDirSize(String path) {
        return path == null ? 0L : sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0L;
        }
        long size = 0L;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /** Deletes everything inside dir and keeps dir itself. */
    public static void clearDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            clearDir(child);
            child.delete();
        }
    }
}
