package com.branelor.clevelansc.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout forms_v2_list_fragment: holds its views with ids and its variables.
 */
public class FormsV2ListFragmentBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.forms_toolbar, 1);
        sViewsWithIds.put(R.id.forms_recycler_view, 2);
    }

    public final com.google.android.material.appbar.MaterialToolbar formsToolbar;
    public final androidx.recyclerview.widget.RecyclerView formsRecyclerView;
    protected app.forms.ui.FormsV2ListViewModel mViewModel;

    public FormsV2ListFragmentBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FormsV2ListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.formsToolbar = (com.google.android.material.appbar.MaterialToolbar) bindings[1];
        this.formsRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(app.forms.ui.FormsV2ListViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    public app.forms.ui.FormsV2ListViewModel getViewModel() {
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

    public static FormsV2ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.forms_v2_list_fragment, root, attachToRoot);
    }

    public static FormsV2ListFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.forms_v2_list_fragment, null, false);
    }

    public static FormsV2ListFragmentBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
