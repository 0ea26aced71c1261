package app.picker;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import e.f.a.b_2;
import e.f.a.p.q.f.c_2;

public final class GlideImageLoader implements f.e.a.i.a_2 {

    /**
     * Volatile so a thread that reads a non-null reference also sees a fully built loader, which
     * the double-checked locking in getInstance relies on.
     */
    public static volatile GlideImageLoader instance;
    public static final Companion Companion = new Companion();

    public static final GlideImageLoader getCurrentInstance() {
        return instance;
    }

    public static final class Companion {
        @NonNull
        public final GlideImageLoader getInstance() {
            GlideImageLoader i = GlideImageLoader.getCurrentInstance();
            if (null == i) {
                synchronized (this) {
                    i = GlideImageLoader.getCurrentInstance();
                    // Checked again under the lock because another thread may have created the
                    // loader after the first check, and it must not be replaced.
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
    public void a(@NonNull Context context, @NonNull Uri gifUri, @NonNull ImageView imageView) {
        b_2.t(context)
                .l()
                .D0(gifUri)
                .J0(c_2.h())
                .A0(imageView);

    }

    @Override
    public void b(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        b_2.t(context)
                .r(uri)

                .J0(c_2.h())
                .A0(imageView);


    }

    @Override
    public void c(@NonNull Context context, @NonNull Uri gifUri, @NonNull ImageView imageView) {
        b_2.t(context)
                .f()
                .D0(gifUri)
                .A0(imageView);
    }
}
