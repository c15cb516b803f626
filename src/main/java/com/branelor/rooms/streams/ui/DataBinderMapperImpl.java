/*
 * Maps the four stream layouts of this module, one screen and three list item kinds, to their
 * binding classes for data binding. A layout resource id is reduced to a local id 1 to 4 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder then checks the root view's tag and
 * constructs the matching binding. getLayoutId resolves a tag back to its resource id through
 * StreamsLayoutTagLookup. Unknown layouts or tags give null or 0, so the six mappers from
 * collectDependencies can answer them instead.
 */
package com.branelor.rooms.streams.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import maps.HashUtils;

import util.StringFormatter;

import com.branelor.clevelansc.R;

import app.assessments.binding.AssessmentCardBinding;
import app.assessments.binding.AssignmentCardBinding;
import app.assessments.binding.StreamsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Numbering starts at 1 because SparseIntArray.get returns 0 for absent keys, and the check in
     * getDataBinder relies on 0 meaning the layout is not handled here.
     */
    private static final int LAYOUT_ANNOUNCEMENTSTREAMLISTITEM = 1;

    private static final int LAYOUT_ASSESSMENTSTREAMLISTITEM = 2;

    private static final int LAYOUT_ASSIGNMENTSTREAMLISTITEM = 3;

    private static final int LAYOUT_STREAMSFRAGMENT = 4;

    /**
     * Resource layout id to local id, with the four entries put in the static block below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcement_stream_list_item, LAYOUT_ANNOUNCEMENTSTREAMLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_stream_list_item, LAYOUT_ASSESSMENTSTREAMLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assignment_stream_list_item, LAYOUT_ASSIGNMENTSTREAMLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streams_fragment, LAYOUT_STREAMSFRAGMENT);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Mappers of modules whose layouts this module's screens can also inflate; a layout this
        // mapper answers with null can be served by one of them.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.app.submit_assignment.DataBinderMapperImpl());
        result.add(new com.branelor.attachments.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.assessments.graded_view.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.assessments.submit_view.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // Example: R.layout.streams_fragment gives 4 and reaches the last case; an id not put
        // above gives 0 and skips the switch.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A known layout with no root tag throws instead of returning null, since the binding
            // type could not be checked.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ANNOUNCEMENTSTREAMLISTITEM: {
                    // Exact string match; a root tagged with any other value, such as a different
                    // numeric suffix, gets IllegalArgumentException showing the tag that was
                    // received.
                    if ("layout/announcement_stream_list_item_0".equals(tag)) {
                        return new app.assessments.binding.AnnouncementItemBindingBase(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for announcement_stream_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_ASSESSMENTSTREAMLISTITEM: {
                    if ("layout/assessment_stream_list_item_0".equals(tag)) {
                        // Same check for the assessment item; each case accepts exactly one tag
                        // string.
                        return new AssessmentCardBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for assessment_stream_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_ASSIGNMENTSTREAMLISTITEM: {
                    if ("layout/assignment_stream_list_item_0".equals(tag)) {
                        return new AssignmentCardBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for assignment_stream_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_STREAMSFRAGMENT: {
                    // Each case either returns a binding or throws, so no known layout reaches the
                    // final return.
                    if ("layout/streams_fragment_0".equals(tag)) {
                        return new StreamsBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for streams_fragment is invalid. Received: ", tag));
                }
            }
        }
        // Only layout ids outside the lookup return null here.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // With no views there is no tag to inspect, so the result is null at once.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view is inspected, and only when the layout is one of the four known
            // here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // This overload returns null on every path that does not throw; its only other effect is
        // the missing-tag exception.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Null is answered with 0, the same value as an unrecognised tag.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = StreamsLayoutTagLookup.tagToLayoutId.get(tag);
        // Example: "layout/streams_fragment_0" gives R.layout.streams_fragment; an unknown tag
        // gives null from the map and therefore 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Tag-to-layout table used only by getLayoutId; its tag strings must equal those in
     * getDataBinder's cases for the two directions to agree.
     */
    public static final class StreamsLayoutTagLookup {

        /**
         * Sized for the four stream layouts and filled once by the static block below.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(4);
        static {
            // registers four tag/layout pairs in the map
            HashUtils.putEntries(R.layout.announcement_stream_list_item, tagToLayoutId, "layout/announcement_stream_list_item_0",
                    R.layout.assessment_stream_list_item, "layout/assessment_stream_list_item_0",
                    R.layout.assignment_stream_list_item, "layout/assignment_stream_list_item_0",
                    R.layout.streams_fragment, "layout/streams_fragment_0");
        }
    }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
