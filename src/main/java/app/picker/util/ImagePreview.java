/*
 * Opens a full-screen image viewer, built with GPreviewBuilder, for a list of image paths or for a
 * single image. Each item carries its on-screen rectangle so the viewer knows where the thumbnail
 * sits. For a list, paths become ImageSource items and bounds are filled from the RecyclerView's
 * first visible position onward. The viewer then starts at the requested index.
 */
package app.picker.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.ImageSource;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ImagePreview {
    /**
     * Shared Launcher reached as ImagePreview.launcher, in the manner of a Kotlin companion
     * object.
     */
    public static final Launcher launcher = new Launcher(null);

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        // Stores the on-screen bounds of each visible item, starting at startPos.
        public static final void collectVisibleRects(List<ImageSource> boundsList, int startPos, RecyclerView.LayoutManager layoutManager) {
            // Visits every index from startPos to the end of the list, not only the visible ones.
            // An item whose view is not laid out still gets an empty Rect.
            int size = boundsList.size();
            // A startPos at or past the list size leaves the bounds of every item unset.
            if (startPos < size) {
                int i = startPos;
                while (true) {
                    int i2 = i + 1;
                    Rect rect = new Rect();
                    View findViewByPosition = layoutManager.findViewByPosition(i);
                    if (findViewByPosition != null) {
                        // The rect receives the visible part of the view in the root view's
                        // coordinates, so a thumbnail that is partly scrolled off yields only its
                        // visible part.
                        findViewByPosition.getGlobalVisibleRect(rect);
                    }
                    boundsList.get(i).setBounds(rect);
                    if (i2 < size) {
                        i = i2;
                    } else {
                        return;
                    }
                }
            }
        }

        public final void openGallery(Activity activity, List<String> paths, int initialIndex, RecyclerView containerView) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(paths, "paths");
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            RecyclerView.LayoutManager lm = containerView.getLayoutManager();
            List list = paths;
            // Sized up front to the number of paths; one ImageSource is created for each path, in
            // order.
            List LinkedList = new ArrayList(CollectionsKt.collectionSizeOrDefault(paths, 10));
            for (Object item$iv$iv : (List) list) {
                ImageSource jvmstatic = new ImageSource();
                jvmstatic.setUrl((String) item$iv$iv);
                LinkedList.add(jvmstatic);
            }
            // Bounds are collected only for LinearLayoutManager-based lists. With any other layout
            // manager all bounds stay unset, and items before the first visible position are never
            // given bounds.
            if (lm instanceof LinearLayoutManager) {
                int i2 = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                collectVisibleRects(LinkedList, i2, lm);
            } else if (lm instanceof GridLayoutManager) {
                int i3 = ((GridLayoutManager) lm).findFirstVisibleItemPosition();
                collectVisibleRects(LinkedList, i3, lm);
            }
            // initialIndex is passed through unchecked. The viewer opens full screen with a dot
            // indicator, scaling on, and drag and single fling off.
            com.previewlibrary.GPreviewBuilder.from(activity).setData(LinkedList).setCurrentIndex(initialIndex).setSingleFling(false).setDrag(false).setIsScale(true).setFullscreen(true).setSingleShowType(false).setType(com.previewlibrary.GPreviewBuilder.IndicatorType.Dot).start();
        }

        public final void openSingleImage(Activity activity, String path, View view) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(path, "path");
            Intrinsics.checkNotNullParameter(view, "view");
            ImageSource item = new ImageSource();
            item.setUrl(path);
            Rect rect = new Rect();
            // The bounds come straight from the given view, placing the single image at that
            // view's on-screen position.
            view.getGlobalVisibleRect(rect);
            item.setBounds(rect);
            com.previewlibrary.GPreviewBuilder.from(activity).setSingleData(item).setCurrentIndex(0).setSingleFling(false).setFullscreen(true).setDrag(false).setIsScale(true).setSingleShowType(false).setType(com.previewlibrary.GPreviewBuilder.IndicatorType.Dot).start();
        }
    }
}
