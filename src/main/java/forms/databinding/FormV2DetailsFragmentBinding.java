/*
 * Holds the views of the form details screen: the toolbar, the question list, the privacy policy
 * text and the submit button, together with a FormV2DetailsViewModel. The public constructor finds
 * the four views by id and puts them into a five-slot array. The private constructor casts slots 1
 * to 4 into final fields. setViewModel only stores the view model and asks for a rebind; nothing
 * in this class writes a view from it. The static inflate and bind methods create the binding
 * through DataBindingUtil.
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
 * Binding for layout form_v2_details_fragment: holds its views with ids and its variables.
 */
public class FormV2DetailsFragmentBinding extends ViewDataBinding {

    /**
     * Each slot number must stay aligned with the cast in the private constructor. If one is off,
     * a view is cast to the wrong type, for example a RecyclerView to MaterialToolbar, and the
     * constructor throws ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.questions_list, 2);
        sViewsWithIds.put(R.id.privacy_policy_text, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
    }

    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final androidx.recyclerview.widget.RecyclerView questionsList;
    public final android.widget.TextView privacyPolicyText;
    public final com.google.android.material.button.MaterialButton submitButton;
    protected forms.ui.FormV2DetailsViewModel mViewModel;

    public FormV2DetailsFragmentBinding(View root, DataBindingComponent bindingComponent) {
        // The array has five slots, so that the four ids can use slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FormV2DetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (com.google.android.material.appbar.MaterialToolbar) bindings[1];
        this.questionsList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.privacyPolicyText = (android.widget.TextView) bindings[3];
        this.submitButton = (com.google.android.material.button.MaterialButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(forms.ui.FormV2DetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        // The view model is stored before the rebind is requested, so the next binding pass sees
        // the new value.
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

    public static FormV2DetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view.
        return DataBindingUtil.inflate(inflater, R.layout.form_v2_details_fragment, root, attachToRoot);
    }

    public static FormV2DetailsFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.form_v2_details_fragment, null, false);
    }

    public static FormV2DetailsFragmentBinding bind(View view) {
        // Returns the binding for a view that was already inflated from form_v2_details_fragment.
        return DataBindingUtil.bind(view);
    }
}
