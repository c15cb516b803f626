/*
 * Maps seven layouts to their binding classes for Android data binding. The list items, activity
 * log, behavior, student notes and student overview screens are all among them. A layout resource
 * id is first turned into a local code from 1 to 7 through layoutIdLookup. The root view's tag
 * must then equal the one tag string recorded for that layout before the binding is constructed.
 * getLayoutId performs the reverse lookup from tag to resource id through InnerLayoutIdLookup. The
 * binding classes come from several packages, so each case names its class in full or by import.
 * Adding a layout means touching the constant list, both tables and the switch together.
 */
package com.branelor.pbis;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.clevelansc.R;

import databinding.RedeemableRewardListItemBinding;
import databinding.StudentNoteListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes begin at 1 since SparseIntArray.get answers 0 for an absent key; keeping 0 unused lets
   * the check below tell owned layouts from foreign ones.
   */
  private static final int LAYOUT_ACTIVITYLOGLISTITEM = 1;

  private static final int LAYOUT_BEHAVIORACTIVITYLOGFRAGMENT = 2;

  private static final int LAYOUT_BEHAVIORFRAGMENT = 3;

  private static final int LAYOUT_REDEEMABLEREWARDLISTITEM = 4;

  private static final int LAYOUT_STUDENTNOTELISTITEM = 5;

  private static final int LAYOUT_STUDENTNOTESFRAGMENT = 6;

  private static final int LAYOUT_STUDENTOVERVIEWFRAGMENT = 7;

  /**
   * Holds resource id to local code for the seven layouts; populated in the static block at class
   * load, ahead of any getDataBinder call.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(7);

  static {
    layoutIdLookup.put(R.layout.activity_log_list_item, LAYOUT_ACTIVITYLOGLISTITEM);
    layoutIdLookup.put(R.layout.behavior_activity_log_fragment, LAYOUT_BEHAVIORACTIVITYLOGFRAGMENT);
    layoutIdLookup.put(R.layout.behavior_fragment, LAYOUT_BEHAVIORFRAGMENT);
    layoutIdLookup.put(R.layout.redeemable_reward_list_item, LAYOUT_REDEEMABLEREWARDLISTITEM);
    layoutIdLookup.put(R.layout.student_note_list_item, LAYOUT_STUDENTNOTELISTITEM);
    layoutIdLookup.put(R.layout.student_notes_fragment, LAYOUT_STUDENTNOTESFRAGMENT);
    layoutIdLookup.put(R.layout.student_overview_fragment, LAYOUT_STUDENTOVERVIEWFRAGMENT);
  }

  /**
   * Builds fresh mapper instances on each call for the two modules these layouts rely on, listed
   * in the order added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: R.layout.behavior_fragment maps to 3; with tag "layout/behavior_fragment_0" a
    // BehaviorFragmentBinding is created, while any other non-null tag throws. A resource id not
    // in the table maps to 0 and the method returns null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views of owned layouts are required to carry a tag; a missing tag here throws
      // RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each branch ends in return or throw, so no case can run into the next one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGLISTITEM: {
          if ("layout/activity_log_list_item_0".equals(tag)) {
            // This case builds its binding from the bindings package, unlike the others, which use
            // databinding.
            return new bindings.ActivityLogItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_log_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BEHAVIORACTIVITYLOGFRAGMENT: {
          if ("layout/behavior_activity_log_fragment_0".equals(tag)) {
            return new databinding.BehaviorActivityLogFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for behavior_activity_log_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BEHAVIORFRAGMENT: {
          if ("layout/behavior_fragment_0".equals(tag)) {
            return new databinding.BehaviorFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for behavior_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REDEEMABLEREWARDLISTITEM: {
          if ("layout/redeemable_reward_list_item_0".equals(tag)) {
            return new RedeemableRewardListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for redeemable_reward_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDENTNOTELISTITEM: {
          if ("layout/student_note_list_item_0".equals(tag)) {
            return new StudentNoteListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for student_note_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDENTNOTESFRAGMENT: {
          if ("layout/student_notes_fragment_0".equals(tag)) {
            return new databinding.StudentNotesFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for student_notes_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDENTOVERVIEWFRAGMENT: {
          if ("layout/student_overview_fragment_0".equals(tag)) {
            return new databinding.StudentOverviewFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for student_overview_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Only layout ids outside layoutIdLookup get here.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array yields null before the table is consulted.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // For an owned layout the first view's tag is checked, but no layout in this module is bound
    // from several roots, so the method returns null whenever it does not throw.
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
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    // Unboxing is guarded, since HashMap.get returns null for a tag that was never put.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Its map is built the first time this holder class is used, so tag lookups cost nothing until
   * getLayoutId is first called.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Each key is the exact tag string that getDataBinder compares against, so a key edited here
     * must match its switch case.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_log_list_item_0", R.layout.activity_log_list_item);
      sKeys.put("layout/behavior_activity_log_fragment_0", R.layout.behavior_activity_log_fragment);
      sKeys.put("layout/behavior_fragment_0", R.layout.behavior_fragment);
      sKeys.put("layout/redeemable_reward_list_item_0", R.layout.redeemable_reward_list_item);
      sKeys.put("layout/student_note_list_item_0", R.layout.student_note_list_item);
      sKeys.put("layout/student_notes_fragment_0", R.layout.student_notes_fragment);
      sKeys.put("layout/student_overview_fragment_0", R.layout.student_overview_fragment);
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
