/*
 * Maps the five layouts of the selection bottom dialog, the dialog itself, its done button, list
 * header, list item and radio list item, to their binding classes for data binding. A layout
 * resource id is reduced to a local id 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder
 * then checks the root view's tag and builds the matching binding. getLayoutId maps a tag back to
 * its resource id through SelectionDialogLayoutTagLookup. Layouts or tags outside this set give
 * null or 0, which leaves them to the base-adapter and core UI mappers from collectDependencies.
 */
package com.branelor.selection_bottom_dialog;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import maps.HashUtils;

import util.StringFormatter;

import com.branelor.clevelansc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.SelectionDialogBinding;
import app.selection.binding.SelectionDialogDoneButtonBinding;
import app.selection.binding.SelectionDialogListHeaderBinding;
import app.selection.binding.SelectionDialogListItemBinding;
import app.selection.binding.SelectionDialogRadioListItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1, keeping 0 free as the value SparseIntArray.get returns for layouts
     * this mapper does not handle.
     */
    private static final int LAYOUT_SELECTIONDIALOG = 1;

    private static final int LAYOUT_SELECTIONDIALOGDONEBUTTON = 2;

    private static final int LAYOUT_SELECTIONDIALOGLISTHEADER = 3;

    private static final int LAYOUT_SELECTIONDIALOGLISTITEM = 4;

    private static final int LAYOUT_SELECTIONDIALOGRADIOLISTITEM = 5;

    /**
     * Resource layout id to local id; it has exactly one entry per case in getDataBinder's switch.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog, LAYOUT_SELECTIONDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog_done_button, LAYOUT_SELECTIONDIALOGDONEBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog_list_header, LAYOUT_SELECTIONDIALOGLISTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog_list_item, LAYOUT_SELECTIONDIALOGLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog_radio_list_item, LAYOUT_SELECTIONDIALOGRADIOLISTITEM);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Only two dependencies here; a layout id these three mappers all leave unresolved gets no
        // binding from this chain.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // Example: R.layout.selection_dialog_radio_list_item gives 5; an id not in the lookup
        // gives 0 and skips straight to the final null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root tag is what ties the view to a layout file; for a known layout its absence
            // is an error rather than a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_SELECTIONDIALOG: {
                    // Only this exact tag is accepted; a selection_dialog root with any other tag
                    // gets IllegalArgumentException naming the tag received.
                    if ("layout/selection_dialog_0".equals(tag)) {
                        return new SelectionDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for selection_dialog is invalid. Received: ", tag));
                }
                case  LAYOUT_SELECTIONDIALOGDONEBUTTON: {
                    if ("layout/selection_dialog_done_button_0".equals(tag)) {
                        return new SelectionDialogDoneButtonBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for selection_dialog_done_button is invalid. Received: ", tag));
                }
                case  LAYOUT_SELECTIONDIALOGLISTHEADER: {
                    if ("layout/selection_dialog_list_header_0".equals(tag)) {
                        return new SelectionDialogListHeaderBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for selection_dialog_list_header is invalid. Received: ", tag));
                }
                case  LAYOUT_SELECTIONDIALOGLISTITEM: {
                    if ("layout/selection_dialog_list_item_0".equals(tag)) {
                        // The plain list item and the radio list item are separate layouts, each
                        // with its own tag and binding class.
                        return new SelectionDialogListItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for selection_dialog_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_SELECTIONDIALOGRADIOLISTITEM: {
                    if ("layout/selection_dialog_radio_list_item_0".equals(tag)) {
                        // Like every other case, this one returns a binding or throws, so only
                        // unknown layouts reach the return below.
                        return new SelectionDialogRadioListItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.concat("The tag for selection_dialog_radio_list_item is invalid. Received: ", tag));
                }
            }
        }
        // Only for layout ids outside INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // No views means no tag to check, so the result is null.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and only for the five known layouts.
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
        // Null returns 0, which is the same answer as a tag that is not in the map.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = SelectionDialogLayoutTagLookup.tagToLayoutId.get(tag);
        // Example: "layout/selection_dialog_done_button_0" gives
        // R.layout.selection_dialog_done_button; any unknown string gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Tag-to-layout table read only by getLayoutId; each key must equal the string its layout's
     * case compares in getDataBinder.
     */
    public static final class SelectionDialogLayoutTagLookup {

        /**
         * Holds all five selection dialog tags once the static block below has run.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(5);
        static {
            // registers the first four tag/layout pairs in the map
            HashUtils.putEntries(R.layout.selection_dialog, tagToLayoutId, "layout/selection_dialog_0", R.layout.selection_dialog_done_button,
                    "layout/selection_dialog_done_button_0", R.layout.selection_dialog_list_header,
                    "layout/selection_dialog_list_header_0", R.layout.selection_dialog_list_item,
                    "layout/selection_dialog_list_item_0");
            // The radio list item pair is put separately; without this line getLayoutId would
            // return 0 for a tag that getDataBinder still accepts.
            tagToLayoutId.put("layout/selection_dialog_radio_list_item_0", R.layout.selection_dialog_radio_list_item);
        }
    }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
