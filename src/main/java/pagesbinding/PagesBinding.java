/*
 * Data binding for the pages_fragment layout that exposes its tab layout and web view and holds a
 * PagesViewModel. The public constructor maps the inflated view tree into an array using the id
 * table, and the private one casts slots 1 and 2 into the view fields. Setting the view model only
 * stores it and asks for a rebind. Because executeBindings is empty, no view is ever updated from
 * the model.
 */
package pagesbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout pages_fragment: holds its views with ids and its variables.
 */
public class PagesBinding extends ViewDataBinding {

    /**
     * Maps each layout view id to the slot in the bindings array that the private constructor
     * reads it from.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.web_view, 2);
    }

    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.webkit.WebView webView;
    protected pages.ui.PagesViewModel mViewModel;

    public PagesBinding(View root, DataBindingComponent bindingComponent) {
        // 3 is the array size needed for the highest slot, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local observable fields means nothing in this binding is watched for changes.
        super(bindingComponent, root, 0);
        this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[1];
        this.webView = (android.webkit.WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(pages.ui.PagesViewModel viewModel) {
        this.mViewModel = viewModel;
        // requestRebind leads to executeBindings, which is empty, so the model is only kept for
        // getViewModel.
        requestRebind();
    }

    public pages.ui.PagesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so any variable set through this generic path is reported as
        // unknown.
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

    public static PagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating through DataBindingUtil gives a binding tied to the layout's root view.
        return DataBindingUtil.inflate(inflater, R.layout.pages_fragment, root, attachToRoot);
    }

    public static PagesBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pages_fragment, null, false);
    }

    public static PagesBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
