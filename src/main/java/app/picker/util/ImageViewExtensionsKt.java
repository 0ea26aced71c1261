/*
 * Glide-based image loading for an ImageView, plus tint clearing. Each request is built from the
 * view's context, which ties it to that context's lifecycle in Glide. A later load into the same
 * view replaces any earlier request on it.
 */
package app.picker.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewExtensionsKt {

    public static final void loadImage(ImageView view, Object data, int placeholderRes, int errorRes) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        com.bumptech.glide.Glide.with(view.getContext()).load(data).placeholder(placeholderRes).error(errorRes).into(view);
    }

    /**
     * Default bridge: bit 2 of the mask selects the drawable named logo as the placeholder, and
     * bit 4 reuses the placeholder as the error image. With both bits set (6), the logo serves as
     * both.
     */
    public static void loadImage(ImageView view, Object data, int placeholderRes, int errorRes, int defaultStateId, Object data2) {
        if ((defaultStateId & 2) != 0) {
            placeholderRes = com.blankj.utilcode.util.ResourceUtils.getDrawableIdByName("logo");
        }
        if ((defaultStateId & 4) != 0) {
            errorRes = placeholderRes;
        }
        loadImage(view, data, placeholderRes, errorRes);
    }

    public static final void loadImageWithPlaceholder(ImageView $this$loadImageWithPlaceholder, Object data, Drawable placeholder, Drawable error) {
        Intrinsics.checkNotNullParameter($this$loadImageWithPlaceholder, "<this>");
        new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        com.bumptech.glide.Glide.with($this$loadImageWithPlaceholder.getContext()).load(data).placeholder(placeholder).error(error).into($this$loadImageWithPlaceholder);
    }

    public static final void clearTint(ImageView $this$clearTint) {
        Intrinsics.checkNotNullParameter($this$clearTint, "<this>");
        // A null tint list removes any image tint, so the drawable shows its own colours.
        ImageViewCompat.setImageTintList($this$clearTint, null);
    }
}
