package app.model2;

import e.f.a.p.o.q_2;
import e.f.a.t.e_2;
import e.f.a.t.j.l_2;

public final class ImageLoadListener implements e_2<e.f.a.p.q.h.b_2> {

    public final e.q.i.b_2 target;

    /**
     * 图片加载回调 class
     */
    public ImageLoadListener(e.q.i.b_2 target) {
        this.target = target;
    }


    /**
     * On failure the target receives null, not the error.
     */
    @Override
    public boolean a(q_2 error, Object model, l_2<e.f.a.p.q.h.b_2> resourceTarget, boolean firstResource) {
        // 失败回调
        this.target.a(null);
        return false;
    }

    /**
     * On success no resource is passed; the target only learns that the load finished.
     */
    @Override
    public boolean b(e.f.a.p.q.h.b_2 resource, Object model, l_2<e.f.a.p.q.h.b_2> resourceTarget,
            e.f.a.p.a_2 source, boolean firstResource) {
        //成功回调
        this.target.b();
        return false;
    }
}
