/*
 * Callback that receives the positive handle of a successfully loaded faceunity item.
 */
package app.beauty.faceunity;

public interface OnItemLoadedListener {
    void onItemLoaded(int itemHandle);
}
