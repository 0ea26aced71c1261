package io.library.picture.utils.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/** Duration of a media file. */
public final class DurationUtils {
    private DurationUtils() {
    }

    /** Duration in milliseconds, 0 when the file can't be read. */
    public static long getDuration(String path) {
        return getDuration(null, null, path);
    }

    /** Duration in milliseconds of the media a content uri names, 0 when it can't be read. */
    public static long getDuration(Context context, Uri uri) {
        return getDuration(context, uri, null);
    }

    /** Reads the uri when one is given, else the path. */
    private static long getDuration(Context context, Uri uri, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (uri != null) {
                retriever.setDataSource(context, uri);
            } else {
                retriever.setDataSource(path);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
