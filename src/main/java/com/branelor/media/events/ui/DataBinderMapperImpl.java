/*
 * Resolves the events module's three layouts to their data binding classes. A layout resource id
 * maps through layoutIds to local number 1, 2 or 3. The root view's tag is then checked against
 * the exact string for that layout before the binding is constructed. getLayoutId reverses the
 * lookup through LayoutTagLookup. Both tables are static and are filled when the class loads. Ids
 * and tags this module does not own yield null or 0, and other modules' mappers, listed by
 * collectDependencies, cover them instead.
 */
package com.branelor.media.events.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import util.StringFormatter;

import com.branelor.clevelansc.R;

import eventsbinding.EventsFragmentBinding;
import databinding.EventsListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The list holds six new mapper instances, rebuilt on each call.
        ArrayList<DataBinderMapper> result = new ArrayList<>(13);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.app.filters.DataBinderMapperImpl());
        result.add(new com.branelor.attachments.DataBinderMapperImpl());
        result.add(new com.branelor.calendar.ui.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A zero from SparseIntArray.get means the id is not in layoutIds, and the method ends at
        // the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The view's tag, not its layout id, decides whether the expected binding class fits.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/events_fragment_0".equals(tag)) {
                        return new EventsFragmentBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for events_fragment is invalid. Received: ", tag));
                }
                case  2: {
                    // For example, R.layout.events_list_item gives 2, and a view tagged
                    // "layout/events_list_item_0" gets an EventsListItemBindingImpl.
                    if("layout/events_list_item_0".equals(tag)) {
                        return new databinding.EventsListItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for events_list_item is invalid. Received: ", tag));
                }
                case  3: {
                    if("layout/events_filter_layout_0".equals(tag)) {
                        return new eventsbinding.EventsFilterLayoutBinding(view, component);
                    }
                    // Each case either returns a binding or throws; none of them falls through to
                    // the next case.
                    throw new IllegalArgumentException(StringFormatter.format("The tag for events_filter_layout is invalid. Received: ", tag));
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
        // The tag check can throw, but every path that passes it returns null.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // For example, "layout/events_filter_layout_0" gives R.layout.events_filter_layout, and an
        // unknown tag gives 0.
        Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    static {
        layoutIds = new SparseIntArray(2);
        layoutIds.put(R.layout.events_fragment, 1);
        layoutIds.put(R.layout.events_list_item, 2);
        layoutIds.put(R.layout.events_filter_layout, 3);
    }

    /**
     * Mirrors layoutIds from the tag side, so adding a layout means adding it to both static
     * blocks.
     */
    public static final class LayoutTagLookup {
        public static final HashMap<String, Integer> tagToLayoutId;
        static {
            tagToLayoutId = new HashMap<>(2);
            tagToLayoutId.put("layout/events_fragment_0", R.layout.events_fragment);
            tagToLayoutId.put("layout/events_list_item_0", R.layout.events_list_item);
            tagToLayoutId.put("layout/events_filter_layout_0", R.layout.events_filter_layout);
        }
    }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
