/*
 * Binds one single-option question row. The constructor finds the counter, question text, input
 * layout, selected-text view and radio group by id. setQuestion shows the question's text and
 * keeps the question for getQuestion. The radio group and selected text are not filled here; they
 * are exposed as public fields, and the views hold the layout's content until setQuestion, since
 * invalidateAll and executeBindings are empty.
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
 * Binding for layout form_question_single_option_item: holds its views with ids and its variables.
 */
public class FormQuestionSingleOptionItemBinding extends ViewDataBinding {

    /**
     * Each id's slot in the mapBindings array; radio_group is 4 and question_text 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.questionsCounter, 1);
        sViewsWithIds.put(R.id.input_layout, 2);
        sViewsWithIds.put(R.id.selected_text, 3);
        sViewsWithIds.put(R.id.radio_group, 4);
        sViewsWithIds.put(R.id.question_text, 5);
    }

    public final androidx.appcompat.widget.AppCompatTextView questionsCounter;
    public final android.widget.TextView questionText;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final com.google.android.material.textview.MaterialTextView selectedText;
    public final android.widget.RadioGroup radioGroup;
    protected forms.models.QuestionUI.SingleOptionQuestion mQuestion;

    public FormQuestionSingleOptionItemBinding(View root, DataBindingComponent bindingComponent) {
        // 6 slots: slot 0 plus ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FormQuestionSingleOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.questionsCounter = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.questionText = (android.widget.TextView) bindings[5];
        this.inputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.selectedText = (com.google.android.material.textview.MaterialTextView) bindings[3];
        // Cast from slot 4, the slot given to radio_group in sViewsWithIds.
        this.radioGroup = (android.widget.RadioGroup) bindings[4];
        setRootTag(root);
        // Empty here, so nothing is marked for rebind and no view is written.
        invalidateAll();
    }

    public void setQuestion(forms.models.QuestionUI.SingleOptionQuestion question) {
        // The question's text (@{question.text}) above its answer.
        TextViewBindingAdapter.setText(questionText, question == null ? null : question.getText());
        // Set after the text, so getQuestion returns the question now shown.
        this.mQuestion = question;
        requestRebind();
    }

    public forms.models.QuestionUI.SingleOptionQuestion getQuestion() {
        return mQuestion;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id; give the question through setQuestion.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this has nothing to react to.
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
        // Reports no pending work, even after setQuestion.
        return false;
    }

    public static FormQuestionSingleOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_question_single_option_item, root, attachToRoot);
    }

    public static FormQuestionSingleOptionItemBinding inflate(LayoutInflater inflater) {
        // No parent: the root gets no layout params from a container.
        return DataBindingUtil.inflate(inflater, R.layout.form_question_single_option_item, null, false);
    }

    public static FormQuestionSingleOptionItemBinding bind(View view) {
        // Returns the binding tagged on the view's root if present, otherwise builds one.
        return DataBindingUtil.bind(view);
    }
}
