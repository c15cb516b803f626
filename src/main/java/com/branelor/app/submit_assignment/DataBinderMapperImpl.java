/*
 * Resolves the five submit-assignment layouts of this module to their binding classes. A layout
 * resource id is first mapped through layoutIds to a case number from 1 to 5. The matching case
 * accepts the root view only if its tag is the layout name with the suffix "_0", and throws
 * otherwise. getLayoutId goes the other way, from that tag string back to the resource id.
 * collectDependencies returns three further mappers that the runtime can consult.
 */
package com.branelor.app.submit_assignment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.clevelansc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.submit_assignment.binding.AssignmentAttachmentListItemBinding;
import app.submit_assignment.binding.SubmissionHistoryListItemBinding;
import app.submit_assignment.binding.SubmitAssignmentBindingImpl;
import app.submit_assignment.binding.SubmitAssignmentFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * A resource id that was never put here yields 0 from get, which is the "not ours" marker tested
   * below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(5);

  /**
   * Case numbers start at 1 because 0 is what layoutIds returns for a missing key.
   */
  private static final int LAYOUT_ASSIGNMENTATTACHMENTLISTITEM = 1;

  private static final int LAYOUT_SUBMISSIONHISTORYFRAGMENT = 2;

  private static final int LAYOUT_SUBMISSIONHISTORYLISTITEM = 3;

  private static final int LAYOUT_SUBMITASSIGNMENTFRAGMENT = 4;

  private static final int LAYOUT_VIEWASSIGNMENTFRAGMENT = 5;

  static {
    layoutIds.put(R.layout.assignment_attachment_list_item, LAYOUT_ASSIGNMENTATTACHMENTLISTITEM);
    layoutIds.put(R.layout.submission_history_fragment, LAYOUT_SUBMISSIONHISTORYFRAGMENT);
    layoutIds.put(R.layout.submission_history_list_item, LAYOUT_SUBMISSIONHISTORYLISTITEM);
    layoutIds.put(R.layout.submit_assignment_fragment, LAYOUT_SUBMITASSIGNMENTFRAGMENT);
    layoutIds.put(R.layout.view_assignment_fragment, LAYOUT_VIEWASSIGNMENTFRAGMENT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 12 only sizes the backing array; three mappers are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.attachments.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // Trace: layoutId R.layout.submit_assignment_fragment gives 4. A root tagged
    // "layout/submit_assignment_fragment_0" then yields a SubmitAssignmentFragmentBinding, and any
    // other tag on that root throws IllegalArgumentException.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Without a tag the layout variant cannot be checked, so a missing tag is an error rather
        // than a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on a fixed string literal, so a tag that is not a String simply
      // fails the match.
      switch(localizedLayoutId) {
        case  LAYOUT_ASSIGNMENTATTACHMENTLISTITEM: {
          if ("layout/assignment_attachment_list_item_0".equals(tag)) {
            return new app.submit_assignment.binding.AssignmentAttachmentListItemBinding(view, mBindingComponent);
          }
          throw new IllegalArgumentException("The tag for assignment_attachment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBMISSIONHISTORYFRAGMENT: {
          if ("layout/submission_history_fragment_0".equals(tag)) {
            return new app.submit_assignment.binding.FragmentSubmissionHistoryBinding(view, mBindingComponent);
          }
          throw new IllegalArgumentException("The tag for submission_history_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBMISSIONHISTORYLISTITEM: {
          if ("layout/submission_history_list_item_0".equals(tag)) {
            return new SubmissionHistoryListItemBinding(view, mBindingComponent);
          }
          throw new IllegalArgumentException("The tag for submission_history_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBMITASSIGNMENTFRAGMENT: {
          if ("layout/submit_assignment_fragment_0".equals(tag)) {
            return new SubmitAssignmentFragmentBinding(view, mBindingComponent);
          }
          throw new IllegalArgumentException("The tag for submit_assignment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWASSIGNMENTFRAGMENT: {
          if ("layout/view_assignment_fragment_0".equals(tag)) {
            return new SubmitAssignmentBindingImpl(view, mBindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_assignment_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts that are not in layoutIds.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    // With no views there is no tag to test.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check applies to the first view only. After it passes, null is returned for every
      // layout here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag gives 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Initialized on first access from getLayoutId, so its map is filled then rather than when the
   * outer class loads.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/assignment_attachment_list_item_0", R.layout.assignment_attachment_list_item);
      sKeys.put("layout/submission_history_fragment_0", R.layout.submission_history_fragment);
      sKeys.put("layout/submission_history_list_item_0", R.layout.submission_history_list_item);
      sKeys.put("layout/submit_assignment_fragment_0", R.layout.submit_assignment_fragment);
      sKeys.put("layout/view_assignment_fragment_0", R.layout.view_assignment_fragment);
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
