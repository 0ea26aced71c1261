package io.library.picture;

import androidx.fragment.app.Fragment;

import io.library.picture.engine.ImageEngine;

/** Entry of the media picker: an album builder for a fragment, whose result returns to it. */
public final class EasyPhotos {
    private EasyPhotos() {
    }

    /**
     * @param isShowCamera offer taking a new photo (or video) with the camera next to the gallery
     * @param useWidth     kept for the builder API; the device picker sizes its own grid
     */
    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(fragment, isShowCamera, imageEngine);
    }
}
