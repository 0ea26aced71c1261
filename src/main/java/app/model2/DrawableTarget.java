package app.model2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import e.f.a.t.j.d_2;

import h.d0.d.m_2;

public final class DrawableTarget extends d_2<ImageView, Drawable> {

    public final e.q.i.b_2 target;
    public final ImageView view;

    /**
     * 图片加载回调 class
     */
    public DrawableTarget(e.q.i.b_2 target, ImageView view) {
        super(view);
        this.target = target;
        this.view = view;
    }

    /**
     * The error drawable, which may be null, goes to the target and the view is left unchanged.
     */
    @Override
    public void a(@Nullable Drawable errorDrawable) {
        this.target.a(errorDrawable);
    }

    @Override
    public void l(@Nullable Drawable placeholder) {
    }

    @Override
    public void c(Drawable resource, final e.f.a.t.k.d_2<? super Drawable> transition) {
        m_2.e(resource, "resource");
        //成功回调
        this.target.b();
        this.view.setImageDrawable(resource);
    }

}
