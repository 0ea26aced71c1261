/*
 * Shows a sectioned list in which header items display a letter and other items a name, a
 * "+"-prefixed number and a flag image. findLetterPosition maps a letter to the position of the
 * first item that is expandable and carries that header.
 */
package app.paging;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvario.vivi.lite.R;

import app.model.HeaderItem;

import kotlin.jvm.internal.Intrinsics;

public final class AreaAdapter extends BaseSectionQuickAdapter<HeaderItem, BaseViewHolder> {

    public AreaAdapter() {
        super(R.layout.area_section_header, R.layout.adapter_area, null);
    }

    @Override
    public void convert(BaseViewHolder holder, HeaderItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getSubtitle());
        ((TextView) holder.getView(R.id.tv_number)).setText(Intrinsics.stringPlus("+", item.getExtra()));
        // getLevel is used directly as a drawable resource id for the flag.
        holder.setImageResource(R.id.iv_flag, item.getLevel());
    }

    @Override
    public void convertHeader(BaseViewHolder helper, HeaderItem item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        ((TextView) helper.getView(R.id.tv_head)).setText(item.getHeader());
    }

    public final int findLetterPosition(String letter) {
        Intrinsics.checkNotNullParameter(letter, "letter");
        int i = 0;
        int position = -1;
        for (HeaderItem headerItem : getData()) {
            // Matches the first item whose isExpandable is true and whose header equals the
            // letter; returns -1 when none does, e.g. letter Q with no Q header.
            boolean b = headerItem.isExpandable() && Intrinsics.areEqual(headerItem.getHeader(), letter) ;

            if (b) {
                position = i;
                break;
            }

            i++;
        }
        return position;
    }
}
