/*
 * A Glide request listener for GIF loads that forwards success or failure to a MySimpleTarget,
 * passing null as the failure drawable.
 */
package app.model2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.MySimpleTarget;

public final class ImageLoadListener implements RequestListener<GifDrawable> {

    public final MySimpleTarget target;

    /**
     * 图片加载回调 class
     */
    public ImageLoadListener(MySimpleTarget target) {
        this.target = target;
    }


    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target<GifDrawable> resourceTarget, boolean firstResource) {
        // 失败回调
        this.target.onLoadFailed(null);
        // Returning false lets Glide go on with its normal failure handling, such as setting an
        // error placeholder on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> resourceTarget,
            DataSource source, boolean firstResource) {
        //成功回调
        this.target.onResourceReady();
        // Returning false here too, so Glide still delivers the GIF into the ImageView after the
        // target is notified.
        return false;
    }
}
