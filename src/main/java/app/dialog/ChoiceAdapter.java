/*
 * List adapter that shows each CharSequence choice as the text of one simple_list_item_1 row.
 */
package app.dialog;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class ChoiceAdapter extends BaseQuickAdapter<CharSequence, BaseViewHolder> {

    public ChoiceAdapter(List<CharSequence> data) {
        super(android.R.layout.simple_list_item_1, data);
    }

    /**
     * The row layout's root is a TextView, so the item view is cast and given the text directly.
     */
    @Override
    public void convert(BaseViewHolder holder, CharSequence item) {
        ((TextView) holder.itemView).setText(item);
    }
}
