/*
 * Binds one single-selection question row. The constructor finds the counter, question text,
 * options radio group and error view by id. setQuestion shows the question's text and keeps the
 * question for getQuestion. The radio group and error view are reached through the public fields;
 * this class writes only question_text.
 */
package forms.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.branelor.clevelansc.R;

/**
 * Binding for layout form_question_single_select_item: holds its views with ids and its variables.
 */
public class FormQuestionSingleSelectItemBinding extends ViewDataBinding {

    /**
     * Slots for mapBindings: options_group 2, error_view 3, question_text 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.questionsCounter, 1);
        sViewsWithIds.put(R.id.options_group, 2);
        sViewsWithIds.put(R.id.error_view, 3);
        sViewsWithIds.put(R.id.question_text, 4);
    }

    public final androidx.appcompat.widget.AppCompatTextView questionsCounter;
    public final android.widget.TextView questionText;
    public final android.widget.RadioGroup optionsGroup;
    public final android.widget.TextView errorView;
    protected forms.models.QuestionUI.SingleSelectionQuestion mQuestion;

    public FormQuestionSingleSelectItemBinding(View root, DataBindingComponent bindingComponent) {
        // 5 slots, one past the highest slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FormQuestionSingleSelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable is registered, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0);
        this.questionsCounter = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.questionText = (android.widget.TextView) bindings[4];
        this.optionsGroup = (android.widget.RadioGroup) bindings[2];
        this.errorView = (android.widget.TextView) bindings[3];
        // Tags the root with this binding so bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    public void setQuestion(forms.models.QuestionUI.SingleSelectionQuestion question) {
        // The question's text (@{question.text}) above its answer.
        TextViewBindingAdapter.setText(questionText, question == null ? null : question.getText());
        // Stored after the text is set; getQuestion hands it back unchanged.
        this.mQuestion = question;
        requestRebind();
    }

    public forms.models.QuestionUI.SingleSelectionQuestion getQuestion() {
        return mQuestion;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id gets false; setQuestion is the only setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No pending work is ever reported.
        return false;
    }

    public static FormQuestionSingleSelectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, layout params come from root and the caller adds the view.
        return DataBindingUtil.inflate(inflater, R.layout.form_question_single_select_item, root, attachToRoot);
    }

    public static FormQuestionSingleSelectItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.form_question_single_select_item, null, false);
    }

    public static FormQuestionSingleSelectItemBinding bind(View view) {
        // Returns the binding tagged on the view's root, or builds one for
        // form_question_single_select_item.
        return DataBindingUtil.bind(view);
    }
}
