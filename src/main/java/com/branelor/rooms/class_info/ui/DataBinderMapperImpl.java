/*
 * Builds the data binding object for two layouts of the class information screen and maps their
 * tags back to layout resource ids. getDataBinder turns a layout id into local index 1 or 2
 * through layoutCodes and checks the root view's tag before constructing the binding. getLayoutId
 * reads InnerLayoutIdLookup for the reverse step. Layouts outside these two return null or 0,
 * leaving them to the dependency mappers.
 */
package com.branelor.rooms.class_info.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.StringFormatter;

import com.branelor.clevelansc.R;

import fe.TeacherListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the local binding index used in getDataBinder.
    public static final SparseIntArray layoutCodes;

    static {
        // class_info_fragment gets index 1 and teacher_list_item gets 2. Any other layout id reads
        // back as SparseIntArray's default of 0.
        SparseIntArray sparseIntArray = new SparseIntArray(2);
        layoutCodes = sparseIntArray;
        sparseIntArray.put(R.layout.class_info_fragment, 1);
        sparseIntArray.put(R.layout.teacher_list_item, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Two mappers are returned, base adapters and core_ui; the capacity argument does not add
        // entries.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Case 1 builds classinfobinding.ClassInfoBinding and case 2 builds
            // fe.TeacherListItemBinding, each only when the tag matches exactly.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/class_info_fragment_0".equals(tag)) {
                        return new classinfobinding.ClassInfoBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for class_info_fragment is invalid. Received: ", tag));
                }
                case  2: {
                    if("layout/teacher_list_item_0".equals(tag)) {
                        return new fe.TeacherListItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for teacher_list_item is invalid. Received: ", tag));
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
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // No multi-view layouts here; only the first view's tag is validated.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for every non-throwing path, so no binding is ever built from several root
        // views.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Example: "layout/teacher_list_item_0" returns R.layout.teacher_list_item. An unknown or
        // misspelled tag returns 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/class_info_fragment_0", R.layout.class_info_fragment);
            sKeys.put("layout/teacher_list_item_0", R.layout.teacher_list_item);
        }
    }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
