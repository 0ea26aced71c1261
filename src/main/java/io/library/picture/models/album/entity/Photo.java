package io.library.picture.models.album.entity;

import android.net.Uri;

/**
 * One picked image or video: where it is (uri and, once resolved, path), its file name and type, size in bytes,
 * pixel size, orientation, duration of a video in milliseconds and time taken.
 */
public class Photo {
    public String name;
    public Uri uri;
    public String path;
    public long time;
    public int width;
    public int height;
    public int orientation;
    public long size;
    public long duration;
    public String type;

    /**
     * An image known only by its path or address.
     */
    public Photo(String path) {
        this.path = path;
    }

    public Photo(String name, Uri uri, String path, long time, int width, int height, int orientation, long size,
            long duration, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }
}
