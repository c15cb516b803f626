/*
 * Binds one email question row of a form. The constructor finds the row's views by id and hooks a
 * text watcher on the answer field. setQuestion shows the question's text and answer, then stores
 * the question that the watcher writes edits into. All view writes happen inside setQuestion;
 * executeBindings and invalidateAll are empty, so the views keep the layout's own text until
 * setQuestion is called.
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
 * Binding for layout form_question_email_item: holds its views with ids and its variables.
 */
public class FormQuestionEmailItemBinding extends ViewDataBinding {

    /**
     * Gives each view id its slot in the array mapBindings fills; slot 0 is not read here, so the
     * four ids take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.questionsCounter, 1);
        sViewsWithIds.put(R.id.input_layout, 2);
        sViewsWithIds.put(R.id.et_answer_response, 3);
        sViewsWithIds.put(R.id.question_text, 4);
    }

    public final androidx.appcompat.widget.AppCompatTextView questionsCounter;
    public final android.widget.TextView questionText;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final com.google.android.material.textfield.TextInputEditText etAnswerResponse;
    protected forms.models.QuestionUI.EmailQuestion mQuestion;

    public FormQuestionEmailItemBinding(View root, DataBindingComponent bindingComponent) {
        // The count 5 must be higher than every slot in sViewsWithIds; here the highest is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FormQuestionEmailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.questionsCounter = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.questionText = (android.widget.TextView) bindings[4];
        this.inputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.etAnswerResponse = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        setRootTag(root);
        // The answer field is bound both ways (@={question.answer}): what is typed is the question's
        // answer. Added before the adapter's own watcher, which reads the answer back.
        TextViewBindingAdapter.setTextWatcher(etAnswerResponse, null, null, null, () -> {
            // Fires after every change to the field, including those setQuestion makes; while
            // mQuestion is null the change is not copied anywhere.
            if (mQuestion != null) mQuestion.setAnswer(TextViewBindingAdapter.getTextString(etAnswerResponse));
        });
        invalidateAll();
    }

    public void setQuestion(forms.models.QuestionUI.EmailQuestion question) {
        // The question's text (@{question.text}) above its answer.
        TextViewBindingAdapter.setText(questionText, question == null ? null : question.getText());
        // Without this, filling the field below would fire the watcher with the previous question
        // still set, so a row reused for another question would write the new answer into the old
        // question.
        this.mQuestion = null;
        TextViewBindingAdapter.setText(etAnswerResponse, question == null ? "" : question.getAnswer());
        this.mQuestion = question;
        requestRebind();
    }

    public forms.models.QuestionUI.EmailQuestion getQuestion() {
        return mQuestion;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id, so the question can only be set through setQuestion.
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
        return false;
    }

    public static FormQuestionEmailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_question_email_item, root, attachToRoot);
    }

    public static FormQuestionEmailItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.form_question_email_item, null, false);
    }

    public static FormQuestionEmailItemBinding bind(View view) {
        // Returns the binding already tagged on the view's root if there is one, otherwise builds
        // one for a view inflated from form_question_email_item.
        return DataBindingUtil.bind(view);
    }
}
