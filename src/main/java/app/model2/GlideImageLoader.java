/*
 * Implements the preview library's media loader on top of Glide, with every load bound to the
 * given fragment's lifecycle. Static images use a fitCenter request into a DrawableTarget. GIFs
 * use an unanimated request with disk caching off and an ImageLoadListener attached. Both paths
 * report the result to the MySimpleTarget they are given. The other two methods clear Glide's
 * memory cache and stop the fragment's requests.
 */
package app.model2;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import kotlin.jvm.internal.Intrinsics;

public final class GlideImageLoader implements IZoomMediaLoader {

    @Override
    public void clearMemory(Context context) {
        Intrinsics.checkNotNullParameter(context, "c");
        Glide.get(context).clearMemory();
    }


    /**
     * 停止网络下载
     */
    @Override
    public void onStop(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "p0");
        // Pauses in-flight requests of the RequestManager tied to this fragment, the same effect
        // as the fragment's own stop.
        Glide.with(fragment).onStop();
    }


    /**
     * 加载图片，通过监听回调加载结果
     */
    @Override
    public void displayGifImage(Fragment fragment, String path, ImageView view, MySimpleTarget target) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(target, "simpleTarget");
        // With a null view nothing is loaded and the target never gets a callback.
        // DiskCacheStrategy.NONE keeps the GIF out of the disk cache. The casts restore the
        // RequestBuilder type, because the option methods return a generic builder.
        if (view != null) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(fragment).asGif().load(path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)).dontAnimate()).listener(new ImageLoadListener(target)).into(view);
        }
    }

    /**
     * 加载Drawable
     */
    @Override
    public void displayImage(Fragment fragment, String path, ImageView view, MySimpleTarget target) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(target, "simpleTarget");
        // No listener is attached here; success and failure reach the target through
        // DrawableTarget instead.
        if (view != null) {
            ((RequestBuilder) Glide.with(fragment).load(path).fitCenter()).into(new DrawableTarget(target, view));
        }
    }

}
