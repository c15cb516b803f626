/*
 * Binds one multiple-selection question row. The constructor finds the counter, question text,
 * options list and error view by id. setQuestion shows the question's text and keeps the question
 * for getQuestion. Only question_text is written here; the options list and error view are reached
 * through the public fields.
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
 * Binding for layout form_question_multiple_select_item: holds its views with ids and its variables.
 */
public class FormQuestionMultipleSelectItemBinding extends ViewDataBinding {

    /**
     * Slots for mapBindings; options_list takes slot 2 and question_text slot 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.questionsCounter, 1);
        sViewsWithIds.put(R.id.options_list, 2);
        sViewsWithIds.put(R.id.error_view, 3);
        sViewsWithIds.put(R.id.question_text, 4);
    }

    public final androidx.appcompat.widget.AppCompatTextView questionsCounter;
    public final android.widget.TextView questionText;
    public final androidx.recyclerview.widget.RecyclerView optionsList;
    public final android.widget.TextView errorView;
    protected forms.models.QuestionUI.MultipleSelectionQuestion mQuestion;

    public FormQuestionMultipleSelectItemBinding(View root, DataBindingComponent bindingComponent) {
        // 5 slots: one past the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FormQuestionMultipleSelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.questionsCounter = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        // Slot 4 matches question_text's entry in sViewsWithIds; a wrong slot here would cast a
        // different view.
        this.questionText = (android.widget.TextView) bindings[4];
        this.optionsList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.errorView = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Empty here, so no view is written until setQuestion.
        invalidateAll();
    }

    public void setQuestion(forms.models.QuestionUI.MultipleSelectionQuestion question) {
        // The question's text (@{question.text}) above its answer.
        TextViewBindingAdapter.setText(questionText, question == null ? null : question.getText());
        // Stored after the text is set; getQuestion returns it, and nothing else in this class
        // reads it.
        this.mQuestion = question;
        requestRebind();
    }

    public forms.models.QuestionUI.MultipleSelectionQuestion getQuestion() {
        return mQuestion;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused; setQuestion is the only way to give the row a question.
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
        // Reports no pending work whether or not setQuestion ran.
        return false;
    }

    public static FormQuestionMultipleSelectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_question_multiple_select_item, root, attachToRoot);
    }

    public static FormQuestionMultipleSelectItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.form_question_multiple_select_item, null, false);
    }

    public static FormQuestionMultipleSelectItemBinding bind(View view) {
        // Returns the binding tagged on the view's root, or builds one for a view inflated from
        // form_question_multiple_select_item.
        return DataBindingUtil.bind(view);
    }
}
