package app.picker;

import top.zibin.luban.CompressionPredicate;

public final class NoOpListener implements CompressionPredicate {
    /**
     * One shared instance, which keeps no state and lets every path be compressed.
     */
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public boolean apply(String path) {
        return true;
    }
}
