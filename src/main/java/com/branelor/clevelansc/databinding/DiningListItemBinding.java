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
 * Binding for layout dining_list_item: holds its views with ids and its variables.
 */
public class DiningListItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    protected app.menu.Menu mMenu;
    protected app.dining.ui.DiningViewModel mViewModel;
    protected java.lang.Integer mTitleAppearance;
    protected java.lang.Integer mBodyAppearance;

    public DiningListItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private DiningListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public void setMenu(app.menu.Menu menu) {
        this.mMenu = menu;
        requestRebind();
    }

    public app.menu.Menu getMenu() {
        return mMenu;
    }

    public void setViewModel(app.dining.ui.DiningViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    public app.dining.ui.DiningViewModel getViewModel() {
        return mViewModel;
    }

    public void setTitleAppearance(java.lang.Integer titleAppearance) {
        this.mTitleAppearance = titleAppearance;
        requestRebind();
    }

    public java.lang.Integer getTitleAppearance() {
        return mTitleAppearance;
    }

    public void setBodyAppearance(java.lang.Integer bodyAppearance) {
        this.mBodyAppearance = bodyAppearance;
        requestRebind();
    }

    public java.lang.Integer getBodyAppearance() {
        return mBodyAppearance;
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

    public static DiningListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dining_list_item, root, attachToRoot);
    }

    public static DiningListItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dining_list_item, null, false);
    }

    public static DiningListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
