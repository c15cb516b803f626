/*
 * Gives the data binding runtime the binding class for each of four layouts in this module:
 * tallera_fragment, tallera_item, ward_list_item and ward_selector_bottom_sheet_dialog.
 * getDataBinder narrows a layout resource id to a case number through layoutIds. It then requires
 * the root view's tag to match "layout/<name>_0" before constructing the binding. getLayoutId maps
 * such a tag back to its resource id through InnerLayoutIdLookup. Layouts and tags outside these
 * four produce null or 0, and collectDependencies names three further mappers that the runtime can
 * consult.
 */
package com.branelor.app.tallera;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.clevelansc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.classmenu.ClassMenuBinding;
import databinding.ClassesMenuFragmentBinding;
import ui.classmenu.WardListItemBinding;
import databinding.WardSelectorBottomSheetDialogBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Translates resource ids into the case numbers 1 to 4 below; missing ids read as 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  private static final int LAYOUT_CLASSESMENUFRAGMENT = 1;

  private static final int LAYOUT_CLASSESMENUITEM = 2;

  private static final int LAYOUT_WARDLISTITEM = 3;

  private static final int LAYOUT_WARDSELECTORBOTTOMSHEETDIALOG = 4;

  static {
    layoutIds.put(R.layout.tallera_fragment, LAYOUT_CLASSESMENUFRAGMENT);
    layoutIds.put(R.layout.tallera_item, LAYOUT_CLASSESMENUITEM);
    layoutIds.put(R.layout.ward_list_item, LAYOUT_WARDLISTITEM);
    layoutIds.put(R.layout.ward_selector_bottom_sheet_dialog, LAYOUT_WARDSELECTORBOTTOMSHEETDIALOG);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Holds the three mappers added below; 12 is only the starting capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.media.settings.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // For example, R.layout.ward_list_item maps to 3, and its root must carry the tag
    // "layout/ward_list_item_0" to get a WardListItemBinding.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown for any listed layout whose root has no tag, before a case is chosen.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CLASSESMENUFRAGMENT: {
          if ("layout/tallera_fragment_0".equals(tag)) {
            return new databinding.ClassesMenuFragmentBinding(view, mBindingComponent);
          }
          throw new IllegalArgumentException("The tag for tallera_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSESMENUITEM: {
          if ("layout/tallera_item_0".equals(tag)) {
            return new ClassMenuBinding(view, mBindingComponent);
          }
          throw new IllegalArgumentException("The tag for tallera_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WARDLISTITEM: {
          if ("layout/ward_list_item_0".equals(tag)) {
            return new ui.classmenu.WardListItemBinding(view, mBindingComponent);
          }
          throw new IllegalArgumentException("The tag for ward_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WARDSELECTORBOTTOMSHEETDIALOG: {
          if ("layout/ward_selector_bottom_sheet_dialog_0".equals(tag)) {
            return new databinding.WardSelectorBottomSheetDialogBinding(view, mBindingComponent);
          }
          throw new IllegalArgumentException("The tag for ward_selector_bottom_sheet_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids absent from layoutIds end here.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is examined, and even a valid tag returns null.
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
    // 0 stands for an unknown tag, the same value the null-tag case returns above.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder whose map is built when getLayoutId first uses it.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/tallera_fragment_0", R.layout.tallera_fragment);
      sKeys.put("layout/tallera_item_0", R.layout.tallera_item);
      sKeys.put("layout/ward_list_item_0", R.layout.ward_list_item);
      sKeys.put("layout/ward_selector_bottom_sheet_dialog_0", R.layout.ward_selector_bottom_sheet_dialog);
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
