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
    private boolean mDirty = true;

    static {
        sViewsWithIds.put(R.id.dining_date, 1);
        sViewsWithIds.put(R.id.dining_breakfast, 2);
        sViewsWithIds.put(R.id.dining_lunch, 3);
        sViewsWithIds.put(R.id.dining_dinner, 4);
    }

    public final android.widget.TextView diningDate;
    public final android.widget.TextView diningBreakfast;
    public final android.widget.TextView diningLunch;
    public final android.widget.TextView diningDinner;

    protected app.menu.Menu mMenu;
    protected app.dining.ui.DiningViewModel mViewModel;
    protected java.lang.Integer mTitleAppearance;
    protected java.lang.Integer mBodyAppearance;

    public DiningListItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DiningListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.diningDate = (android.widget.TextView) bindings[1];
        this.diningBreakfast = (android.widget.TextView) bindings[2];
        this.diningLunch = (android.widget.TextView) bindings[3];
        this.diningDinner = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void setMenu(app.menu.Menu menu) {
        this.mMenu = menu;
        mDirty = true;
        requestRebind();
    }

    public app.menu.Menu getMenu() {
        return mMenu;
    }

    public void setViewModel(app.dining.ui.DiningViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        requestRebind();
    }

    public app.dining.ui.DiningViewModel getViewModel() {
        return mViewModel;
    }

    public void setTitleAppearance(java.lang.Integer titleAppearance) {
        this.mTitleAppearance = titleAppearance;
        mDirty = true;
        requestRebind();
    }

    public java.lang.Integer getTitleAppearance() {
        return mTitleAppearance;
    }

    public void setBodyAppearance(java.lang.Integer bodyAppearance) {
        this.mBodyAppearance = bodyAppearance;
        mDirty = true;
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
        mDirty = false;
        app.menu.Menu menu = mMenu;
        diningDate.setText(menu != null ? menu.getDate() : null);
        diningBreakfast.setText(menu != null ? menu.getBreakfast() : null);
        diningLunch.setText(menu != null ? menu.getLunch() : null);
        diningDinner.setText(menu != null ? menu.getDinner() : null);
        if (mTitleAppearance != null) diningDate.setTextAppearance(mTitleAppearance);
        if (mBodyAppearance != null) {
            diningBreakfast.setTextAppearance(mBodyAppearance);
            diningLunch.setTextAppearance(mBodyAppearance);
            diningDinner.setTextAppearance(mBodyAppearance);
        }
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
