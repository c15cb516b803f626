/*
 * Connects the calendar UI's three data-binding layouts (day item, month item and calendar view)
 * to their binding classes. getDataBinder converts a layout resource id to a local index with
 * layoutIdToIndex and confirms the root view tag before it constructs the binding. getLayoutId
 * does the reverse, from tag to layout id, using InnerLayoutIdLookup. Layouts not listed here
 * produce null or 0 and are left to the mappers returned by collectDependencies.
 */
package com.branelor.calendar.ui;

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

import databinding.CalendarDayBinding;
import databinding.CalendarMonthItemBinding;
import databinding.CalendarViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Values begin at 1 because SparseIntArray.get returns 0 for a missing key, and the code treats
   * 0 as not found.
   */
  private static final int LAYOUT_CALENDARDAYITEM = 1;

  private static final int LAYOUT_CALENDARMONTHITEM = 2;

  private static final int LAYOUT_CALENDARVIEW = 3;

  public static final SparseIntArray layoutIdToIndex;

  static {
    // A capacity of 3 gives one slot for each layout put below.
    layoutIdToIndex = new SparseIntArray(3);
    layoutIdToIndex.put(R.layout.calendar_day_item, LAYOUT_CALENDARDAYITEM);
    layoutIdToIndex.put(R.layout.calendar_month_item, LAYOUT_CALENDARMONTHITEM);
    layoutIdToIndex.put(R.layout.calendar_view, LAYOUT_CALENDARVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.calendar_month_item gives 2, while a layout id from another module
    // gives 0 and the method returns null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws a RuntimeException instead of returning null, because a layout owned by
      // this module arrived without the tag needed to pick its binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares against its single _0 tag, and any other tag for a matched layout
      // raises IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_CALENDARDAYITEM: {
          if ("layout/calendar_day_item_0".equals(tag)) {
            return new CalendarDayBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for calendar_day_item is invalid. Received: ", tag));
        }
        case  LAYOUT_CALENDARMONTHITEM: {
          if ("layout/calendar_month_item_0".equals(tag)) {
            return new CalendarMonthItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for calendar_month_item is invalid. Received: ", tag));
        }
        case  LAYOUT_CALENDARVIEW: {
          if ("layout/calendar_view_0".equals(tag)) {
            return new CalendarViewBinding(view, component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for calendar_view is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no root view there is nothing to bind, so null is returned.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only calendar_view supports several root views, and its binding receives views[0] alone.
      // Day and month items reach the end and return null.
      switch(localizedLayoutId) {
        case  LAYOUT_CALENDARVIEW: {
          if ("layout/calendar_view_0".equals(tag)) {
            return new CalendarViewBinding(views[0], component);
          }
          throw new IllegalArgumentException(StringFormatter.format("The tag for calendar_view is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // A missing tag yields null from the map, which is converted to 0 so the method never unboxes
    // null.
    Integer tmpVal = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base adapters mapper and the core_ui mapper.
    final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Built when the holder class is first used, with keys that mirror the tag strings in
     * getDataBinder.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/calendar_day_item_0", R.layout.calendar_day_item);
      sKeys.put("layout/calendar_month_item_0", R.layout.calendar_month_item);
      sKeys.put("layout/calendar_view_0", R.layout.calendar_view);
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
