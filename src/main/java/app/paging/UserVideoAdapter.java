/*
 * Shows each VideoItem of the given list in an adapter_user_video row by giving its binding an
 * image URL built from the video URL.
 */
package app.paging;

import com.dalvario.vivi.lite.R;

import app.model.VideoItem;
import app.ui.binding.AvatarBaseBinding;
import app.ui.lifecycle.BindingQuickAdapter;
import app.util.VideoHelper;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UserVideoAdapter extends BindingQuickAdapter<VideoItem, AvatarBaseBinding> {
    public UserVideoAdapter(List<VideoItem> list) {
        super(R.layout.adapter_user_video,list);
    }

    @Override
    public void convert(BaseDataBindingHolder<AvatarBaseBinding> holder, VideoItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        AvatarBaseBinding binding = holder.getDataBinding();
        if (binding != null) {
            // The raw video URL passes through VideoHelper.appendVideoFrameParam before it becomes
            // the header URL; without a data binding nothing is set.
            binding.setHeaderUrl(VideoHelper.instance.appendVideoFrameParam(item.getUrl()));
        }
    }
}
