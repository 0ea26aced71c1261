package app.picker.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewExtensionsKt {

    public static final void loadImage(ImageView view, Object data, int placeholderRes, int errorRes) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ((e.f.a.j_2) ((e.f.a.j_2) e.f.a.b_2.t(view.getContext()).s(data).Z(placeholderRes)).h(errorRes)).A0(view);
    }

    public static void loadImage(ImageView view, Object data, int placeholderRes, int errorRes, int defaultStateId, Object data2) {
        // Mask bit 2 selects the default placeholder resource.
        if ((defaultStateId & 2) != 0) {
            placeholderRes = e.e.a.c.x.b("logo");
        }
        // Applied after the placeholder default, so the error image follows the resolved
        // placeholder.
        if ((defaultStateId & 4) != 0) {
            errorRes = placeholderRes;
        }
        loadImage(view, data, placeholderRes, errorRes);
    }

    /**
     * Takes drawables instead of resource ids, so null placeholder or error values are passed
     * through as is.
     */
    public static final void loadImageWithPlaceholder(ImageView $this$loadImageWithPlaceholder, Object data, Drawable placeholder, Drawable error) {
        Intrinsics.checkNotNullParameter($this$loadImageWithPlaceholder, "<this>");
        new e.f.a.t.k.a_2.a_3(300).b(true).a();
        ((e.f.a.j_2) ((e.f.a.j_2) e.f.a.b_2.t($this$loadImageWithPlaceholder.getContext()).s(data).a0(placeholder)).i(error)).A0($this$loadImageWithPlaceholder);
    }

    public static final void clearTint(ImageView $this$clearTint) {
        Intrinsics.checkNotNullParameter($this$clearTint, "<this>");
        // A null tint list removes any tint on the image.
        ImageViewCompat.setImageTintList($this$clearTint, null);
    }
}
