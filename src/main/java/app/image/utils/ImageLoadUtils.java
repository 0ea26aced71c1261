/*
 * Loads an avatar image from a Uri into an ImageView with Glide, showing the drawable resource
 * named header_default as the placeholder while the request is pending.
 */
package app.image.utils;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Description 图片加载工具类
 */

public final class ImageLoadUtils {

    /**
     * 加载头像
     */
    public static final void loadHeaderImage(@NonNull ImageView view, @NonNull Uri uri) {
        // Fails at once with an exception on a null view or uri, rather than later inside Glide.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(uri, "uri");
        ((RequestBuilder) Glide.with(view)
                .load(uri)
                .placeholder(ResourceUtils.getDrawableIdByName("header_default")))
                .into(view);
    }

}
