/*
 * Keeps the three text views of a forms list row and fills them from the row's form. Each setter
 * stores a variable, marks the binding dirty and asks the data binding library for a rebind, which
 * later calls executeBindings. That call clears the flag, sets the texts and attaches a click
 * listener. The listener reads the form and view model back through this binding as a
 * FormFragment.
 */
package app.forms.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout forms_v2_list_item: holds its views with ids and its variables.
 */
public class FormsV2ListItemBinding extends ViewDataBinding implements app.forms.fragment.FormFragment {

    /**
     * Puts the title, status and close date views in slots 1 to 3 of the four-slot array that
     * mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * True until the first bind and again after every setter; hasPendingBindings reports it.
     */
    private boolean mDirty = true;

    static {
        sViewsWithIds.put(R.id.form_title, 1);
        sViewsWithIds.put(R.id.form_status, 2);
        sViewsWithIds.put(R.id.form_close_date, 3);
    }

    public final android.widget.TextView formTitle;
    public final android.widget.TextView formStatus;
    public final android.widget.TextView formCloseDate;

    protected app.form.FormUI mFormV2;
    protected app.forms.ui.FormsV2ListViewModel mViewModel;

    public FormsV2ListItemBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree once and finds the three views by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FormsV2ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.formTitle = (android.widget.TextView) bindings[1];
        this.formStatus = (android.widget.TextView) bindings[2];
        this.formCloseDate = (android.widget.TextView) bindings[3];
        // Tags the root, so bind and getBinding on this view find this binding rather than making
        // a new one.
        setRootTag(root);
        // Schedules the first bind, so the row gets its texts without an explicit setter call.
        invalidateAll();
    }

    public void setFormV2(app.form.FormUI formV2) {
        this.mFormV2 = formV2;
        mDirty = true;
        requestRebind();
    }

    public app.form.FormUI getFormV2() {
        return mFormV2;
    }

    @Override
    public app.form.FormUI getFormUI() {
        return mFormV2;
    }

    public void setViewModel(app.forms.ui.FormsV2ListViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        requestRebind();
    }

    public app.forms.ui.FormsV2ListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: variables are set only through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        app.form.FormUI form = mFormV2;
        // A null form passes null to each text view.
        formTitle.setText(form != null ? form.getTitle() : null);
        formStatus.setText(form != null ? form.getStatus() : null);
        formCloseDate.setText(form != null ? form.getCloseDate() : null);
        // A new listener is made on each bind. It holds the binding, not the form, so it sees
        // whichever form is set when the row is tapped.
        getRoot().setOnClickListener(new app.forms.FormClickListener(this));
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    public static FormsV2ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.forms_v2_list_item, root, attachToRoot);
    }

    public static FormsV2ListItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.forms_v2_list_item, null, false);
    }

    public static FormsV2ListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
