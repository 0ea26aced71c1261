package app.media.video.cache;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Maps a video URL to what the player opens: the copy in the app's video cache when one has been
 * saved there (a file named by the MD5 of the URL), else the URL itself.
 */
public final class PlayUrlManager {
    private static PlayUrlManager instance;
    private final File cacheDir;

    private PlayUrlManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public static synchronized PlayUrlManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlayUrlManager(context.getApplicationContext());
        }
        return instance;
    }

    public File cacheFileOf(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getPlayUrl(String url) {
        File cached = cacheFileOf(url);
        return cached.isFile() ? cached.getAbsolutePath() : url;
    }

    /** Nothing is being fetched for the player, so there is nothing to stop. */
    public void stop() {
    }

    /** Drops the shared instance; the next getInstance builds a fresh one. */
    public void release(Context context) {
        synchronized (PlayUrlManager.class) {
            instance = null;
        }
    }
}
