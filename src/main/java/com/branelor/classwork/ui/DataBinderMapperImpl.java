/*
 * Resolves the three classwork layouts (two list items and the list fragment) to their binding
 * classes. getDataBinder looks up a layout resource id in layoutIds to get an internal key,
 * requires the root view's tag to equal the string for that layout, and constructs the binding.
 * getLayoutId maps a tag string back to the resource id through TagLookup. Ids and tags this
 * module does not know give null or 0. collectDependencies returns the mappers of six other
 * modules.
 */
package com.branelor.classwork.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import strings.StringFormatter;

import com.branelor.clevelansc.R;

import coursework.AssessmentItemBinding;
import coursework.AssignmentItemBinding;
import coursework.ClassworkListFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys run from 1 to 3; 0 is left free because SparseIntArray.get returns it for any resource
     * id not put below.
     */
    private static final int LAYOUT_ASSESSMENTLISTITEM = 1;
    private static final int LAYOUT_ASSIGNMENTLISTITEM = 2;
    private static final int LAYOUT_CLASSWORKLISTFRAGMENT = 3;
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(R.layout.assessment_list_item, LAYOUT_ASSESSMENTLISTITEM);
        layoutIds.put(R.layout.assignment_list_item, LAYOUT_ASSIGNMENTLISTITEM);
        layoutIds.put(R.layout.classwork_list_fragment, LAYOUT_CLASSWORKLISTFRAGMENT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns new instances of the base adapters mapper and the mappers of five other modules;
        // the capacity of 16 only sizes the list.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(16);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.app.submit_assignment.DataBinderMapperImpl());
        arrayList.add(new com.branelor.attachments.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core_ui.DataBinderMapperImpl());
        arrayList.add(new com.branelor.rooms.assessments.graded_view.DataBinderMapperImpl());
        arrayList.add(new com.branelor.rooms.assessments.submit_view.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        int layoutId;
        // For example, R.layout.classwork_list_fragment gives key 3, and any other module's
        // resource id gives 0, so null is returned.
        layoutId = layoutIds.get(i);
        if (layoutId <= 0) {
            return null;
        }
        // Once the layout is known to belong here, a missing tag is an error and throws rather
        // than returning null.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == LAYOUT_ASSESSMENTLISTITEM) {
            // Each branch accepts only its exact tag string; a mismatched tag throws
            // IllegalArgumentException carrying the layout name and the tag received.
            if ("layout/assessment_list_item_0".equals(tag)) {
                return new AssessmentItemBinding(view, dataBindingComponent);
            }
            throw new IllegalArgumentException(StringFormatter.format("The tag for assessment_list_item is invalid. Received: ", tag));
        } else if (layoutId == LAYOUT_ASSIGNMENTLISTITEM) {
            if ("layout/assignment_list_item_0".equals(tag)) {
                return new AssignmentItemBinding(view, dataBindingComponent);
            }
            throw new IllegalArgumentException(StringFormatter.format("The tag for assignment_list_item is invalid. Received: ", tag));
        } else if (layoutId == LAYOUT_CLASSWORKLISTFRAGMENT) {
            if ("layout/classwork_list_fragment_0".equals(tag)) {
                return new ClassworkListFragmentBinding(view, dataBindingComponent);
            }
            throw new IllegalArgumentException(StringFormatter.format("The tag for classwork_list_fragment is invalid. Received: ", tag));
        }
        // Reached only when layoutIds holds a key other than 1, 2 or 3.
        return null;
    }

    // No multi-view layouts here; only the tag of a known layout is validated.
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        int layoutId;
        // An empty array returns null before the first element is read.
        if (viewArr.length == 0) {
            return null;
        }
        layoutId = layoutIds.get(i);
        // Returns null for an unknown layout and for a tagged first view; only a known layout with
        // an untagged first view reaches the throw.
        if (layoutId <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer num;
        // A null tag or a tag not in the map gives 0, matching the miss value of layoutIds.
        if (str == null || (num = TagLookup.tagToLayoutId.get(str)) == null) {
            return 0;
        }
        return num;
    }

    /**
     * As a nested class, the tag map is filled on first use by getLayoutId rather than when the
     * outer mapper loads.
     */
    public static final class TagLookup {
        public static final HashMap<String, Integer> tagToLayoutId;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(3);
            tagToLayoutId = hashMap;
            hashMap.put("layout/assessment_list_item_0", Integer.valueOf((int) R.layout.assessment_list_item));
            tagToLayoutId.put("layout/assignment_list_item_0", Integer.valueOf((int) R.layout.assignment_list_item));
            tagToLayoutId.put("layout/classwork_list_fragment_0", Integer.valueOf((int) R.layout.classwork_list_fragment));
        }
    }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
