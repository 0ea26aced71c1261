/*
 * Implements the picture library's image engine with Glide. It loads animated GIFs, still photos
 * with a cross-fade, and GIFs drawn as a static bitmap. One lazily created instance is shared:
 * getInstance delegates to Companion, which uses double-checked locking on the volatile instance
 * field.
 */
package app.picker;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class GlideImageLoader implements io.library.picture.engine.ImageEngine {

    /**
     * Volatile, so a thread that reads a non-null value in the unlocked check sees a fully
     * constructed object.
     */
    public static volatile GlideImageLoader instance;
    public static final Companion Companion = new Companion();

    public static final GlideImageLoader getCurrentInstance() {
        return instance;
    }

    public static GlideImageLoader getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        @NonNull
        public final GlideImageLoader getInstance() {
            GlideImageLoader i = GlideImageLoader.getCurrentInstance();
            if (null == i) {
                // Locks on the Companion object. Callers through getInstance all use the single
                // static Companion field and so share one lock.
                synchronized (this) {
                    // Reads the field again under the lock, because another thread may have
                    // created the instance between the first check and taking the lock.
                    i = GlideImageLoader.getCurrentInstance();
                    if (null == i) {
                        i = new GlideImageLoader();
                        instance = i;
                    }
                }
            }
            return i;
        }

        public Companion() {
        }
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri gifUri, @NonNull ImageView imageView) {
        // Glide.with(context) ties the request to the lifecycle of that context.
        Glide.with(context)
                .asGif()
                .load(gifUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(uri)

                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);


    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri gifUri, @NonNull ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(gifUri)
                .into(imageView);
    }
}
