/*
 * Binds one scale question row. The constructor finds twelve views by id, among them the slider,
 * its start and end labels, the value bubble and the from and to value texts. setQuestion shows
 * the question's text and the first option's label before storing the question, so a non-null
 * question needs at least one option. Only question_text and value_from are written in this class;
 * the slider and the other texts are exposed as public fields.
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
 * Binding for layout form_question_scale_option_item: holds its views with ids and its variables.
 */
public class FormQuestionScaleOptionItemBinding extends ViewDataBinding {

    /**
     * Slot for each of the twelve ids in the mapBindings array; slot 0 is not read here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.questionsCounter, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.hint_view, 4);
        sViewsWithIds.put(R.id.value_bubble, 5);
        sViewsWithIds.put(R.id.slider, 6);
        sViewsWithIds.put(R.id.start_label, 7);
        sViewsWithIds.put(R.id.end_label, 8);
        sViewsWithIds.put(R.id.value_from, 9);
        sViewsWithIds.put(R.id.value_to, 10);
        sViewsWithIds.put(R.id.error_text, 11);
        sViewsWithIds.put(R.id.question_text, 12);
    }

    public final androidx.appcompat.widget.AppCompatTextView questionsCounter;
    public final android.widget.TextView questionText;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView label;
    public final android.widget.TextView hintView;
    public final android.widget.TextView valueBubble;
    public final com.google.android.material.slider.Slider slider;
    public final android.widget.TextView startLabel;
    public final android.widget.TextView endLabel;
    public final android.widget.TextView valueFrom;
    public final android.widget.TextView valueTo;
    public final android.widget.TextView errorText;
    protected forms.models.QuestionUI.ScaleQuestion mQuestion;

    public FormQuestionScaleOptionItemBinding(View root, DataBindingComponent bindingComponent) {
        // 13 slots: one past the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FormQuestionScaleOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.questionsCounter = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        // question_text is the last id listed, so it takes slot 12 though it is declared second.
        this.questionText = (android.widget.TextView) bindings[12];
        this.container = (android.widget.LinearLayout) bindings[2];
        this.label = (android.widget.TextView) bindings[3];
        this.hintView = (android.widget.TextView) bindings[4];
        this.valueBubble = (android.widget.TextView) bindings[5];
        this.slider = (com.google.android.material.slider.Slider) bindings[6];
        this.startLabel = (android.widget.TextView) bindings[7];
        this.endLabel = (android.widget.TextView) bindings[8];
        this.valueFrom = (android.widget.TextView) bindings[9];
        this.valueTo = (android.widget.TextView) bindings[10];
        this.errorText = (android.widget.TextView) bindings[11];
        setRootTag(root);
        // Empty here; until setQuestion, every view shows what the layout gives it.
        invalidateAll();
    }

    public void setQuestion(forms.models.QuestionUI.ScaleQuestion question) {
        // The question's text (@{question.text}) above its answer.
        TextViewBindingAdapter.setText(questionText, question == null ? null : question.getText());
        // The scale's lower bound, the first option (the slider starts there), under the slider's start.
        TextViewBindingAdapter.setText(valueFrom, question == null ? null : question.getOptions().get(0).getLabel());
        // Precondition: a non-null question needs a first option, as its label is read before the
        // question is stored.
        this.mQuestion = question;
        requestRebind();
    }

    public forms.models.QuestionUI.ScaleQuestion getQuestion() {
        return mQuestion;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is refused; setQuestion is the way in.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so there is no field change to handle.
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
        // False for every call.
        return false;
    }

    public static FormQuestionScaleOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_question_scale_option_item, root, attachToRoot);
    }

    public static FormQuestionScaleOptionItemBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return DataBindingUtil.inflate(inflater, R.layout.form_question_scale_option_item, null, false);
    }

    public static FormQuestionScaleOptionItemBinding bind(View view) {
        // Returns the binding tagged on the view's root, or builds one.
        return DataBindingUtil.bind(view);
    }
}
