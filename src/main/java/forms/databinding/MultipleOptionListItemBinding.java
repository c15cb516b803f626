/*
 * Holds one check box row of a multiple choice question and shows an AnswerOption on it.
 * setAnswerOptionUI writes the option's label and checked state straight to choiceTextView, then
 * stores the option. setViewModel only stores the FormV2DetailsViewModel. Both setters request a
 * rebind after storing their value. The constructors find the single id and put it into a two-slot
 * array, and take the check box from slot 1.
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
 * Binding for layout multiple_option_list_item: holds its views with ids and its variables.
 */
public class MultipleOptionListItemBinding extends ViewDataBinding {

    /**
     * Only choice_text_view is looked up, and it goes to slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.choice_text_view, 1);
    }

    public final android.widget.CheckBox choiceTextView;
    protected forms.models.AnswerOption mAnswerOptionUI;
    protected forms.ui.FormV2DetailsViewModel mViewModel;

    public MultipleOptionListItemBinding(View root, DataBindingComponent bindingComponent) {
        // The array has two slots: slot 1 holds the check box and slot 0 is not read by any field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MultipleOptionListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.choiceTextView = (android.widget.CheckBox) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void setAnswerOptionUI(forms.models.AnswerOption answerOptionUI) {
        // The option's label (@{answerOptionUI.label}).
        TextViewBindingAdapter.setText(choiceTextView, answerOptionUI == null ? null : answerOptionUI.getLabel());
        // Ticked when picked (@{answerOptionUI.isSelected}); a tap ticks or unticks the box as the option flips.
        choiceTextView.setChecked(answerOptionUI != null && answerOptionUI.isSelected());
        // An option with isSelected true checks the box, while a null option or false unchecks it.
        // Binding a new option to a reused row therefore always overwrites the old tick and label.
        this.mAnswerOptionUI = answerOptionUI;
        requestRebind();
    }

    public forms.models.AnswerOption getAnswerOptionUI() {
        return mAnswerOptionUI;
    }

    public void setViewModel(forms.ui.FormV2DetailsViewModel viewModel) {
        // This only stores the value; nothing in this class reads mViewModel to write a view.
        this.mViewModel = viewModel;
        requestRebind();
    }

    public forms.ui.FormV2DetailsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    public static MultipleOptionListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates multiple_option_list_item under root; with attachToRoot false, root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.multiple_option_list_item, root, attachToRoot);
    }

    public static MultipleOptionListItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.multiple_option_list_item, null, false);
    }

    public static MultipleOptionListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
