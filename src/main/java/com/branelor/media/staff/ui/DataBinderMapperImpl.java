/*
 * Turns the staff module's four layouts into their binding classes for Android data binding. A
 * layout resource id first becomes a local code from 1 to 4 through layoutIdLookup. The root
 * view's tag is then checked against the single tag string that layout expects before the binding
 * is built. getLayoutId goes the other way, from a tag string back to a resource id, through
 * InnerLayoutIdLookup. Each layout's resource id, tag string and local code must agree across both
 * tables and the switch, or lookups in one direction fail.
 */
package com.branelor.media.staff.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.clevelansc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.staff.databinding.StaffDetailButtonBinding;
import app.staff.databinding.StaffListBinding;
import app.staff.databinding.StaffListItemBinding;
import app.staff.databinding.StaffMemberItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not own.
   */
  private static final int LAYOUT_STAFFDETAILBUTTON = 1;

  private static final int LAYOUT_STAFFDETAILELEMENT = 2;

  private static final int LAYOUT_STAFFFRAGMENT = 3;

  private static final int LAYOUT_STAFFLISTITEM = 4;

  /**
   * Keyed by layout resource id and valued by local code; it is filled once by the static block
   * below when the class loads, before any method can read it.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(4);

  static {
    layoutIdLookup.put(R.layout.staff_detail_button, LAYOUT_STAFFDETAILBUTTON);
    layoutIdLookup.put(R.layout.staff_detail_element, LAYOUT_STAFFDETAILELEMENT);
    layoutIdLookup.put(R.layout.staff_fragment, LAYOUT_STAFFFRAGMENT);
    layoutIdLookup.put(R.layout.staff_list_item, LAYOUT_STAFFLISTITEM);
  }

  /**
   * Each call builds new instances of the other modules' mappers, in the order added here, so
   * their layouts and binding ids can be resolved alongside this module's.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.gallery.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
    result.add(new com.branelor.selection_bottom_dialog.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: R.layout.staff_fragment gives 3, the tag must then equal "layout/staff_fragment_0",
    // and a StaffListBinding wraps the view; an unknown id gives 0 and drops to the final return
    // null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns, so a foreign view without a tag yields
      // null instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so none falls through into the next; a
      // non-null tag that differs from the expected string raises IllegalArgumentException naming
      // the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_STAFFDETAILBUTTON: {
          if ("layout/staff_detail_button_0".equals(tag)) {
            return new StaffDetailButtonBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for staff_detail_button is invalid. Received: " + tag);
        }
        case  LAYOUT_STAFFDETAILELEMENT: {
          if ("layout/staff_detail_element_0".equals(tag)) {
            return new StaffMemberItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for staff_detail_element is invalid. Received: " + tag);
        }
        case  LAYOUT_STAFFFRAGMENT: {
          if ("layout/staff_fragment_0".equals(tag)) {
            return new StaffListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for staff_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STAFFLISTITEM: {
          if ("layout/staff_list_item_0".equals(tag)) {
            return new app.staff.databinding.StaffListItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for staff_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIdLookup.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before any lookup. For a known layout the first view's tag must
    // still be non-null, yet no layout here is built from several root views, so every path that
    // does not throw returns null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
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
    // A null tag gives 0, the same answer as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Being a nested holder, its map is built only when the class is first used, which is the first
   * getLayoutId call, not when the outer class loads.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/staff_detail_button_0", R.layout.staff_detail_button);
      sKeys.put("layout/staff_detail_element_0", R.layout.staff_detail_element);
      sKeys.put("layout/staff_fragment_0", R.layout.staff_fragment);
      sKeys.put("layout/staff_list_item_0", R.layout.staff_list_item);
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
