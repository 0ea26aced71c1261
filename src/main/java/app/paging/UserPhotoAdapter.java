package app.paging;

import com.dalvario.vivi.lite.R;

import app.ui.binding.AvatarBinding5;
import app.ui.lifecycle.BindingQuickAdapter;

import e.g.a.c.a.p.a_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts with no data. Each string item is bound as the row's title.
 */
public final class UserPhotoAdapter extends BindingQuickAdapter<String, AvatarBinding5> {
    public UserPhotoAdapter() {
        super(R.layout.adapter_userinfo_photo,null);
    }

    @Override
    public void convert(a_2<AvatarBinding5> holder, String item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        AvatarBinding5 binding = holder.a();
        // With no binding on the holder, the row stays unbound.
        if (binding != null) {
            binding.setTitle(item);
        }
    }
}
