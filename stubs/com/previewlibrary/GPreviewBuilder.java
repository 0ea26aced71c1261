/*
 * Replacement of ZoomPreviewPicture (not served here) for this build: gathers the images and the
 * options of a preview and opens GPreviewActivity with them.
 */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setter writes one extra, under the key constants above, into the single Intent made by
 * from() and returns the builder for chaining; setSingleShowType uses the key "typeSingle", and
 * setType stores the enum's name, such as "Dot". start() launches the Intent with no transition
 * animation.
 */
public final class GPreviewBuilder {
    static final String KEY_IMAGES = "imagePaths", KEY_POSITION = "position", KEY_TYPE = "type",
            KEY_DRAG = "isDrag", KEY_FULLSCREEN = "isFullscreen", KEY_SCALE = "isScale",
            KEY_SINGLE_FLING = "isSingleFling";

    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> imgUrls) {
        intent.putParcelableArrayListExtra(KEY_IMAGES, new ArrayList<>(imgUrls));
        return this;
    }

    public <E extends IThumbViewInfo> GPreviewBuilder setSingleData(E imgUrl) {
        ArrayList<IThumbViewInfo> list = new ArrayList<>();
        list.add(imgUrl);
        intent.putParcelableArrayListExtra(KEY_IMAGES, list);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type.name());
        return this;
    }

    /** Dragging the image down closes the preview. */
    public GPreviewBuilder setDrag(boolean isDrag) {
        intent.putExtra(KEY_DRAG, isDrag);
        return this;
    }

    public GPreviewBuilder setFullscreen(boolean isFullscreen) {
        intent.putExtra(KEY_FULLSCREEN, isFullscreen);
        return this;
    }

    /** Pinching zooms the image. */
    public GPreviewBuilder setIsScale(boolean isScale) {
        intent.putExtra(KEY_SCALE, isScale);
        return this;
    }

    /** With one image, a fling closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(KEY_SINGLE_FLING, singleFling);
        return this;
    }

    /** Whether a single image shows its indicator too. */
    public GPreviewBuilder setSingleShowType(boolean singleShowType) {
        intent.putExtra(KEY_TYPE + "Single", singleShowType);
        return this;
    }

    public void start() {
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
