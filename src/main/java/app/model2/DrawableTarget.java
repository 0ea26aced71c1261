/*
 * A Glide view target that reports the outcome of a drawable load to a preview-library
 * MySimpleTarget and, on success, shows the drawable in the wrapped ImageView.
 * GlideImageLoader.displayImage creates one for each static-image request. A failure passes
 * Glide's error drawable through unchanged. A success notifies the target first and then sets the
 * image.
 */
package app.model2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.previewlibrary.loader.MySimpleTarget;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableTarget extends CustomViewTarget<ImageView, Drawable> {

    public final MySimpleTarget target;
    public final ImageView view;

    /**
     * 图片加载回调 class
     */
    public DrawableTarget(MySimpleTarget target, ImageView view) {
        super(view);
        this.target = target;
        this.view = view;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        this.target.onLoadFailed(errorDrawable);
    }

    /**
     * Left empty, so clearing the request leaves the drawable the view already shows.
     */
    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Drawable resource, final Transition<? super Drawable> transition) {
        // Throws if Glide hands over a null resource, before the target is told of success.
        Intrinsics.checkNotNullParameter(resource, "resource");
        //成功回调
        this.target.onResourceReady();
        this.view.setImageDrawable(resource);
    }

}
