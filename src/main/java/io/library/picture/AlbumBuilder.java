/*
 * Holds the options of one media pick, set through chained setters that each return the same
 * builder. start hands the builder to AlbumFragment, which reads the public fields directly when
 * it builds the picker intent and filters the results. The fragment, camera flag and image engine
 * are fixed at construction. The defaults are one item, GIFs allowed, images only and no video
 * length limit.
 */
package io.library.picture;

import androidx.fragment.app.Fragment;

import io.library.picture.callback.SelectCallback;
import io.library.picture.engine.ImageEngine;
import io.library.picture.ui.AlbumFragment;

/** Options of one pick: how many items, images and/or videos, video length limits, camera. */
public final class AlbumBuilder {
    final Fragment fragment;
    final boolean showCamera;
    final ImageEngine imageEngine;
    public int count = 1;
    /**
     * Needed for the camera: without an authority, AlbumFragment offers no camera even when
     * showCamera is true.
     */
    public String fileProviderAuthority;
    public boolean gif = true;
    public boolean puzzleMenu;
    public boolean video;
    public boolean onlyVideo;
    public int videoMinSecond;
    /**
     * Integer.MAX_VALUE means no upper limit; AlbumFragment multiplies it by 1000L in long
     * arithmetic, so it does not overflow.
     */
    public int videoMaxSecond = Integer.MAX_VALUE;

    AlbumBuilder(Fragment fragment, boolean showCamera, ImageEngine imageEngine) {
        this.fragment = fragment;
        this.showCamera = showCamera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    /** The device picker has no puzzle (collage) menu; the flag is kept. */
    public AlbumBuilder setPuzzleMenu(boolean puzzleMenu) {
        this.puzzleMenu = puzzleMenu;
        return this;
    }

    public AlbumBuilder setVideo(boolean video) {
        this.video = video;
        return this;
    }

    public AlbumBuilder onlyVideo() {
        this.video = true;
        this.onlyVideo = true;
        return this;
    }

    public AlbumBuilder setVideoMinSecond(int seconds) {
        this.videoMinSecond = seconds;
        return this;
    }

    public AlbumBuilder setVideoMaxSecond(int seconds) {
        this.videoMaxSecond = seconds;
        return this;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /** Opens the picker; the callback gets the chosen items or a cancel. */
    public void start(SelectCallback callback) {
        // The caller fragment's child manager hosts the headless picker.
        AlbumFragment.start(this, fragment.getChildFragmentManager(), callback);
    }
}
