/*
 * Binds a date and time question item. The constructor finds the counter, question text and the
 * date and time input layouts and fields once through mapBindings. Setting the question writes its
 * text into the view straight away and then stores it. executeBindings writes nothing, so the
 * counter and both inputs are filled by the code that holds the binding.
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
 * Binding for layout form_question_date_time_item: holds its views with ids and its variables.
 */
public class FormQuestionDateTimeItemBinding extends ViewDataBinding {

    /**
     * The ids map to slots 1 to 6. The date views take slots 2 and 3, the time views 4 and 5, and
     * question_text slot 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.questionsCounter, 1);
        sViewsWithIds.put(R.id.date_layout, 2);
        sViewsWithIds.put(R.id.date_input, 3);
        sViewsWithIds.put(R.id.time_layout, 4);
        sViewsWithIds.put(R.id.time_input, 5);
        sViewsWithIds.put(R.id.question_text, 6);
    }

    public final androidx.appcompat.widget.AppCompatTextView questionsCounter;
    public final android.widget.TextView questionText;
    public final com.google.android.material.textfield.TextInputLayout dateLayout;
    public final com.google.android.material.textfield.TextInputEditText dateInput;
    public final com.google.android.material.textfield.TextInputLayout timeLayout;
    public final com.google.android.material.textfield.TextInputEditText timeInput;
    protected forms.models.QuestionUI.DateTimeQuestion mQuestion;

    public FormQuestionDateTimeItemBinding(View root, DataBindingComponent bindingComponent) {
        // 7 is one more than the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FormQuestionDateTimeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.questionsCounter = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        // questionText reads slot 6 although it is declared second, so each field's slot must
        // match the table above, not the field order.
        this.questionText = (android.widget.TextView) bindings[6];
        this.dateLayout = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        // date_input and time_input must be TextInputEditText views, and the two layouts
        // TextInputLayout views, or construction throws.
        this.dateInput = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.timeLayout = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.timeInput = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void setQuestion(forms.models.QuestionUI.DateTimeQuestion question) {
        // The question's text (@{question.text}) above its answer.
        TextViewBindingAdapter.setText(questionText, question == null ? null : question.getText());
        this.mQuestion = question;
        // The requested pass writes nothing more; only the text set above shows the question.
        requestRebind();
    }

    public forms.models.QuestionUI.DateTimeQuestion getQuestion() {
        return mQuestion;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The question can be set only through setQuestion.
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

    public static FormQuestionDateTimeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil maps form_question_date_time_item to this class; attachToRoot decides
        // whether root gets the view.
        return DataBindingUtil.inflate(inflater, R.layout.form_question_date_time_item, root, attachToRoot);
    }

    public static FormQuestionDateTimeItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.form_question_date_time_item, null, false);
    }

    public static FormQuestionDateTimeItemBinding bind(View view) {
        // The view must be a form_question_date_time_item root.
        return DataBindingUtil.bind(view);
    }
}
