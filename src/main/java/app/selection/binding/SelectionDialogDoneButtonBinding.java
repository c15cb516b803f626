/*
 * Binds the selection dialog's done button. The button is found through the data binding id table,
 * and setting the view model wires its click to onDoneClicked. Nothing is bound from layout
 * expressions, so the view model matters only for that click.
 */
package app.selection.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout selection_dialog_done_button: holds its views with ids and its variables.
 */
public class SelectionDialogDoneButtonBinding extends ViewDataBinding {

    /**
     * Maps the button's id to slot 1 of the array mapBindings fills. The slot count of 2 passed
     * below must stay above every index in this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.done_button, 1);
    }

    public final com.google.android.material.button.MaterialButton doneButton;
    protected app.selection.ui.SelectionViewModel mViewModel;

    public SelectionDialogDoneButtonBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SelectionDialogDoneButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.doneButton = (com.google.android.material.button.MaterialButton) bindings[1];
        // Tagging the root lets DataBindingUtil.bind and getBinding return this same binding for
        // the view later.
        setRootTag(root);
        // Calls the empty override below, so construction schedules no work.
        invalidateAll();
    }

    public void setViewModel(app.selection.ui.SelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        // Each call replaces the previous listener. The lambda reads mViewModel when clicked, so
        // the latest view model set gets the click.
        doneButton.setOnClickListener(v -> mViewModel.onDoneClicked());
        requestRebind();
    }

    public app.selection.ui.SelectionViewModel getViewModel() {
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

    /**
     * DataBindingUtil picks the binding class for the layout through the app's binding mapper, and
     * the result is cast to this type.
     */
    public static SelectionDialogDoneButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_done_button, root, attachToRoot);
    }

    public static SelectionDialogDoneButtonBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_done_button, null, false);
    }

    /**
     * Returns the binding already tagged on the view if there is one, so repeat calls give the
     * same instance.
     */
    public static SelectionDialogDoneButtonBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
