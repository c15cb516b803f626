/*
 * Resolves the forms module's single layout, forms_fragment, to FormsFragmentBinding.
 * getDataBinder maps the layout id through layoutIds to local number 1 and checks the root view's
 * tag before it builds the binding. getLayoutId looks the tag up in LayoutTagLookup to get the
 * layout id back. collectDependencies lists other modules' mappers for every other layout.
 */
package com.branelor.media.forms.ui;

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

import forms.databinding.FormsFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Three new mapper instances are built on each call.
        ArrayList<DataBinderMapper> result = new ArrayList<>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.app.filters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Only R.layout.forms_fragment is present, so any other id reads 0 and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // With a single layout, one comparison stands in for a switch.
            if (localizedLayoutId == 1) {
                if("layout/forms_fragment_0".equals(tag)) {
                    return new FormsFragmentBinding(view, component);
                }
                // The view's tag must be exactly "layout/forms_fragment_0"; any other tag throws.
                throw new IllegalArgumentException(StringFormatter.format("The tag for forms_fragment is invalid. Received: ", tag));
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
        // The result is null for every input that passes the tag check.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // "layout/forms_fragment_0" gives R.layout.forms_fragment, and anything else gives 0.
        Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    static {
        layoutIds = new SparseIntArray(1);
        layoutIds.put(R.layout.forms_fragment, 1);
    }

    public static final class LayoutTagLookup {
        public static final HashMap<String, Integer> tagToLayoutId;
        static {
            tagToLayoutId = new HashMap<>(1);
            tagToLayoutId.put("layout/forms_fragment_0", R.layout.forms_fragment);
        }
    }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
