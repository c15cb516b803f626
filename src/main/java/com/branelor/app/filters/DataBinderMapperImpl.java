/*
 * Maps this module's three filter-dialog layouts to their binding classes for the data binding
 * runtime. The layoutIds table turns a layout resource id into a local case number from 1 to 3.
 * getDataBinder then checks the root view's tag against the expected "layout/<name>_0" string
 * before it builds the binding. getLayoutId runs the reverse lookup, from tag to resource id,
 * through InnerLayoutIdLookup. collectDependencies lists further mappers, so lookups this class
 * cannot answer can go to them.
 */
package com.branelor.app.filters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.clevelansc.R;

import databinding.FiltersDialogBinding;
import filtersbinding.FiltersDialogDoneButtonBinding;
import databinding.FiltersDialogItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id. A key not put here reads back as 0, which every lookup below
   * treats as "not this module's layout".
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  private static final int LAYOUT_FILTERSDIALOG = 1;

  private static final int LAYOUT_FILTERSDIALOGDONEBUTTON = 2;

  private static final int LAYOUT_FILTERSDIALOGITEM = 3;

  static {
    layoutIds.put(R.layout.filters_dialog, LAYOUT_FILTERSDIALOG);
    layoutIds.put(R.layout.filters_dialog_done_button, LAYOUT_FILTERSDIALOGDONEBUTTON);
    layoutIds.put(R.layout.filters_dialog_item, LAYOUT_FILTERSDIALOGITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 only pre-sizes the list; it holds the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // Example: layoutId R.layout.filters_dialog gives 1, so the view's tag must equal
    // "layout/filters_dialog_0" or an IllegalArgumentException is thrown. An unlisted layoutId
    // gives 0 and falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant, so this fails loudly instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FILTERSDIALOG: {
          if ("layout/filters_dialog_0".equals(tag)) {
            return new FiltersDialogBinding(view, mBindingComponent);
          }
          throw new IllegalArgumentException("The tag for filters_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSDIALOGDONEBUTTON: {
          if ("layout/filters_dialog_done_button_0".equals(tag)) {
            return new FiltersDialogDoneButtonBinding(view, mBindingComponent);
          }
          throw new IllegalArgumentException("The tag for filters_dialog_done_button is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSDIALOGITEM: {
          if ("layout/filters_dialog_item_0".equals(tag)) {
            return new FiltersDialogItemBinding(view, mBindingComponent);
          }
          throw new IllegalArgumentException("The tag for filters_dialog_item is invalid. Received: " + tag);
        }
      }
    }
    // Null means no case here covers the layout, which leaves it to another mapper.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    // An empty array has no root view to read a tag from.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout a non-null tag still leads to the
      // null below, as no case here handles several roots.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the "no layout" value here.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Held in its own class, so the map is built only when getLayoutId first reads it.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/filters_dialog_0", R.layout.filters_dialog);
      sKeys.put("layout/filters_dialog_done_button_0", R.layout.filters_dialog_done_button);
      sKeys.put("layout/filters_dialog_item_0", R.layout.filters_dialog_item);
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
