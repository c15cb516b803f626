/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is first turned into a small local index through layoutIdToIndex. The switch in getDataBinder
 * then checks the root view's tag against the expected "layout/<name>_0" string before it builds
 * the binding. getLayoutId runs the other way, from a tag string to a layout resource id, through
 * InnerLayoutIdLookup. collectDependencies lists the mappers of other modules, which can resolve
 * layouts this class does not handle.
 */
package com.branelor.attachments;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import util.StringFormatter;

import com.branelor.clevelansc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_ATTACHMENTDIALOGFRAGMENT = 1;

  private static final int LAYOUT_ATTACHMENTVIEWERFRAGMENT = 2;

  private static final int LAYOUT_EXPANDABLEATTACHMENTLIST = 3;

  private static final int LAYOUT_EXPANDABLEATTACHMENTLISTITEM = 4;

  private static final int LAYOUT_GOOGLEDRIVELINKDIALOGFRAGMENT = 5;

  private static final int LAYOUT_INSERTLINKDIALOGFRAGMENT = 6;

  /**
   * Filled once in the static block below, with one entry for each layout constant.
   */
  public static final SparseIntArray layoutIdToIndex;

  static {
    // The initial capacity of 6 matches the six entries put below.
    layoutIdToIndex = new SparseIntArray(6);
    layoutIdToIndex.put(R.layout.attachment_dialog_fragment, LAYOUT_ATTACHMENTDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.attachment_viewer_fragment, LAYOUT_ATTACHMENTVIEWERFRAGMENT);
    layoutIdToIndex.put(R.layout.expandable_attachment_list, LAYOUT_EXPANDABLEATTACHMENTLIST);
    layoutIdToIndex.put(R.layout.expandable_attachment_list_item, LAYOUT_EXPANDABLEATTACHMENTLISTITEM);
    layoutIdToIndex.put(R.layout.google_drive_link_dialog_fragment, LAYOUT_GOOGLEDRIVELINKDIALOGFRAGMENT);
    layoutIdToIndex.put(R.layout.insert_link_dialog_fragment, LAYOUT_INSERTLINKDIALOGFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the whole block and falls through to return null,
    // leaving the layout to other mappers.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout needs its tag to choose the binding, so a missing tag throws instead of
      // giving a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag, and any other tag for a known layout throws
      // IllegalArgumentException. For example, R.layout.insert_link_dialog_fragment maps to index
      // 6, and with the tag "layout/insert_link_dialog_fragment_0" it yields an InsertLinkBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ATTACHMENTDIALOGFRAGMENT: {
          if ("layout/attachment_dialog_fragment_0".equals(tag)) {
            return new com.branelor.clevelansc.databinding.AttachmentDialogFragmentBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for attachment_dialog_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_ATTACHMENTVIEWERFRAGMENT: {
          if ("layout/attachment_viewer_fragment_0".equals(tag)) {
            return new attachmentsbinding.AttachmentViewerFragmentBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for attachment_viewer_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_EXPANDABLEATTACHMENTLIST: {
          if ("layout/expandable_attachment_list_0".equals(tag)) {
            return new attachmentsbinding.ExpandableAttachmentListBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for expandable_attachment_list is invalid. Received: ", tag));
        }
        case  LAYOUT_EXPANDABLEATTACHMENTLISTITEM: {
          if ("layout/expandable_attachment_list_item_0".equals(tag)) {
            return new com.branelor.clevelansc.databinding.ExpandableAttachmentListItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for expandable_attachment_list_item is invalid. Received: ", tag));
        }
        case  LAYOUT_GOOGLEDRIVELINKDIALOGFRAGMENT: {
          if ("layout/google_drive_link_dialog_fragment_0".equals(tag)) {
            return new attachmentsbinding.GoogleDriveLinkBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for google_drive_link_dialog_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_INSERTLINKDIALOGFRAGMENT: {
          if ("layout/insert_link_dialog_fragment_0".equals(tag)) {
            return new attachmentsbinding.InsertLinkBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for insert_link_dialog_fragment is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no root to read a tag from, so null is returned before any lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only that view is passed to the binding
      // constructor.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only expandable_attachment_list is handled for several root views. Other known layouts
      // leave the switch and return null, but only after the tag check above has run.
      switch(localizedLayoutId) {
        case  LAYOUT_EXPANDABLEATTACHMENTLIST: {
          if ("layout/expandable_attachment_list_0".equals(tag)) {
            return new attachmentsbinding.ExpandableAttachmentListBinding(views[0], component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for expandable_attachment_list is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if(tag == null) {
      return 0;
    }
    // A missing key gives null here, which is mapped to 0 so it is never unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Three mappers are added: the library's base adapters, core_ui and image_editor.
    final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.image_editor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static map is built on first access; in the shown code that is the first
   * getLayoutId call with a non-null tag.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings the getDataBinder cases compare against, so the two
     * directions agree only if both are edited together.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/attachment_dialog_fragment_0", R.layout.attachment_dialog_fragment);
      sKeys.put("layout/attachment_viewer_fragment_0", R.layout.attachment_viewer_fragment);
      sKeys.put("layout/expandable_attachment_list_0", R.layout.expandable_attachment_list);
      sKeys.put("layout/expandable_attachment_list_item_0", R.layout.expandable_attachment_list_item);
      sKeys.put("layout/google_drive_link_dialog_fragment_0", R.layout.google_drive_link_dialog_fragment);
      sKeys.put("layout/insert_link_dialog_fragment_0", R.layout.insert_link_dialog_fragment);
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
