package io.library.picture.utils.media;

import android.media.MediaMetadataRetriever;

/** Duration of a media file. */
public final class DurationUtils {
    private DurationUtils() {
    }

    /** Duration in milliseconds, 0 when the file can't be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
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
