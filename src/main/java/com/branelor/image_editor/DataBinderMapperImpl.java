/*
 * Resolves four image-editor layouts to their generated binding classes and maps their root view
 * tags back to layout ids. layoutViewTypes converts a layout id to a local code 1 to 4, the switch
 * picks a case by that code, and the view's tag must then equal the case's string or an
 * IllegalArgumentException is thrown. The single-view method is the only one here that can build a
 * binding; the view-array method and unknown layout ids end in null, and unknown tags give 0.
 */
package com.branelor.image_editor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import maps.HashUtils;

import strings.StringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class DataBinderMapperImpl extends DataBinderMapper {

  public static final SparseIntArray layoutViewTypes = new SparseIntArray(4);

  static {
    layoutViewTypes.put(com.branelor.clevelansc.R.layout.activity_image_editor, 1);
    layoutViewTypes.put(com.branelor.clevelansc.R.layout.empty_position_item, 2);
    layoutViewTypes.put(com.branelor.clevelansc.R.layout.fragment_choose_input_photo, 3);
    layoutViewTypes.put(com.branelor.clevelansc.R.layout.image_item, 4);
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
    // Absent keys read as 0, so the check below lets only the four registered layouts reach the
    // tag test.
    int localizedLayoutId = layoutViewTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag fails here before the switch for every registered layout; an unregistered
      // layout never reads the tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_image_editor_0".equals(tag)) {
            return new app.imageedit.binding.ImageEditActivityBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for activity_image_editor is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/empty_position_item_0".equals(tag)) {
            return new databinding.EmptyPositionItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for empty_position_item is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/fragment_choose_input_photo_0".equals(tag)) {
            return new photobinding.ChooseInputPhotoBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_choose_input_photo is invalid. Received: ", tag));
        }
        // Example: layoutId image_item maps to 4, and a root tagged layout/image_item_0 yields an
        // ImageItemBinding.
        case  4: {
          if("layout/image_item_0".equals(tag)) {
            return new databinding.ImageItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for image_item is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // Even when the layout is registered and views[0] has a tag, no branch builds a binding from a
    // view array, so the method returns null after this check.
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
    // A missing tag gives null from the HashMap, turned into 0 here rather than unboxed, which
    // would throw a NullPointerException.
    Integer tmpVal = TagToLayoutIdMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class TagToLayoutIdMap {

    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(4);
    static {
      // Registers four tag-to-layout pairs in one call
      HashUtils.putEntries(com.branelor.clevelansc.R.layout.activity_image_editor, tagToLayoutId,
          "layout/activity_image_editor_0", com.branelor.clevelansc.R.layout.empty_position_item,
          "layout/empty_position_item_0", com.branelor.clevelansc.R.layout.fragment_choose_input_photo,
          "layout/fragment_choose_input_photo_0", com.branelor.clevelansc.R.layout.image_item, "layout/image_item_0");
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
