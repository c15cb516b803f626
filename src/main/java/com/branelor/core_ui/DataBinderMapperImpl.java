/*
 * Resolves the ten shared core UI layouts to their binding classes, and is itself listed as a
 * dependency by other modules' mappers. getDataBinder turns a layout resource id into an internal
 * key through layoutIds, checks the root view's tag against the exact string for that layout, and
 * constructs the binding. The View array overload builds a binding only for branelor_switch,
 * checking the tag of the first view. getLayoutId goes from tag string back to resource id through
 * TagLookup, and unknown ids or tags give null or 0 instead of an error.
 */
package com.branelor.core_ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import strings.StringFormatter;

import com.branelor.clevelansc.R;

import coreui.ApptegySwitchBinding;
import coreui.DownloadProgressButtonBinding;
import coreui.FragmentAddDocumentDialogBinding;
import coreui.FragmentInsertLinkDialogBinding;
import coreui.FragmentInsertUrlDialogBinding;
import coreui.HaveQuestionViewBinding;
import coreui.InstructionsDialogBinding;
import coreui.ItemBreadCrumbBinding;
import coreui.ProgressIndicatorDialogBinding;
import coreui.WebviewFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the ten core UI layouts to their bindings. branelor_switch is the only layout here that can
 * also be bound from a View array.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys run from 1 to 10, each matched by one case of the switch in getDataBinder; 0 is kept
     * free because SparseIntArray.get returns it for an absent resource id.
     */
    private static final int LAYOUT_APPTEGYSWITCH = 1;
    private static final int LAYOUT_DOWNLOADPROGRESSBUTTON = 2;
    private static final int LAYOUT_FRAGMENTADDDOCUMENTDIALOG = 3;
    private static final int LAYOUT_FRAGMENTINSERTLINKDIALOG = 4;
    private static final int LAYOUT_FRAGMENTINSERTURLDIALOG = 5;
    private static final int LAYOUT_HAVEQUESTIONVIEW = 6;
    private static final int LAYOUT_INSTRUCTIONSDIALOG = 7;
    private static final int LAYOUT_ITEMBREADCRUMB = 8;
    private static final int LAYOUT_PROGRESSINDICATORDIALOG = 9;
    private static final int LAYOUT_WEBVIEWFRAGMENT = 10;
    /**
     * Resource id to internal key; the ten entries put below match the ten keys.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(10);

    static {
        layoutIds.put(R.layout.branelor_switch, LAYOUT_APPTEGYSWITCH);
        layoutIds.put(R.layout.download_progress_button, LAYOUT_DOWNLOADPROGRESSBUTTON);
        layoutIds.put(R.layout.fragment_add_document_dialog, LAYOUT_FRAGMENTADDDOCUMENTDIALOG);
        layoutIds.put(R.layout.fragment_insert_link_dialog, LAYOUT_FRAGMENTINSERTLINKDIALOG);
        layoutIds.put(R.layout.fragment_insert_url_dialog, LAYOUT_FRAGMENTINSERTURLDIALOG);
        layoutIds.put(R.layout.have_question_view, LAYOUT_HAVEQUESTIONVIEW);
        layoutIds.put(R.layout.instructions_dialog, LAYOUT_INSTRUCTIONSDIALOG);
        layoutIds.put(R.layout.item_bread_crumb, LAYOUT_ITEMBREADCRUMB);
        layoutIds.put(R.layout.progress_indicator_dialog, LAYOUT_PROGRESSINDICATORDIALOG);
        layoutIds.put(R.layout.webview_fragment, LAYOUT_WEBVIEWFRAGMENT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Only the base adapters mapper is returned; the capacity of 4 just sizes the list.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        int layoutId;
        // For example, R.layout.webview_fragment gives key 10, while an id not put in layoutIds
        // gives 0 and the method returns null.
        layoutId = layoutIds.get(i);
        if (layoutId <= 0) {
            return null;
        }
        // A known layout whose root has no tag throws, unlike an unknown layout, which returns
        // null.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (layoutId) {
            // The single view is wrapped in a one-element array, so ApptegySwitchBinding is built
            // through the same array constructor as in the View array overload.
            case LAYOUT_APPTEGYSWITCH:
                if ("layout/branelor_switch_0".equals(tag)) {
                    return new ApptegySwitchBinding(dataBindingComponent, new View[]{view});
                }
                // Each case accepts only its exact tag string; any other tag throws
                // IllegalArgumentException naming the layout and the tag received.
                throw new IllegalArgumentException(StringFormatter.format("The tag for branelor_switch is invalid. Received: ", tag));
            case LAYOUT_DOWNLOADPROGRESSBUTTON:
                if ("layout/download_progress_button_0".equals(tag)) {
                    return new DownloadProgressButtonBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(StringFormatter.format("The tag for download_progress_button is invalid. Received: ", tag));
            case LAYOUT_FRAGMENTADDDOCUMENTDIALOG:
                if ("layout/fragment_add_document_dialog_0".equals(tag)) {
                    return new FragmentAddDocumentDialogBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_add_document_dialog is invalid. Received: ", tag));
            case LAYOUT_FRAGMENTINSERTLINKDIALOG:
                if ("layout/fragment_insert_link_dialog_0".equals(tag)) {
                    return new FragmentInsertLinkDialogBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_insert_link_dialog is invalid. Received: ", tag));
            case LAYOUT_FRAGMENTINSERTURLDIALOG:
                if ("layout/fragment_insert_url_dialog_0".equals(tag)) {
                    return new FragmentInsertUrlDialogBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_insert_url_dialog is invalid. Received: ", tag));
            case LAYOUT_HAVEQUESTIONVIEW:
                if ("layout/have_question_view_0".equals(tag)) {
                    return new HaveQuestionViewBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(StringFormatter.format("The tag for have_question_view is invalid. Received: ", tag));
            case LAYOUT_INSTRUCTIONSDIALOG:
                if ("layout/instructions_dialog_0".equals(tag)) {
                    return new InstructionsDialogBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(StringFormatter.format("The tag for instructions_dialog is invalid. Received: ", tag));
            case LAYOUT_ITEMBREADCRUMB:
                if ("layout/item_bread_crumb_0".equals(tag)) {
                    return new ItemBreadCrumbBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(StringFormatter.format("The tag for item_bread_crumb is invalid. Received: ", tag));
            case LAYOUT_PROGRESSINDICATORDIALOG:
                if ("layout/progress_indicator_dialog_0".equals(tag)) {
                    return new ProgressIndicatorDialogBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(StringFormatter.format("The tag for progress_indicator_dialog is invalid. Received: ", tag));
            case LAYOUT_WEBVIEWFRAGMENT:
                if ("layout/webview_fragment_0".equals(tag)) {
                    return new WebviewFragmentBinding(view, dataBindingComponent);
                }
                throw new IllegalArgumentException(StringFormatter.format("The tag for webview_fragment is invalid. Received: ", tag));
        }
        // Reached only when layoutIds holds a key outside 1 to 10.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        int layoutId;
        // An empty array returns null before viewArr[0] is read.
        if (viewArr.length == 0) {
            return null;
        }
        layoutId = layoutIds.get(i);
        // A layout not in layoutIds returns null without reading any tag.
        if (layoutId <= 0) {
            return null;
        }
        // Only the first view's tag is checked; the whole array, including any later views, is
        // handed to the binding unchanged.
        final Object tag = viewArr[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        } else if (layoutId == LAYOUT_APPTEGYSWITCH) {
            if ("layout/branelor_switch_0".equals(tag)) {
                return new ApptegySwitchBinding(dataBindingComponent, viewArr);
            }
            throw new IllegalArgumentException(StringFormatter.format("The tag for branelor_switch is invalid. Received: ", tag));
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // A null tag or one not in the map gives 0, the same miss value as layoutIds.
        if (str == null || (num = TagLookup.tagToLayoutId.get(str)) == null) {
            return 0;
        }
        // Unboxing is safe here because the null case returned above.
        return num.intValue();
    }

    /**
     * Being a nested class, the tag map is filled when getLayoutId first reads it, not when the
     * outer mapper class loads.
     */
    public static final class TagLookup {
        public static final HashMap<String, Integer> tagToLayoutId;

        static {
            // Sized for the ten tags put below, one per layout key.
            HashMap<String, Integer> hashMap = new HashMap<>(10);
            tagToLayoutId = hashMap;
            hashMap.put("layout/branelor_switch_0", Integer.valueOf((int) R.layout.branelor_switch));
            tagToLayoutId.put("layout/download_progress_button_0", Integer.valueOf((int) R.layout.download_progress_button));
            tagToLayoutId.put("layout/fragment_add_document_dialog_0", Integer.valueOf((int) R.layout.fragment_add_document_dialog));
            tagToLayoutId.put("layout/fragment_insert_link_dialog_0", Integer.valueOf((int) R.layout.fragment_insert_link_dialog));
            tagToLayoutId.put("layout/fragment_insert_url_dialog_0", Integer.valueOf((int) R.layout.fragment_insert_url_dialog));
            tagToLayoutId.put("layout/have_question_view_0", Integer.valueOf((int) R.layout.have_question_view));
            tagToLayoutId.put("layout/instructions_dialog_0", Integer.valueOf((int) R.layout.instructions_dialog));
            tagToLayoutId.put("layout/item_bread_crumb_0", Integer.valueOf((int) R.layout.item_bread_crumb));
            tagToLayoutId.put("layout/progress_indicator_dialog_0", Integer.valueOf((int) R.layout.progress_indicator_dialog));
            tagToLayoutId.put("layout/webview_fragment_0", Integer.valueOf((int) R.layout.webview_fragment));
        }
    }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
