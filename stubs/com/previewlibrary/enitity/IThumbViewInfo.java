/*
 * Replacement of ZoomPreviewPicture (not served here) for this build: one image handed to the
 * preview screen (its address, the thumbnail's bounds on screen, a video address if any).
 */
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
