/*
 * Replacement of ZoomPreviewPicture (not served here) for this build: what an IZoomMediaLoader
 * tells of the image it loads.
 */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
