package com.branelor.media.notifications.ui;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;
import notificationsbinding.NotificationsBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds this module's layouts (ids and "_0" view tags); null for a layout it does not own, so the
 * lookup can go on to the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray LAYOUTS = new SparseIntArray(1);

  private static final HashMap<String, Integer> TAGS = new HashMap<>(1);

  static {
    // The local number 1 is the switch case below. A new layout needs an entry here, a tag and a
    // case.
    LAYOUTS.put(R.layout.notifications_fragment, 1);
    TAGS.put("layout/notifications_fragment_0", R.layout.notifications_fragment);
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
    // SparseIntArray gives 0 for an absent key, so 0 means the layout is not this module's.
    int local = LAYOUTS.get(layoutId);
    if (local <= 0) return null;
    Object tag = view.getTag();
    // The tag must also name the layout, so a view with the wrong tag fails with the tag it had.
    if (tag == null) throw new RuntimeException("view must have a tag");
    switch (local) {
      case 1:
        if ("layout/notifications_fragment_0".equals(tag)) return new NotificationsBinding(view, component);
        throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module is bound from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is never a resource id, so it means an unknown or null tag.
    Integer id = tag == null ? null : TAGS.get(tag);
    return id == null ? 0 : id;
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
