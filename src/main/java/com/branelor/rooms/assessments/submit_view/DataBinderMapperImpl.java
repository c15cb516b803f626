/*
 * Builds the data binding object for each of thirteen layouts used by the assessment submission
 * screens. getDataBinder turns a layout resource id into a local index 1–13 through layoutCodes.
 * It then checks that the inflated root view carries the exact tag "layout/<name>_0" for that
 * layout and constructs the matching binding class. getLayoutId goes the other way, from tag to
 * resource id, through InnerLayoutIdLookup. Both tables are static, filled once when their class
 * is initialized and only read afterwards. collectDependencies hands the data binding library two
 * further mappers for layouts this class returns null for.
 */
package com.branelor.rooms.assessments.submit_view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.StringFormatter;

import com.branelor.clevelansc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import assessmentbinding.DropdownChoiceItemBinding;
import assessmentbinding.DropdownHeaderItemBinding;
import assessmentbinding.MultiChoiceSimpleItemBinding;
import databinding.QuestionLongAnswerBinding;
import databinding.QuestionMultiChoiceAnswerBinding;
import databinding.QuestionShortAnswerBinding;
import databinding.QuestionSingleChoiceAnswerBinding;
import assessmentbinding.SaveAndExitDialogBinding;
import assessmentbinding.SingleChoiceSimpleItemBinding;
import assessmentbinding.SubmitAssessmentDialogBinding;
import bindings.SubmitAssessmentFragmentBinding;
import assessmentbinding.SubmitQuestionHeaderBinding;
import bindings.UnableToSaveDialogBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the local binding index used in getDataBinder.
    public static final SparseIntArray layoutCodes;

    static {
        // Local indices start at 1 because SparseIntArray.get returns 0 for a missing key. A
        // result of 0 therefore means the layout id does not belong to this module, and
        // getDataBinder uses exactly that test.
        SparseIntArray sparseIntArray = new SparseIntArray(13);
        layoutCodes = sparseIntArray;
        sparseIntArray.put(R.layout.dropdown_choice_item, 1);
        sparseIntArray.put(R.layout.dropdown_header_item, 2);
        sparseIntArray.put(R.layout.multi_choice_simple_item, 3);
        sparseIntArray.put(R.layout.question_long_answer, 4);
        sparseIntArray.put(R.layout.question_multi_choice_answer, 5);
        sparseIntArray.put(R.layout.question_short_answer, 6);
        sparseIntArray.put(R.layout.question_single_choice_answer, 7);
        sparseIntArray.put(R.layout.save_and_exit_dialog, 8);
        sparseIntArray.put(R.layout.single_choice_simple_item, 9);
        sparseIntArray.put(R.layout.submit_assessment_dialog, 10);
        sparseIntArray.put(R.layout.submit_assessment_fragment, 11);
        sparseIntArray.put(R.layout.submit_question_header, 12);
        sparseIntArray.put(R.layout.unable_to_save_dialog, 13);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The list holds two mappers, the base-adapters mapper and the core_ui mapper, in that
        // order. The constructor argument only reserves capacity and does not set the list's size.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.question_short_answer yields 6 and reaches case 6. A layout id from
        // another module yields 0, so the tag is never read and the method falls through to return
        // null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read before the switch. For any of the thirteen layouts, a null tag
            // therefore fails with RuntimeException before a case is chosen.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The match is String.equals against the Object tag. A tag of another type or
                    // with another suffix fails the match and drops to the throw below, and a
                    // match builds the binding from the same view and component.
                    if("layout/dropdown_choice_item_0".equals(tag)) {
                        return new DropdownChoiceItemBinding(view, component);
                    }
                    // A non-null tag that does not match raises IllegalArgumentException, unlike
                    // the missing tag above. The message comes from StringFormatter.format, given
                    // the fixed text and the received tag.
                    throw new IllegalArgumentException(StringFormatter.format("The tag for dropdown_choice_item is invalid. Received: ", tag));
                }
                case  2: {
                    if("layout/dropdown_header_item_0".equals(tag)) {
                        return new DropdownHeaderItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for dropdown_header_item is invalid. Received: ", tag));
                }
                case  3: {
                    if("layout/multi_choice_simple_item_0".equals(tag)) {
                        return new MultiChoiceSimpleItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for multi_choice_simple_item is invalid. Received: ", tag));
                }
                case  4: {
                    if("layout/question_long_answer_0".equals(tag)) {
                        return new databinding.QuestionLongAnswerBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for question_long_answer is invalid. Received: ", tag));
                }
                case  5: {
                    if("layout/question_multi_choice_answer_0".equals(tag)) {
                        return new databinding.QuestionMultiChoiceAnswerBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for question_multi_choice_answer is invalid. Received: ", tag));
                }
                case  6: {
                    if("layout/question_short_answer_0".equals(tag)) {
                        return new databinding.QuestionShortAnswerBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for question_short_answer is invalid. Received: ", tag));
                }
                case  7: {
                    if("layout/question_single_choice_answer_0".equals(tag)) {
                        return new databinding.QuestionSingleChoiceAnswerBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for question_single_choice_answer is invalid. Received: ", tag));
                }
                case  8: {
                    if("layout/save_and_exit_dialog_0".equals(tag)) {
                        return new SaveAndExitDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for save_and_exit_dialog is invalid. Received: ", tag));
                }
                case  9: {
                    if("layout/single_choice_simple_item_0".equals(tag)) {
                        return new SingleChoiceSimpleItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for single_choice_simple_item is invalid. Received: ", tag));
                }
                case  10: {
                    if("layout/submit_assessment_dialog_0".equals(tag)) {
                        return new SubmitAssessmentDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for submit_assessment_dialog is invalid. Received: ", tag));
                }
                case  11: {
                    if("layout/submit_assessment_fragment_0".equals(tag)) {
                        return new bindings.SubmitAssessmentFragmentBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for submit_assessment_fragment is invalid. Received: ", tag));
                }
                case  12: {
                    if("layout/submit_question_header_0".equals(tag)) {
                        return new SubmitQuestionHeaderBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for submit_question_header is invalid. Received: ", tag));
                }
                case  13: {
                    if("layout/unable_to_save_dialog_0".equals(tag)) {
                        return new bindings.UnableToSaveDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for unable_to_save_dialog is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when layoutCodes gave 0, because every case from 1 to 13 either returns a
        // binding or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup. A null array throws NullPointerException
        // at views.length.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // No multi-view layouts here; only the first view's tag is validated.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path through this method that does not throw ends here. So a binding is never
        // built from a view array, even for a known layout whose first tag is present.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag maps to 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/question_short_answer_0" returns R.layout.question_short_answer.
        // "layout/question_short_answer_1" or any unlisted string is not a key, so tmpVal is null
        // and the method returns 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The map is built when this nested class is first initialized, which happens at the first
     * getLayoutId call that reads sKeys. Its keys must equal the strings tested in getDataBinder.
     * A new layout needs an entry in layoutCodes, a case in the switch and a key here, or one
     * direction of the lookup will miss it.
     */
    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

        static {
            sKeys.put("layout/dropdown_choice_item_0", R.layout.dropdown_choice_item);
            sKeys.put("layout/dropdown_header_item_0", R.layout.dropdown_header_item);
            sKeys.put("layout/multi_choice_simple_item_0", R.layout.multi_choice_simple_item);
            sKeys.put("layout/question_long_answer_0", R.layout.question_long_answer);
            sKeys.put("layout/question_multi_choice_answer_0", R.layout.question_multi_choice_answer);
            sKeys.put("layout/question_short_answer_0", R.layout.question_short_answer);
            sKeys.put("layout/question_single_choice_answer_0", R.layout.question_single_choice_answer);
            sKeys.put("layout/save_and_exit_dialog_0", R.layout.save_and_exit_dialog);
            sKeys.put("layout/single_choice_simple_item_0", R.layout.single_choice_simple_item);
            sKeys.put("layout/submit_assessment_dialog_0", R.layout.submit_assessment_dialog);
            sKeys.put("layout/submit_assessment_fragment_0", R.layout.submit_assessment_fragment);
            sKeys.put("layout/submit_question_header_0", R.layout.submit_question_header);
            sKeys.put("layout/unable_to_save_dialog_0", R.layout.unable_to_save_dialog);
        }
    }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
