/*
 * Binds each string of the list to the title of an AdapterUserinfoPhotoBinding row inflated from
 * adapter_userinfo_photo.
 */
package app.paging;

import com.dalvario.vivi.lite.R;

import app.ui.binding.AdapterUserinfoPhotoBinding;
import app.ui.lifecycle.BindingQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import kotlin.jvm.internal.Intrinsics;

public final class UserPhotoAdapter extends BindingQuickAdapter<String, AdapterUserinfoPhotoBinding> {
    public UserPhotoAdapter() {
        super(R.layout.adapter_userinfo_photo,null);
    }

    @Override
    public void convert(BaseDataBindingHolder<AdapterUserinfoPhotoBinding> holder, String item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        AdapterUserinfoPhotoBinding binding = holder.getDataBinding();
        // A holder without a data binding is left unchanged, so that row keeps whatever it showed
        // before.
        if (binding != null) {
            binding.setTitle(item);
        }
    }
}
