/*
 * Binds one contact button of the staff detail sheet to a string resource id. setTitleRes stores
 * the id, marks the binding dirty and requests a rebind. executeBindings then sets the button text
 * from that resource and clears the flag. Nothing is observed, so the text changes only through
 * setTitleRes or invalidateAll.
 */
package app.staff.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout staff_detail_button: holds its views with ids and its variables.
 */
public class StaffDetailButtonBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts true so the first pass after construction runs; hasPendingBindings reports it.
     */
    private boolean mDirty = true;

    static {
        sViewsWithIds.put(R.id.contact_button, 1);
    }

    public final com.google.android.material.button.MaterialButton contactButton;
    protected java.lang.Integer mTitleRes;

    public StaffDetailButtonBinding(View root, DataBindingComponent bindingComponent) {
        // Two slots: the MaterialButton with id contact_button lands in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private StaffDetailButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contactButton = (com.google.android.material.button.MaterialButton) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Integer rather than int, so null can mean no title id; see executeBindings.
     */
    public void setTitleRes(java.lang.Integer titleRes) {
        this.mTitleRes = titleRes;
        mDirty = true;
        requestRebind();
    }

    public java.lang.Integer getTitleRes() {
        return mTitleRes;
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
        // setText(int) resolves a string resource, so the id must name one or the lookup throws. A
        // null id leaves the button's current text in place: after setTitleRes(null), the text
        // from the previous id stays.
        mDirty = false;
        // The button's word is the string of its contact type (email, website, phone).
        if (mTitleRes != null) contactButton.setText(mTitleRes);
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

    public static StaffDetailButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.staff_detail_button, root, attachToRoot);
    }

    public static StaffDetailButtonBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.staff_detail_button, null, false);
    }

    public static StaffDetailButtonBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
