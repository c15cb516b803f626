/*
 * Holds the combined feed screen's toolbar and list, found once by mapBindings through the id
 * table. Setting the view model stores it and requests a rebind. executeBindings writes nothing,
 * though, so the holder of the binding fills the views itself. getFeedList and getFeedContent
 * return the same RecyclerView as the recyclerView field, so an adapter set through any of the
 * three names is on the one list.
 */
package feedbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout combined_feed_fragment: holds its views with ids and its variables.
 */
public class CombinedFeedFragmentBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; the constructor reads
     * slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    protected app.home.combined.CombinedFeedViewModel mViewModel;

    public CombinedFeedFragmentBinding(View root, DataBindingComponent bindingComponent) {
        // 3 is the array size, one more than the highest slot in sViewsWithIds. An id put at slot
        // 3 would need 4 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CombinedFeedFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's type in the layout, or construction throws a
        // ClassCastException.
        this.toolbar = (com.google.android.material.appbar.MaterialToolbar) bindings[1];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        // Tags the root with this binding so that DataBindingUtil can find it again for the same
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(app.home.combined.CombinedFeedViewModel viewModel) {
        this.mViewModel = viewModel;
        // The requested pass runs executeBindings, which writes nothing here.
        requestRebind();
    }

    public app.home.combined.CombinedFeedViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id; setViewModel is the only way in.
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

    public static CombinedFeedFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class for this layout id. When attachToRoot is true,
        // root receives the inflated view.
        return DataBindingUtil.inflate(inflater, R.layout.combined_feed_fragment, root, attachToRoot);
    }

    public static CombinedFeedFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.combined_feed_fragment, null, false);
    }

    public static CombinedFeedFragmentBinding bind(View view) {
        // The view must be the root of a combined_feed_fragment layout.
        return DataBindingUtil.bind(view);
    }
    /** The feed list under the name the shared observers use. */
    public androidx.recyclerview.widget.RecyclerView getFeedList() {
        // The same object as the recyclerView field.
        return recyclerView;
    }

    /** The feed content shown once items arrive. */
    public androidx.recyclerview.widget.RecyclerView getFeedContent() {
        return recyclerView;
    }

}
