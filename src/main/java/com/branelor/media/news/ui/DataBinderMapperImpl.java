/*
 * Maps this module's three layouts to their generated binding classes. LAYOUTS turns a layout
 * resource id into a local case number, and TAGS turns a root view's tag back into a layout id.
 * getDataBinder uses both: the layout must be one of the three, and the root view's tag must name
 * that same layout. For any other layout the lookups return null or 0, and collectDependencies
 * lists the other mappers to consult.
 */
package com.branelor.media.news.ui;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;
import databinding.NewsFragmentBinding;
import databinding.NewsListItemBinding;
import databinding.NewsDetailDialogBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds this module's layouts (ids and "_0" view tags); null for a layout it does not own, so the
 * lookup can go on to the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an absent id, and getDataBinder treats 0 as a layout this
   * module does not own.
   */
  private static final SparseIntArray LAYOUTS = new SparseIntArray(3);

  /**
   * The keys are the tags that these layouts carry on their root views.
   */
  private static final HashMap<String, Integer> TAGS = new HashMap<>(3);

  static {
    LAYOUTS.put(R.layout.news_fragment, 1);
    LAYOUTS.put(R.layout.news_list_item, 2);
    LAYOUTS.put(R.layout.news_detail_dialog_fragment, 3);
    TAGS.put("layout/news_fragment_0", R.layout.news_fragment);
    TAGS.put("layout/news_list_item_0", R.layout.news_list_item);
    TAGS.put("layout/news_detail_dialog_fragment_0", R.layout.news_detail_dialog_fragment);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int local = LAYOUTS.get(layoutId);
    if (local <= 0) return null;
    Object tag = view.getTag();
    // A root view without a tag cannot be matched to its layout, so this throws instead of
    // returning null.
    if (tag == null) throw new RuntimeException("view must have a tag");
    switch (local) {
      case 1:
        // For example, news_fragment gives local 1; a root view tagged "layout/news_fragment_0" is
        // bound, and any other tag throws.
        if ("layout/news_fragment_0".equals(tag)) return new NewsFragmentBinding(view, component);
        throw new IllegalArgumentException("The tag for news_fragment is invalid. Received: " + tag);
      case 2:
        if ("layout/news_list_item_0".equals(tag)) return new NewsListItemBinding(view, component);
        throw new IllegalArgumentException("The tag for news_list_item is invalid. Received: " + tag);
      case 3:
        if ("layout/news_detail_dialog_fragment_0".equals(tag)) return new NewsDetailDialogBinding(view, component);
        throw new IllegalArgumentException("The tag for news_detail_dialog_fragment is invalid. Received: " + tag);
    }
    // Reached only for a positive local value other than 1 to 3, and LAYOUTS holds no such value.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module is bound from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, meaning the tag names no layout of this module.
    Integer id = tag == null ? null : TAGS.get(tag);
    return id == null ? 0 : id;
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
