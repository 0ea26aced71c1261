/*
 * Resolves data-binding objects for four app layouts in both directions: getDataBinder turns a
 * layout resource id into a binding after checking the root view's tag, and getLayoutId turns such
 * a tag back into the resource id. INTERNAL_LAYOUT_ID_LOOKUP maps resource ids to small local
 * indexes that the switch uses, while InnerLayoutIdLookup holds the tag strings; both tables and
 * the switch must list the same layouts. collectDependencies adds the androidx base-adapters
 * mapper alongside this one.
 */
package io.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image.R;
import app.databinding.LinearLayoutBinding;
import app.databinding.RecyclerStateBinding;
import app.databinding.TitleRecyclerBinding;
import app.databinding.FooterBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_FRAGMENTIMAGEPICKER = 1;

  private static final int LAYOUT_FRAGMENTPAGING = 2;

  private static final int LAYOUT_LAYOUTREFRESHVIEW = 3;

  private static final int LAYOUT_PAGINGLOADINGLAYOUT = 4;

  /**
   * SparseIntArray.get yields 0 for an absent key, and the local indexes start at 1, so 0 marks a
   * layout this mapper does not handle.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_picker, LAYOUT_FRAGMENTIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paging, LAYOUT_FRAGMENTPAGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refresh_view, LAYOUT_LAYOUTREFRESHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paging_loading_layout, LAYOUT_PAGINGLOADINGLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_paging gives index 2, whose case accepts only the tag
    // "layout/fragment_paging_0" and then returns a RecyclerStateBinding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTIMAGEPICKER: {
          if("layout/fragment_image_picker_0".equals(tag)) {
            return new LinearLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGING: {
          if("layout/fragment_paging_0".equals(tag)) {
            return new RecyclerStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paging is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREFRESHVIEW: {
          if("layout/layout_refresh_view_0".equals(tag)) {
            return new TitleRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_refresh_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGINGLOADINGLAYOUT: {
          if("layout/paging_loading_layout_0".equals(tag)) {
            return new FooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for paging_loading_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view is tagged; every path still ends in
    // null, since no case builds a binding from several views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, including the _0 suffix.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_image_picker_0", R.layout.fragment_image_picker);
      sKeys.put("layout/fragment_paging_0", R.layout.fragment_paging);
      sKeys.put("layout/layout_refresh_view_0", R.layout.layout_refresh_view);
      sKeys.put("layout/paging_loading_layout_0", R.layout.paging_loading_layout);
    }
  }
}
