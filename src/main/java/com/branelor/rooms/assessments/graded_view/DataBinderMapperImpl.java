/*
 * Resolves the three graded-assessment layouts to their binding classes for Android data binding.
 * A layout resource id is mapped to a local code from 1 to 3 through layoutIdLookup, and the root
 * view's tag must equal that layout's tag string before the binding is built. getLayoutId answers
 * the reverse question, tag string to resource id, through InnerLayoutIdLookup. Both tables and
 * the switch must list the same layouts with matching ids and tags.
 */
package com.branelor.rooms.assessments.graded_view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.clevelansc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import gradedbinding.ChoiceQuestionResultListItemBinding;
import gradedbinding.GradedAssessmentFragmentBinding;
import gradedbinding.TextQuestionResultListItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for missing keys, leaving 0 to mean not
   * owned here.
   */
  private static final int LAYOUT_CHOICEQUESTIONRESULTLISTITEM = 1;

  private static final int LAYOUT_GRADEDASSESSMENTFRAGMENT = 2;

  private static final int LAYOUT_TEXTQUESTIONRESULTLISTITEM = 3;

  /**
   * Filled once in the static block below, when the class loads.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(3);

  static {
    layoutIdLookup.put(R.layout.choice_question_result_list_item, LAYOUT_CHOICEQUESTIONRESULTLISTITEM);
    layoutIdLookup.put(R.layout.graded_assessment_fragment, LAYOUT_GRADEDASSESSMENTFRAGMENT);
    layoutIdLookup.put(R.layout.text_question_result_list_item, LAYOUT_TEXTQUESTIONRESULTLISTITEM);
  }

  /**
   * Each call returns new instances of the two mappers these layouts depend on.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: R.layout.graded_assessment_fragment maps to 2, the tag
    // "layout/graded_assessment_fragment_0" then produces a GradedAssessmentFragmentBinding; an id
    // outside the table maps to 0 and the method returns null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only owned layouts demand a tag, so an untagged view of another module's layout still
      // returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every branch returns or throws; a wrong but non-null tag raises IllegalArgumentException
      // that quotes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_CHOICEQUESTIONRESULTLISTITEM: {
          if ("layout/choice_question_result_list_item_0".equals(tag)) {
            return new ChoiceQuestionResultListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for choice_question_result_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GRADEDASSESSMENTFRAGMENT: {
          if ("layout/graded_assessment_fragment_0".equals(tag)) {
            return new GradedAssessmentFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for graded_assessment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTQUESTIONRESULTLISTITEM: {
          if ("layout/text_question_result_list_item_0".equals(tag)) {
            return new TextQuestionResultListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for text_question_result_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null straight away.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // The first view's tag is checked for owned layouts, but no layout here is bound from several
    // roots, so null is returned whenever nothing throws.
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
    // Null and unknown tags both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The map inside is built on first use of this holder, at the first getLayoutId call.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/choice_question_result_list_item_0", R.layout.choice_question_result_list_item);
      sKeys.put("layout/graded_assessment_fragment_0", R.layout.graded_assessment_fragment);
      sKeys.put("layout/text_question_result_list_item_0", R.layout.text_question_result_list_item);
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
