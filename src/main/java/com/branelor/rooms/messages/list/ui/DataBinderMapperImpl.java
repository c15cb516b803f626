/*
 * Maps the three message-list layouts of this module to their binding classes, so data binding can
 * build a binding for an inflated view. A layout resource id is first turned into a small local id
 * through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag against the
 * expected tag string before it constructs the binding. getLayoutId goes the other way, from tag
 * to resource id, through MessagesLayoutTagLookup. Layouts or tags this mapper does not know give
 * null or 0, which leaves them to the mappers returned by collectDependencies.
 */
package com.branelor.rooms.messages.list.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.StringFormatter;

import com.branelor.clevelansc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import messagesbinding.MessagesListFragmentBinding;
import messagesbinding.MessagesListGroupItemBinding;
import messagesbinding.MessagesListItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean the layout is not one of these.
     */
    private static final int LAYOUT_MESSAGESLISTFRAGMENT = 1;

    private static final int LAYOUT_MESSAGESLISTGROUPITEM = 2;

    private static final int LAYOUT_MESSAGESLISTITEM = 3;

    /**
     * Resource layout id to local id; it is filled once by the static block below and only read
     * afterwards.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.branelor.clevelansc.R.layout.messages_list_fragment, LAYOUT_MESSAGESLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_list_group_item, LAYOUT_MESSAGESLISTGROUPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_list_item, LAYOUT_MESSAGESLISTITEM);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Mappers from the other modules this one depends on; a layout this mapper answers with
        // null or 0 can still be resolved by one of them.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.message_thread.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // Example: R.layout.messages_list_item gives 3; a layout from another module gives 0 and
        // falls through to the final null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // For a known layout a missing tag is an error rather than a null result, because the
            // binding type cannot be confirmed without it.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_MESSAGESLISTFRAGMENT: {
                    // The tag must match this exact string; any other tag on a
                    // messages_list_fragment root gets IllegalArgumentException with the received
                    // value in the message.
                    if ("layout/messages_list_fragment_0".equals(tag)) {
                        return new messagesbinding.MessagesListFragmentBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for messages_list_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_MESSAGESLISTGROUPITEM: {
                    if ("layout/messages_list_group_item_0".equals(tag)) {
                        return new MessagesListGroupItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for messages_list_group_item is invalid. Received: ", tag));
                }
                case  LAYOUT_MESSAGESLISTITEM: {
                    if ("layout/messages_list_item_0".equals(tag)) {
                        return new MessagesListItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for messages_list_item is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for layout ids absent from the lookup.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // An empty array has no root view to inspect, so it yields null before any lookup.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected, and only for a layout this mapper knows.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this overload never constructs a binding.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Null gets the same 0 that an unknown tag gets.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/messages_list_item_0" gives R.layout.messages_list_item; any other
        // string gives null from the map and so 0.
        final Integer tmpVal = MessagesLayoutTagLookup.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag; these strings must stay equal to the
     * ones compared in getDataBinder, or a view accepted by one method would be rejected by the
     * other.
     */
    public static final class MessagesLayoutTagLookup {

        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(3);
        static {
            tagToLayoutId.put("layout/messages_list_fragment_0", com.branelor.clevelansc.R.layout.messages_list_fragment);
            tagToLayoutId.put("layout/messages_list_group_item_0", R.layout.messages_list_group_item);
            tagToLayoutId.put("layout/messages_list_item_0", R.layout.messages_list_item);
        }
    }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
