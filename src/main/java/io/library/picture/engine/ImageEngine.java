/*
 * The picker calls these to draw a uri into an ImageView: as a still photo, as a GIF shown as a
 * bitmap, or as a GIF.
 */
package io.library.picture.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** How the picker loads thumbnails. */
public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);

    void loadGifAsBitmap(Context context, Uri gifUri, ImageView imageView);

    void loadGif(Context context, Uri gifUri, ImageView imageView);
}
