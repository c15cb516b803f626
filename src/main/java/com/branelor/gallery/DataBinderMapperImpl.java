/*
 * Turns an inflated root view and its layout resource id into the matching generated binding
 * object for two gallery layouts, and maps view tag strings back to those layout ids. The
 * SparseIntArray turns a layout id into a local code that picks a switch branch, and the root
 * view's tag must also match before a binding is built. Layout ids it does not know give null or
 * 0, and collectDependencies names two other mappers so their layouts can be resolved too.
 */
package com.branelor.gallery;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import strings.StringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import gallerybinding.GalleryActivityBinding;
import bindings.GalleryItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, which the
   * binder methods read as not this module's layout.
   */
  public static final SparseIntArray layoutViewTypes = new SparseIntArray(2);

  static {
    layoutViewTypes.put(com.branelor.clevelansc.R.layout.gallery_activity, 1);
    layoutViewTypes.put(com.branelor.clevelansc.R.layout.gallery_item, 2);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId gallery_item gives 2, so the second case checks the tag; any other id
    // gives 0 and falls through to null.
    int localizedLayoutId = layoutViewTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this string exactly; a view inflated from this layout but tagged
          // differently throws instead of returning null.
          if("layout/gallery_activity_0".equals(tag)) {
            return new GalleryActivityBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for gallery_activity is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/gallery_item_0".equals(tag)) {
            return new GalleryItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for gallery_item is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for unregistered layout ids, since each case either returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutViewTypes.get(layoutId);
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
    Integer tmpVal = TagToLayoutIdMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class TagToLayoutIdMap {

    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);
    static {
      tagToLayoutId.put("layout/gallery_activity_0", com.branelor.clevelansc.R.layout.gallery_activity);
      tagToLayoutId.put("layout/gallery_item_0", com.branelor.clevelansc.R.layout.gallery_item);
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
