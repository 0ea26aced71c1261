/*
 * Adapts a single-argument text callback to a two-argument listener by pairing each text change
 * with the index fixed at construction.
 */
package app.ui.listener;

import app.picker.util.TextChangeCallback;

/**
 * {@link TextChangeCallback} 的带索引包装器：
 * 将文本变化连同预绑定的索引一起转发给 {@link OnIndexedTextListener}。
 */
public final class IndexedTextForwarder implements TextChangeCallback {

    /** 转发目标回调 */
    public final OnIndexedTextListener callback;

    /** 预绑定的索引 */
    public final int index;

    /**
     * Both values are fixed for the forwarder's lifetime, so each index needs its own forwarder.
     */
    public IndexedTextForwarder(OnIndexedTextListener onIndexedTextListener, int index) {
        this.callback = onIndexedTextListener;
        this.index = index;
    }

    /**
     * 文本变化时，将索引与变化后的文本一起转发给目标回调。
     *
     * @param charSequence 变化后的最新文本
     */
    @Override
    public void onTextChanged(CharSequence charSequence) {
        callback.onIndexedText(index, charSequence);
    }

    public interface OnIndexedTextListener {
        void onIndexedText(int position, CharSequence data);
    }
}
