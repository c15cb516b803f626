/*
 * Resolves the two class section menu layouts to their binding classes. getDataBinder turns a
 * layout resource id into an internal key through layoutIds, checks the root view's tag against
 * one expected string and builds the matching binding. getLayoutId goes the other way, from tag
 * string to resource id, through TagLookup. Unknown ids and tags give null or 0 instead of an
 * error, and collectDependencies returns the base adapters mapper and the core UI mapper.
 */
package com.branelor.class_section_menu;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import strings.StringFormatter;

import com.branelor.clevelansc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sectionbinding.ClassSectionMenuFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal keys start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
     * mean "not a layout of this module".
     */
    private static final int LAYOUT_CLASSSECTIONMENUFRAGMENT = 1;
    private static final int LAYOUT_CLASSSECTIONMENUITEM = 2;
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.class_section_menu_fragment, LAYOUT_CLASSSECTIONMENUFRAGMENT);
        layoutIds.put(R.layout.class_section_menu_item, LAYOUT_CLASSSECTIONMENUITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(8);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        int layoutId;
        // For example, R.layout.class_section_menu_item gives key 2, while a resource id from
        // another module gives 0 and the method returns null.
        layoutId = layoutIds.get(i);
        if (layoutId <= 0) {
            return null;
        }
        // A known layout whose root has no tag is treated as an error rather than a miss, so it
        // throws instead of returning null.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == LAYOUT_CLASSSECTIONMENUFRAGMENT) {
            // The tag must equal this exact string; any other tag on a known layout throws
            // IllegalArgumentException naming the layout and the tag received.
            if ("layout/class_section_menu_fragment_0".equals(tag)) {
                return new sectionbinding.ClassSectionMenuFragmentBinding(view, dataBindingComponent);
            }
            throw new IllegalArgumentException(StringFormatter.format("The tag for class_section_menu_fragment is invalid. Received: ", tag));
        } else if (layoutId == LAYOUT_CLASSSECTIONMENUITEM) {
            if ("layout/class_section_menu_item_0".equals(tag)) {
                return new databinding.ClassSectionMenuItemBinding(view, dataBindingComponent);
            }
            throw new IllegalArgumentException(StringFormatter.format("The tag for class_section_menu_item is invalid. Received: ", tag));
        }
        return null;
    }

    // No multi-view layouts here; only the tag of a known layout is validated.
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        int layoutId;
        // An empty array returns null before viewArr[0] is read.
        if (viewArr.length == 0) {
            return null;
        }
        layoutId = layoutIds.get(i);
        if (layoutId <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer num;
        // A null or unknown tag maps to 0, the same value layoutIds gives for an absent key.
        if (str == null || (num = TagLookup.tagToLayoutId.get(str)) == null) {
            return 0;
        }
        return num;
    }

    /**
     * Keeping the map in a nested class means it is filled when getLayoutId first touches it, not
     * when the outer class loads.
     */
    public static final class TagLookup {
        public static final HashMap<String, Integer> tagToLayoutId;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(2);
            tagToLayoutId = hashMap;
            hashMap.put("layout/class_section_menu_fragment_0", Integer.valueOf((int) R.layout.class_section_menu_fragment));
            tagToLayoutId.put("layout/class_section_menu_item_0", Integer.valueOf((int) R.layout.class_section_menu_item));
        }
    }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
