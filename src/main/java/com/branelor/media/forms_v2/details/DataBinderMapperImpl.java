/*
 * Resolves layout resource ids and view tags from this module's seventeen form layouts into their
 * generated Android data binding classes. A layout resource id first passes through layoutIdMap to
 * a local index from 1 to 17. getDataBinder switches on that index and builds a binding only when
 * the root view's tag matches the expected "layout/<name>_0" string. getLayoutId runs the reverse
 * path through InnerLayoutIdLookup, turning such a tag back into a resource id. Both tables are
 * static and filled once when the class loads, and collectDependencies lists further mappers to be
 * consulted alongside this one.
 */
package com.branelor.media.forms_v2.details;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.clevelansc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import forms.databinding.FormEmptyItemBinding;
import forms.databinding.FormQuestionDateItemBinding;
import forms.databinding.FormQuestionDateTimeItemBinding;
import forms.databinding.FormQuestionEmailItemBinding;
import forms.databinding.FormQuestionMultipleOptionItemBinding;
import forms.databinding.FormQuestionMultipleSelectItemBinding;
import forms.databinding.FormQuestionPhoneItemBinding;
import forms.databinding.FormQuestionScaleOptionItemBinding;
import forms.databinding.FormQuestionSingleOptionItemBinding;
import forms.databinding.FormQuestionSingleSelectItemBinding;
import forms.databinding.FormQuestionTextItemBinding;
import forms.databinding.FormQuestionTimeItemBinding;
import forms.databinding.FormV2DetailsFragmentBinding;
import forms.databinding.MultipleOptionListItemBinding;
import forms.databinding.MultipleSelectionItemBinding;
import forms.databinding.SingleOptionListItemBinding;
import forms.databinding.SingleSelectionItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices run from 1 to 17 in declaration order. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout this
   * module does not own.
   */
  private static final int LAYOUT_FORMEMPTYITEM = 1;

  private static final int LAYOUT_FORMQUESTIONDATEITEM = 2;

  private static final int LAYOUT_FORMQUESTIONDATETIMEITEM = 3;

  private static final int LAYOUT_FORMQUESTIONEMAILITEM = 4;

  private static final int LAYOUT_FORMQUESTIONMULTIPLEOPTIONITEM = 5;

  private static final int LAYOUT_FORMQUESTIONMULTIPLESELECTITEM = 6;

  private static final int LAYOUT_FORMQUESTIONPHONEITEM = 7;

  private static final int LAYOUT_FORMQUESTIONSCALEOPTIONITEM = 8;

  private static final int LAYOUT_FORMQUESTIONSINGLEOPTIONITEM = 9;

  private static final int LAYOUT_FORMQUESTIONSINGLESELECTITEM = 10;

  private static final int LAYOUT_FORMQUESTIONTEXTITEM = 11;

  private static final int LAYOUT_FORMQUESTIONTIMEITEM = 12;

  private static final int LAYOUT_FORMV2DETAILSFRAGMENT = 13;

  private static final int LAYOUT_MULTIPLEOPTIONLISTITEM = 14;

  private static final int LAYOUT_MULTIPLESELECTIONITEM = 15;

  private static final int LAYOUT_SINGLEOPTIONLISTITEM = 16;

  private static final int LAYOUT_SINGLESELECTIONITEM = 17;

  // Maps layout resource ids to this module's local layout indices
  public static final SparseIntArray layoutIdMap = new SparseIntArray(17);

  static {
    // Every layout needs an entry here, a matching case in getDataBinder and a tag in
    // InnerLayoutIdLookup. If a layout is missing from this table, getDataBinder returns null for
    // it even when the other two are present.
    layoutIdMap.put(R.layout.form_empty_item, LAYOUT_FORMEMPTYITEM);
    layoutIdMap.put(R.layout.form_question_date_item, LAYOUT_FORMQUESTIONDATEITEM);
    layoutIdMap.put(R.layout.form_question_date_time_item, LAYOUT_FORMQUESTIONDATETIMEITEM);
    layoutIdMap.put(R.layout.form_question_email_item, LAYOUT_FORMQUESTIONEMAILITEM);
    layoutIdMap.put(R.layout.form_question_multiple_option_item, LAYOUT_FORMQUESTIONMULTIPLEOPTIONITEM);
    layoutIdMap.put(R.layout.form_question_multiple_select_item, LAYOUT_FORMQUESTIONMULTIPLESELECTITEM);
    layoutIdMap.put(R.layout.form_question_phone_item, LAYOUT_FORMQUESTIONPHONEITEM);
    layoutIdMap.put(R.layout.form_question_scale_option_item, LAYOUT_FORMQUESTIONSCALEOPTIONITEM);
    layoutIdMap.put(R.layout.form_question_single_option_item, LAYOUT_FORMQUESTIONSINGLEOPTIONITEM);
    layoutIdMap.put(R.layout.form_question_single_select_item, LAYOUT_FORMQUESTIONSINGLESELECTITEM);
    layoutIdMap.put(R.layout.form_question_text_item, LAYOUT_FORMQUESTIONTEXTITEM);
    layoutIdMap.put(R.layout.form_question_time_item, LAYOUT_FORMQUESTIONTIMEITEM);
    layoutIdMap.put(R.layout.form_v2_details_fragment, LAYOUT_FORMV2DETAILSFRAGMENT);
    layoutIdMap.put(R.layout.multiple_option_list_item, LAYOUT_MULTIPLEOPTIONLISTITEM);
    layoutIdMap.put(R.layout.multiple_selection_item, LAYOUT_MULTIPLESELECTIONITEM);
    layoutIdMap.put(R.layout.single_option_list_item, LAYOUT_SINGLEOPTIONLISTITEM);
    layoutIdMap.put(R.layout.single_selection_item, LAYOUT_SINGLESELECTIONITEM);
  }

  /**
   * Builds the binding for a single-root layout: the resource id selects a case, and the root
   * view's tag confirms which layout the view was inflated from. For example,
   * R.layout.form_question_date_item maps to 2, the tag must equal
   * "layout/form_question_date_item_0", and a FormQuestionDateItemBinding is returned. The same id
   * with a tag of "layout/form_question_time_item_0" throws IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in layoutIdMap yields 0 here, which skips the whole block and falls through to
    // return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a known layout whose root view carries no tag fails
      // with RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a tag that is not an equal String never
      // matches. That ends in IllegalArgumentException, whose message includes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_FORMEMPTYITEM: {
          if("layout/form_empty_item_0".equals(tag)) {
            return new FormEmptyItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for form_empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONDATEITEM: {
          if("layout/form_question_date_item_0".equals(tag)) {
            return new FormQuestionDateItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for form_question_date_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONDATETIMEITEM: {
          if("layout/form_question_date_time_item_0".equals(tag)) {
            return new FormQuestionDateTimeItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for form_question_date_time_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONEMAILITEM: {
          if("layout/form_question_email_item_0".equals(tag)) {
            return new FormQuestionEmailItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for form_question_email_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONMULTIPLEOPTIONITEM: {
          if("layout/form_question_multiple_option_item_0".equals(tag)) {
            return new FormQuestionMultipleOptionItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for form_question_multiple_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONMULTIPLESELECTITEM: {
          if("layout/form_question_multiple_select_item_0".equals(tag)) {
            return new FormQuestionMultipleSelectItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for form_question_multiple_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONPHONEITEM: {
          if("layout/form_question_phone_item_0".equals(tag)) {
            return new FormQuestionPhoneItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for form_question_phone_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONSCALEOPTIONITEM: {
          if("layout/form_question_scale_option_item_0".equals(tag)) {
            return new FormQuestionScaleOptionItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for form_question_scale_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONSINGLEOPTIONITEM: {
          if("layout/form_question_single_option_item_0".equals(tag)) {
            return new FormQuestionSingleOptionItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for form_question_single_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONSINGLESELECTITEM: {
          if("layout/form_question_single_select_item_0".equals(tag)) {
            return new FormQuestionSingleSelectItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for form_question_single_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONTEXTITEM: {
          if("layout/form_question_text_item_0".equals(tag)) {
            return new FormQuestionTextItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for form_question_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONTIMEITEM: {
          if("layout/form_question_time_item_0".equals(tag)) {
            return new FormQuestionTimeItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for form_question_time_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMV2DETAILSFRAGMENT: {
          if("layout/form_v2_details_fragment_0".equals(tag)) {
            return new FormV2DetailsFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for form_v2_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIPLEOPTIONLISTITEM: {
          if("layout/multiple_option_list_item_0".equals(tag)) {
            return new MultipleOptionListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for multiple_option_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIPLESELECTIONITEM: {
          if("layout/multiple_selection_item_0".equals(tag)) {
            return new MultipleSelectionItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for multiple_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEOPTIONLISTITEM: {
          if("layout/single_option_list_item_0".equals(tag)) {
            return new SingleOptionListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for single_option_list_item is invalid. Received: " + tag);
        }
        // This is the last case; layoutIdMap only yields 1 to 17, so the switch needs no default.
        case  LAYOUT_SINGLESELECTIONITEM: {
          if("layout/single_selection_item_0".equals(tag)) {
            return new SingleSelectionItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for single_selection_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's; null tells the caller this
    // mapper has no binding for the id.
    return null;
  }

  /**
   * Multi-root variant, taking the root views in order. It returns null for every input, empty or
   * not, and throws only when the layout is one of this module's and the first view has no tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns here before views[0] is read, which would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view variant: 0 means the layout is not this module's, and
    // nothing is checked.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every non-empty input that does not throw.
    return null;
  }

  /**
   * Reverse lookup from a tag such as "layout/form_empty_item_0" to R.layout.form_empty_item. Null
   * and unknown tags both give 0, which is never a valid resource id.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, since unboxing a missing value would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a new list on each call holding the base adapters mapper and then the core_ui mapper.
   * The capacity of 7 only sizes the backing array; the list holds two entries.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    return result;
  }

  // Maps layout tags to layout resource ids
  public static final class InnerLayoutIdLookup {
    /**
     * Keyed by the same "layout/<name>_0" strings that getDataBinder compares against. A tag
     * renamed in one place must be renamed in the other, or getDataBinder and getLayoutId will
     * disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Each tag maps to the same resource id that layoutIdMap pairs with that layout's local
      // index.
      sKeys.put("layout/form_empty_item_0", com.branelor.clevelansc.R.layout.form_empty_item);
      sKeys.put("layout/form_question_date_item_0", com.branelor.clevelansc.R.layout.form_question_date_item);
      sKeys.put("layout/form_question_date_time_item_0", com.branelor.clevelansc.R.layout.form_question_date_time_item);
      sKeys.put("layout/form_question_email_item_0", com.branelor.clevelansc.R.layout.form_question_email_item);
      sKeys.put("layout/form_question_multiple_option_item_0", com.branelor.clevelansc.R.layout.form_question_multiple_option_item);
      sKeys.put("layout/form_question_multiple_select_item_0", com.branelor.clevelansc.R.layout.form_question_multiple_select_item);
      sKeys.put("layout/form_question_phone_item_0", com.branelor.clevelansc.R.layout.form_question_phone_item);
      sKeys.put("layout/form_question_scale_option_item_0", com.branelor.clevelansc.R.layout.form_question_scale_option_item);
      sKeys.put("layout/form_question_single_option_item_0", com.branelor.clevelansc.R.layout.form_question_single_option_item);
      sKeys.put("layout/form_question_single_select_item_0", com.branelor.clevelansc.R.layout.form_question_single_select_item);
      sKeys.put("layout/form_question_text_item_0", com.branelor.clevelansc.R.layout.form_question_text_item);
      sKeys.put("layout/form_question_time_item_0", com.branelor.clevelansc.R.layout.form_question_time_item);
      sKeys.put("layout/form_v2_details_fragment_0", com.branelor.clevelansc.R.layout.form_v2_details_fragment);
      sKeys.put("layout/multiple_option_list_item_0", com.branelor.clevelansc.R.layout.multiple_option_list_item);
      sKeys.put("layout/multiple_selection_item_0", com.branelor.clevelansc.R.layout.multiple_selection_item);
      sKeys.put("layout/single_option_list_item_0", com.branelor.clevelansc.R.layout.single_option_list_item);
      sKeys.put("layout/single_selection_item_0", com.branelor.clevelansc.R.layout.single_selection_item);
    }
  }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
