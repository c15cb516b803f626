/*
 * Resolves this module's two list layouts, the list fragment and the list item, into their
 * generated bindings. It follows the same path as the details mapper: resource id to local index 1
 * or 2 through layoutIdMap, then a tag check on the root view. InnerLayoutIdLookup gives the
 * reverse tag-to-id lookup. Its dependencies also name the details mapper, so both modules'
 * layouts can be resolved.
 */
package com.branelor.media.forms_v2.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.clevelansc.R;

import com.branelor.clevelansc.databinding.FormsV2ListFragmentBinding;
import app.forms.databinding.FormsV2ListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indices start at 1, so the 0 that SparseIntArray.get returns for a missing id means the layout
   * belongs elsewhere.
   */
  private static final int LAYOUT_FORMSV2LISTFRAGMENT = 1;

  private static final int LAYOUT_FORMSV2LISTITEM = 2;

  // Maps layout resource ids to this module's local layout indices
  public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.forms_v2_list_fragment, LAYOUT_FORMSV2LISTFRAGMENT);
    layoutIdMap.put(R.layout.forms_v2_list_item, LAYOUT_FORMSV2LISTITEM);
  }

  /**
   * For R.layout.forms_v2_list_item the index is 2, and the root tag must be
   * "layout/forms_v2_list_item_0" to get a FormsV2ListItemBinding. Any other tag throws
   * IllegalArgumentException, a missing tag throws RuntimeException, and an unknown id returns
   * null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FORMSV2LISTFRAGMENT: {
          if("layout/forms_v2_list_fragment_0".equals(tag)) {
            return new FormsV2ListFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for forms_v2_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMSV2LISTITEM: {
          if("layout/forms_v2_list_item_0".equals(tag)) {
            return new FormsV2ListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for forms_v2_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns null for every input, and throws only when the layout is one of the two here and the
   * first view has no tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a new list of three mappers on each call. The third is the forms_v2.details mapper,
   * which adds the form question layouts alongside these two.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
    return result;
  }

  // Maps layout tags to layout resource ids
  public static final class InnerLayoutIdLookup {
    /**
     * These tags must stay identical to the literals in getDataBinder.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/forms_v2_list_fragment_0", com.branelor.clevelansc.R.layout.forms_v2_list_fragment);
      sKeys.put("layout/forms_v2_list_item_0", com.branelor.clevelansc.R.layout.forms_v2_list_item);
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
