/*
 * Holds the toolbar and news list of the news screen and a reference to its view model.
 * mapBindings finds the views through the id-to-slot table, and the private constructor casts
 * them. The binding pass writes nothing to the views, so the caller fills the toolbar and list
 * itself through the public fields. setViewModel only stores the model for getViewModel.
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
 * Binding for layout news_fragment: holds its views with ids and its variables.
 */
public class NewsFragmentBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.news_list, 2);
    }

    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final androidx.recyclerview.widget.RecyclerView newsList;
    protected app.news.ui.NewsViewModel mViewModel;

    public NewsFragmentBinding(View root, DataBindingComponent bindingComponent) {
        // 3 slots: the ids use slots 1 and 2, and no id claims slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private NewsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (com.google.android.material.appbar.MaterialToolbar) bindings[1];
        this.newsList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(app.news.ui.NewsViewModel viewModel) {
        this.mViewModel = viewModel;
        // Schedules a pass, but executeBindings writes nothing, so no view changes from this call.
        requestRebind();
    }

    public app.news.ui.NewsViewModel getViewModel() {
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
        // Always false: no value here waits to be written to a view.
        return false;
    }

    public static NewsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Both inflate overloads and bind go through DataBindingUtil rather than calling a
        // constructor directly.
        return DataBindingUtil.inflate(inflater, R.layout.news_fragment, root, attachToRoot);
    }

    public static NewsFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.news_fragment, null, false);
    }

    public static NewsFragmentBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
