/*
 * Holds the home screen's views: the refresh layout, tabs, banner, events list, payments container
 * and combined feed list. mapBindings finds them once through the id table. The view model and
 * resource setters store their value and request a rebind. executeBindings writes nothing, so the
 * fragment fills the views from these fields. tabLayoutEvents is a second name for tabLayout, not
 * a view of its own.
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
 * Binding for layout home_fragment: holds its views with ids and its variables.
 */
public class HomeFragmentBinding extends ViewDataBinding {

    /**
     * Slot 5 has no id here. The used slots are 1 to 4, 6 and 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.iv_home_banner, 3);
        sViewsWithIds.put(R.id.rv_combined_feed_events, 4);
        sViewsWithIds.put(R.id.payments_container, 6);
        sViewsWithIds.put(R.id.rv_combined_feed, 7);
    }

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.widget.ImageView ivHomeBanner;
    public final androidx.recyclerview.widget.RecyclerView rvCombinedFeedEvents;
    public final com.google.android.material.tabs.TabLayout tabLayoutEvents;
    public final android.view.View paymentsContainer;
    public final androidx.recyclerview.widget.RecyclerView rvCombinedFeed;
    /** The last home feed result shown; the observer hands it over before filling the lists. */
    protected Object mResource;
    protected app.scroll.HomeViewModel mViewModel;

    public HomeFragmentBinding(View root, DataBindingComponent bindingComponent) {
        // 8 is one more than the highest slot, 7, so slot 7 fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's type in home_fragment, or construction throws a
        // ClassCastException.
        this.swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[2];
        this.ivHomeBanner = (android.widget.ImageView) bindings[3];
        this.rvCombinedFeedEvents = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        // The events strip's indicator dots are the tab layout the fragment selects on snap.
        this.tabLayoutEvents = this.tabLayout;
        // Typed as a plain View, so any view kind under payments_container fits.
        this.paymentsContainer = (android.view.View) bindings[6];
        this.rvCombinedFeed = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(app.scroll.HomeViewModel viewModel) {
        this.mViewModel = viewModel;
        // The pass this requests writes no views, because executeBindings is empty.
        requestRebind();
    }

    public void setResource(Object resource) {
        this.mResource = resource;
        // Any object is accepted with no type check; readers cast it themselves.
        requestRebind();
    }

    public app.scroll.HomeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables go in only through setViewModel and setResource, never by id.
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

    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil chooses the binding class for home_fragment; attachToRoot decides
        // whether root gets the view.
        return DataBindingUtil.inflate(inflater, R.layout.home_fragment, root, attachToRoot);
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.home_fragment, null, false);
    }

    public static HomeFragmentBinding bind(View view) {
        // The view must be a home_fragment root.
        return DataBindingUtil.bind(view);
    }
}
