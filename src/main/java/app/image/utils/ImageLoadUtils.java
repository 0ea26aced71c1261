package app.image.utils;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import e.e.a.c.x;
import e.f.a.b_2;

import h.d0.d.m_2;

/**
 * Description 图片加载工具类
 */

public final class ImageLoadUtils {

    /**
     * 加载头像
     */
    public static final void loadHeaderImage(@NonNull ImageView view, @NonNull Uri uri) {
        // Fails fast on a null view or uri before any load request is built.
        m_2.e(view, "view");
        m_2.e(uri, "uri");
        ((e.f.a.j_2) b_2.u(view)
                .r(uri)
                .Z(x.b("header_default")))
                .A0(view);
    }

}
