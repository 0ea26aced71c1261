/*
 * Checks the data-binding setup of a library module. Its layouts inflate through DataBindingUtil
 * into binding classes whose views are all present. Its DataBinderMapperImpl returns a binding
 * only when a view's root tag matches the requested layout id. The test also covers how the mapper
 * answers a mismatched tag, a missing tag and an unknown layout id, and maps a tag back to its
 * layout id.
 */
package io.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.FooterBinding;
import app.databinding.LinearLayoutBinding;
import app.databinding.RecyclerStateBinding;
import app.databinding.TitleRecyclerBinding;
import app.image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleBindingsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void moduleLayoutsInflateThroughDataBindingUtilAndWrongTagsAreRefused() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating with a null parent and attachToParent false gives a detached root, which is
        // enough to reach the bound views.
        RecyclerStateBinding paging = DataBindingUtil.inflate(inflater, R.layout.fragment_paging, null, false);
        assertNotNull(paging.refreshLayout);
        assertNotNull(paging.recyclerView);
        assertNotNull(paging.stateView);
        // The binding is stored on its root view, so looking it up from the root gives back the
        // same object.
        assertSame(paging, DataBindingUtil.getBinding(paging.getRoot()));
        TitleRecyclerBinding titled = DataBindingUtil.inflate(inflater, R.layout.layout_refresh_view, null, false);
        assertNotNull(titled.titleView);
        assertNotNull(titled.recyclerView);
        FooterBinding footer = DataBindingUtil.inflate(inflater, R.layout.paging_loading_layout, null, false);
        assertNotNull(footer.footer);
        assertNotNull(footer.messageView);
        assertNotNull(footer.loadingView);
        // The binding class for this layout is LinearLayoutBinding, so binding class names here do
        // not follow layout names.
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.fragment_image_picker, null, false)
                instanceof LinearLayoutBinding);

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View other = new FrameLayout(activity);
        // "layout/<name>_0" is the tag that data binding puts on a layout's root view; this one
        // names fragment_paging.
        other.setTag("layout/fragment_paging_0");
        // A tag naming one layout while the id asks for another is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, other, R.layout.paging_loading_layout));
        // A root with no tag at all throws as well.
        assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, new FrameLayout(activity), R.layout.fragment_paging));
        // A layout id from the app's R, not this module's R, is unknown to this mapper, so it
        // returns null instead of throwing.
        assertNull(mapper.getDataBinder(null, other, com.dalvario.vivi.lite.R.layout.activity_about));
        // The reverse lookup turns the root tag back into this module's fragment_paging id.
        assertEquals(R.layout.fragment_paging, mapper.getLayoutId("layout/fragment_paging_0"));
    }
}
