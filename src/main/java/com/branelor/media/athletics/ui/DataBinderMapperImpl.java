/*
 * Resolves this module's layouts to their data binding classes for the AndroidX data binding
 * library. getDataBinder turns a layout resource id into a small local number through layoutIds,
 * checks the root view's tag against the expected string, and constructs the matching binding.
 * getLayoutId goes the other way, from tag to layout id, through LayoutTagLookup. Both tables are
 * filled once in static initializers and list the same three layouts with matching tag strings.
 * collectDependencies returns other modules' mappers, which cover layouts not listed here.
 */
package com.branelor.media.athletics.ui;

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

import athleticsbinding.AthleticsFragmentBinding;
import com.branelor.clevelansc.databinding.AthleticsListItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the local numbers 1 to 3 used as switch cases; an id
     * that was never put here reads back as 0.
     */
    public static final SparseIntArray layoutIds;
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Fresh mapper instances are created on every call; nothing is cached.
        ArrayList<DataBinderMapper> result = new ArrayList<>(13);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.calendar.ui.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
        result.add(new com.branelor.selection_bottom_dialog.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so a layout from another module skips
        // the block and ends at the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // For example, R.layout.athletics_list_item maps to 2, and its root view must then
            // carry the tag "layout/athletics_list_item_0".
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/athletics_fragment_0".equals(tag)) {
                        return new AthleticsFragmentBinding(view, component);
                    }
                    // A matching layout id with any other tag throws instead of binding the view
                    // with the wrong class.
                    throw new IllegalArgumentException(StringFormatter.format("The tag for athletics_fragment is invalid. Received: ", tag));
                }
                case  2: {
                    if("layout/athletics_list_item_0".equals(tag)) {
                        return new AthleticsListItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for athletics_list_item is invalid. Received: ", tag));
                }
                case  3: {
                    if("layout/athletics_day_picker_0".equals(tag)) {
                        return new athleticsbinding.AthleticsDayPickerBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for athletics_day_picker is invalid. Received: ", tag));
                }
            }
        }
        // null tells the caller this mapper has no binding for the id.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component,
            View[] view, int layoutId) {
        // An empty array returns before view[0] is read.
        if(view.length == 0) {
            return null;
        }
        if(layoutIds.get(layoutId) > 0) {
            if(view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // After the tag check, every path returns null, so this overload never builds a binding
        // here.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Both null and unknown tags give 0, the same "not mine" value that layoutIds yields.
        if(tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    static {
        layoutIds = new SparseIntArray(2);
        layoutIds.put(R.layout.athletics_fragment, 1);
        layoutIds.put(R.layout.athletics_list_item, 2);
        layoutIds.put(R.layout.athletics_day_picker, 3);
    }

    /**
     * This is the reverse of layoutIds: each tag string maps back to its R.layout id.
     */
    public static final class LayoutTagLookup {
        public static final HashMap<String, Integer> tagToLayoutId;
        static {
            tagToLayoutId = new HashMap<>(2);
            tagToLayoutId.put("layout/athletics_fragment_0", R.layout.athletics_fragment);
            tagToLayoutId.put("layout/athletics_list_item_0", R.layout.athletics_list_item);
            tagToLayoutId.put("layout/athletics_day_picker_0", R.layout.athletics_day_picker);
        }
    }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
