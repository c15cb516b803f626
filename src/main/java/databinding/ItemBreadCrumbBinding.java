/*
 * Gives typed access to a breadcrumb row's title text and its single divider view, and holds two
 * variables: a BreadCrumb and a separator string. Each setter stores its value and requests a
 * rebind. executeBindings is empty, though, so neither value is written to the title or the
 * divider by this class, and the views are reached through tvTitle and vDividerSingle.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout item_bread_crumb: holds its views with ids and its variables.
 */
public class ItemBreadCrumbBinding extends ViewDataBinding {

    /**
     * The title takes slot 1 and the divider takes slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.v_divider_single, 2);
    }

    public final android.widget.TextView tvTitle;
    public final android.view.View vDividerSingle;
    protected app.breadcrumb.ui.BreadCrumb mBreadcrumb;
    protected java.lang.String mSep;

    public ItemBreadCrumbBinding(View root, DataBindingComponent bindingComponent) {
        // The size of 3 covers index 2, the divider's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemBreadCrumbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which fits onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.tvTitle = (android.widget.TextView) bindings[1];
        // Typed as View, so any view class can serve as the divider.
        this.vDividerSingle = (android.view.View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setBreadcrumb(app.breadcrumb.ui.BreadCrumb breadcrumb) {
        this.mBreadcrumb = breadcrumb;
        // Marks nothing dirty, and the rebind it asks for runs the empty executeBindings.
        requestRebind();
    }

    public app.breadcrumb.ui.BreadCrumb getBreadcrumb() {
        return mBreadcrumb;
    }

    public void setSep(java.lang.String sep) {
        this.mSep = sep;
        // Same as setBreadcrumb: the separator is stored, and no text in the row changes.
        requestRebind();
    }

    public java.lang.String getSep() {
        return mSep;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so both values are set only through their setters.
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
        // Reports nothing pending, even right after a setter.
        return false;
    }

    public static ItemBreadCrumbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_bread_crumb, root, attachToRoot);
    }

    public static ItemBreadCrumbBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_bread_crumb, null, false);
    }

    public static ItemBreadCrumbBinding bind(View view) {
        // The view must be the root of an item_bread_crumb layout.
        return DataBindingUtil.bind(view);
    }
}
