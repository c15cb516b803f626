/*
 * Resolves the dining module's two layouts to their data binding classes. A layout id first maps
 * through layoutIds to local number 1 or 2. The root view's tag must then equal the matching
 * "layout/..._0" string before the binding is constructed. getLayoutId reverses this through
 * LayoutTagLookup's tag-to-id map. Both tables are static and are filled when the class loads.
 * collectDependencies names the mappers of other modules, which are consulted for layouts this one
 * does not own.
 */
package com.branelor.media.dining.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import util.StringFormatter;

import com.branelor.clevelansc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import diningbinding.DiningFragmentBinding;
import com.branelor.clevelansc.databinding.DiningListItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Each call builds new instances of the four dependency mappers.
        ArrayList<DataBinderMapper> result = new ArrayList<>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.app.filters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown id yields 0 from SparseIntArray, which skips the block and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // A root view without a tag cannot be matched to a layout variant, so it throws before
            // the switch.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // For example, R.layout.dining_fragment maps to 1, and the tag must be exactly
                    // "layout/dining_fragment_0".
                    if("layout/dining_fragment_0".equals(tag)) {
                        return new DiningFragmentBinding(view, component);
                    }
                    // A tag that does not match fails loudly rather than falling through to null.
                    throw new IllegalArgumentException(StringFormatter.format("The tag for dining_fragment is invalid. Received: ", tag));
                }
                case  2: {
                    if("layout/dining_list_item_0".equals(tag)) {
                        return new DiningListItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for dining_list_item is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component,
            View[] view, int layoutId) {
        // An empty array returns null before view[0] is read.
        if(view.length == 0) {
            return null;
        }
        if(layoutIds.get(layoutId) > 0) {
            if(view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Whatever the layout, the result is null once the tag check passes.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // For example, "layout/dining_list_item_0" gives R.layout.dining_list_item, and any tag
        // not in the map gives 0.
        Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    static {
        layoutIds = new SparseIntArray(2);
        layoutIds.put(R.layout.dining_fragment, 1);
        layoutIds.put(R.layout.dining_list_item, 2);
    }

    /**
     * Holds the reverse of layoutIds; the two static tables must name the same layouts.
     */
    public static final class LayoutTagLookup {
        public static final HashMap<String, Integer> tagToLayoutId;
        static {
            tagToLayoutId = new HashMap<>(2);
            tagToLayoutId.put("layout/dining_fragment_0", R.layout.dining_fragment);
            tagToLayoutId.put("layout/dining_list_item_0", R.layout.dining_list_item);
        }
    }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
