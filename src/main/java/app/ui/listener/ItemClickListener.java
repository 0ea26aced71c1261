/*
 * Binds a fixed position to a click listener and forwards each click as the position plus the
 * clicked view.
 */
package app.ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

public final class ItemClickListener implements View.OnClickListener {

    public final OnItemClickListener callback;

    public final int position;

    /**
     * The position is captured once, so clicks report this value until a new listener is set.
     */
    public ItemClickListener(OnItemClickListener onItemClickListener, int position) {
        this.callback = onItemClickListener;
        this.position = position;
    }

    /**
     * 实现 {@link View.OnClickListener#onClick(View)} 接口，
     * 将点击事件连同预绑定的 {@link #position} 一起转发给回调。
     *
     * @param view 被点击的 View 组件，由系统自动传入
     */
    @Override
    public void onClick(@NonNull View view) {
        callback.onItemClick(position, view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
