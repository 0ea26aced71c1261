package app.model2;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import e.f.a.j_2;

import h.d0.d.m_2;

public final class GlideImageLoader implements e.q.i.a_2 {

    @Override
    public void a(Context context) {
        m_2.e(context, "c");
        e.f.a.b_2.c(context).b();
    }


    /**
     * 停止网络下载
     */
    @Override
    public void b(Fragment fragment) {
        m_2.e(fragment, "p0");
        e.f.a.b_2.v(fragment).onStop();
    }


    /**
     * 加载图片，通过监听回调加载结果
     */
    @Override
    public void c(Fragment fragment, String path, ImageView view, e.q.i.b_2 target) {
        m_2.e(fragment, "fragment");
        m_2.e(path, "path");
        m_2.e(target, "simpleTarget");
        // A null view skips the load entirely, so the target gets neither a success nor a failure
        // callback.
        if (view != null) {
            ((j_2) ((j_2) e.f.a.b_2.v(fragment).l().F0(path)
                    .e(e.f.a.p.o.j_2.d)).f()).C0(new ImageLoadListener(target)).A0(view);
        }
    }

    /**
     * 加载Drawable
     */
    @Override
    public void d(Fragment fragment, String path, ImageView view, e.q.i.b_2 target) {
        m_2.e(fragment, "fragment");
        m_2.e(path, "path");
        m_2.e(target, "simpleTarget");
        // Same rule here: without a view no request starts and the target is never called back.
        if (view != null) {
            ((j_2) e.f.a.b_2.v(fragment).t(path).j()).x0(new DrawableTarget(target, view));
        }
    }

}
