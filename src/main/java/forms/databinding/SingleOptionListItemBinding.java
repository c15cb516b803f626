/*
 * Holds one radio button row of a single choice question and keeps its AnswerOption. The id map is
 * empty, so the constructors build a one-slot array and take the radio button from slot 0.
 * setOption only stores the option and asks for a rebind; nothing in this class writes the
 * option's label or selection to the button. The static inflate and bind methods go through
 * DataBindingUtil for layout single_option_list_item.
 */
package forms.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout single_option_list_item: holds its views with ids and its variables.
 */
public class SingleOptionListItemBinding extends ViewDataBinding {

    /**
     * Left empty because no view of this layout is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    public final com.google.android.material.radiobutton.MaterialRadioButton optionButton;
    protected forms.models.AnswerOption mOption;

    public SingleOptionListItemBinding(View root, DataBindingComponent bindingComponent) {
        // The array has one slot, and the constructor reads it as optionButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private SingleOptionListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the only slot, so a layout whose view there is not a MaterialRadioButton fails
        // this cast.
        this.optionButton = (com.google.android.material.radiobutton.MaterialRadioButton) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public void setOption(forms.models.AnswerOption option) {
        this.mOption = option;
        // The option is stored before the rebind is requested, so getOption returns it at once.
        requestRebind();
    }

    public forms.models.AnswerOption getOption() {
        return mOption;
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

    public static SingleOptionListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates single_option_list_item; with attachToRoot false, root only supplies layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.single_option_list_item, root, attachToRoot);
    }

    public static SingleOptionListItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.single_option_list_item, null, false);
    }

    public static SingleOptionListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
