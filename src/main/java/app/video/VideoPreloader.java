/*
 * Downloads the videos a pager is about to show into the files that PlayUrlManager maps their URLs
 * to. Pages register a URL and its position with preload; onIdle then queues fetches for up to
 * PRELOAD_COUNT registered pages beyond the resting one in the scroll direction, and onScrolling
 * or cancel interrupt them. The positions and tasks maps are shared between callers and the worker
 * thread, so every access holds the instance lock. Fetches run one at a time on a single worker,
 * and those queued by one onIdle call start in the order their URLs were first registered.
 */
package app.video;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.media.video.cache.PlayUrlManager;

/**
 * Fetches the videos next to the one playing into PlayUrlManager's cache, so the pager plays them
 * from disk. Pages register their URL with their position; when the pager comes to rest the
 * PRELOAD_COUNT pages ahead in the scroll direction are fetched, and scrolling stops the fetches.
 */
public final class VideoPreloader {
    private static final int PRELOAD_COUNT = 2;
    private static VideoPreloader instance;

    private final PlayUrlManager playUrlManager;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Integer> positions = new LinkedHashMap<>();
    private final Map<String, Future<?>> tasks = new HashMap<>();

    private VideoPreloader(Context context) {
        playUrlManager = PlayUrlManager.getInstance(context);
    }

    /**
     * The application context is stored, so the singleton keeps no activity alive; later calls
     * ignore their context.
     */
    public static synchronized VideoPreloader with(Context context) {
        if (instance == null) {
            instance = new VideoPreloader(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void preload(String url, int position) {
        if (url != null && !url.isEmpty()) {
            // Registering a URL again only updates its position; its place in the iteration order
            // stays.
            positions.put(url, position);
        }
    }

    public synchronized void cancel(String url) {
        positions.remove(url);
        Future<?> task = tasks.remove(url);
        if (task != null) {
            task.cancel(true);
        }
    }

    public synchronized void onScrolling(int position, boolean scrollingUp) {
        for (Future<?> task : tasks.values()) {
            task.cancel(true);
        }
        tasks.clear();
    }

    public synchronized void onIdle(int position, boolean scrollingUp) {
        for (Map.Entry<String, Integer> entry : positions.entrySet()) {
            // Resting at position 5 while scrolling down gives pages 6 and 7 distances 1 and 2, so
            // they are fetched; page 5 has distance 0 and page 8 has 3, so both are skipped.
            int distance = scrollingUp ? position - entry.getValue() : entry.getValue() - position;
            // The containsKey check keeps a URL that is queued or downloading from being submitted
            // twice.
            if (distance > 0 && distance <= PRELOAD_COUNT && !tasks.containsKey(entry.getKey())) {
                String url = entry.getKey();
                tasks.put(url, executor.submit(() -> fetch(url)));
            }
        }
    }

    private void fetch(String url) {
        File target = playUrlManager.cacheFileOf(url);
        if (target.isFile() || !url.startsWith("http")) {
            return;
        }
        File part = new File(target.getPath() + ".part");
        try {
            target.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    // cancel(true) interrupts the worker, so checking between buffers stops the
                    // download, and the thrown exception reaches the catch that deletes the
                    // partial file.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException();
                    }
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            // Writing to the .part file first means the target path only receives a finished
            // download, which the isFile check then treats as cached.
            part.renameTo(target);
        } catch (Exception e) {
            part.delete();
        } finally {
            synchronized (this) {
                // A cancelled fetch has already lost its entry, which may now belong to a newer task.
                if (!Thread.currentThread().isInterrupted()) {
                    tasks.remove(url);
                }
            }
        }
    }
}
