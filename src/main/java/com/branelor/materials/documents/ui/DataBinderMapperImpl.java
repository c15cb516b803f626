/*
 * Resolves seven document layouts to their generated binding classes and maps their root view tags
 * back to layout ids. A layout id is first turned into a local code 1 to 7 through
 * layoutViewTypes, the switch then picks the case, and the root view's tag must equal that case's
 * string or an IllegalArgumentException is raised. collectDependencies names four other mappers,
 * among them the documents provider mapper, so layouts from those modules can also be resolved.
 * Unknown layout ids and the view-array path end in null, and unknown tags give 0.
 */
package com.branelor.materials.documents.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.documents.databinding.DocumentDetailBinding;
import app.documents.databinding.DocumentViewerBinding;
import app.documents.databinding.DocumentsFileItemBindingImpl;
import app.documents.databinding.DocumentFileItemBinding;
import app.documents.databinding.DocumentFolderItemBinding;
import app.documents.databinding.DocumentsListBindingImpl;
import app.documents.databinding.FileActionsBindingImpl;

import maps.HashUtils;

import strings.StringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Each layout id here must also appear in the switch and, by tag, in TagToLayoutIdMap; adding a
   * layout to one table without the others leaves it unresolvable in one direction.
   */
  public static final SparseIntArray layoutViewTypes = new SparseIntArray(7);

  static {
    layoutViewTypes.put(com.branelor.clevelansc.R.layout.document_details_fragment, 1);
    layoutViewTypes.put(com.branelor.clevelansc.R.layout.document_preview_fragment, 2);
    layoutViewTypes.put(com.branelor.clevelansc.R.layout.documents_download_dialog_fragment, 3);
    layoutViewTypes.put(com.branelor.clevelansc.R.layout.documents_file_item, 4);
    layoutViewTypes.put(com.branelor.clevelansc.R.layout.documents_folder_item, 5);
    layoutViewTypes.put(com.branelor.clevelansc.R.layout.documents_fragment, 6);
    layoutViewTypes.put(com.branelor.clevelansc.R.layout.documents_interaction_dialog, 7);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The provider mapper listed here registers no layouts of its own.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.materials.documents.provider.DataBinderMapperImpl());
    result.add(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId documents_folder_item gives 5; a view tagged
    // layout/documents_folder_item_0 becomes a DocumentFolderItemBinding, and any other tag
    // throws.
    int localizedLayoutId = layoutViewTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // This check precedes the switch, so a registered layout with an untagged root fails with
        // a RuntimeException rather than the per-layout message.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/document_details_fragment_0".equals(tag)) {
            return new DocumentDetailBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for document_details_fragment is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/document_preview_fragment_0".equals(tag)) {
            return new DocumentViewerBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for document_preview_fragment is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/documents_download_dialog_fragment_0".equals(tag)) {
            return new DocumentsFileItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for documents_download_dialog_fragment is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/documents_file_item_0".equals(tag)) {
            return new DocumentFileItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for documents_file_item is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/documents_folder_item_0".equals(tag)) {
            return new DocumentFolderItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for documents_folder_item is invalid. Received: ", tag));
        }
        case  6: {
          if("layout/documents_fragment_0".equals(tag)) {
            return new DocumentsListBindingImpl(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for documents_fragment is invalid. Received: ", tag));
        }
        case  7: {
          if("layout/documents_interaction_dialog_0".equals(tag)) {
            return new FileActionsBindingImpl(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for documents_interaction_dialog is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids outside the seven registered ones, since each case either
    // returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so views[0] below is never read from an empty array.
    if(views.length == 0) {
      return null;
    }
    // The lookup only gates the tag check; no branch below builds a binding from several roots, so
    // a non-empty array still gives null.
    int localizedLayoutId = layoutViewTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: layout/documents_fragment_0 gives the documents_fragment id;
    // layout/documents_fragment_1 is absent and gives 0.
    Integer tmpVal = TagToLayoutIdMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class TagToLayoutIdMap {

    /**
     * Sized for the seven tags added in the static block below.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(7);
    static {
      // Registers the first four tag-to-layout pairs in one call
      HashUtils.putEntries(com.branelor.clevelansc.R.layout.document_details_fragment, tagToLayoutId,
          "layout/document_details_fragment_0",
          com.branelor.clevelansc.R.layout.document_preview_fragment, "layout/document_preview_fragment_0",
          com.branelor.clevelansc.R.layout.documents_download_dialog_fragment, "layout/documents_download_dialog_fragment_0",
          com.branelor.clevelansc.R.layout.documents_file_item, "layout/documents_file_item_0");
      // These three pairs are added directly, with the tag string as key and the layout id as
      // value, the order getLayoutId reads.
      tagToLayoutId.put("layout/documents_folder_item_0", com.branelor.clevelansc.R.layout.documents_folder_item);
      tagToLayoutId.put("layout/documents_fragment_0", com.branelor.clevelansc.R.layout.documents_fragment);
      tagToLayoutId.put("layout/documents_interaction_dialog_0", com.branelor.clevelansc.R.layout.documents_interaction_dialog);
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
