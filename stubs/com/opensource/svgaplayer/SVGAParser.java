// Stand-in for SVGAPlayer-Android (not served): reads an .svga from the assets, a stream or a URL on a
// background thread and calls back on the main looper. An SVGA file is a zlib-deflated (2.x) or zipped
// (1.x) bundle whose images are PNGs; the first PNG found becomes the entity's frame.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "svga-parser");
        t.setDaemon(true);
        return t;
    });

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        parse(() -> context.getAssets().open(name), true, callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        // The cacheKey is ignored here; SVGAPlayer uses it to cache the parsed entity.
        parse(() -> inputStream, closeInputStream, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        parse(url::openStream, true, callback);
    }

    private void parse(Callable<InputStream> source, boolean close, ParseCompletion callback) {
        WORKER.execute(() -> {
            SVGAVideoEntity entity = null;
            try {
                InputStream in = source.call();
                try {
                    byte[] data = readAll(in);
                    if (data.length > 0) {
                        // Only the first PNG becomes a still frame here, unlike SVGAPlayer, which
                        // decodes the movie's sprites and frames into the entity.
                        entity = new SVGAVideoEntity(firstImage(data));
                    }
                } finally {
                    if (close) {
                        in.close();
                    }
                }
            } catch (Exception e) {
                entity = null;
            }
            SVGAVideoEntity parsed = entity;
            main.post(() -> {
                if (parsed != null) {
                    callback.onComplete(parsed);
                } else {
                    callback.onError();
                }
            });
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Bitmap firstImage(byte[] data) throws IOException {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().endsWith(".png")) {
                        return decode(readAll(zip));
                    }
                }
            }
            return null;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            return decode(data);
        } finally {
            inflater.end();
        }
        return decode(out.toByteArray());
    }

    /** The first PNG in the bytes, or null. */
    private static Bitmap decode(byte[] bytes) {
        for (int i = 0; i + 8 <= bytes.length; i++) {
            if ((bytes[i] & 0xff) == 0x89 && bytes[i + 1] == 'P' && bytes[i + 2] == 'N' && bytes[i + 3] == 'G') {
                return BitmapFactory.decodeByteArray(bytes, i, bytes.length - i);
            }
        }
        return null;
    }
}
