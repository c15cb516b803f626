/*
 * Binds the dining screen's layout. mapBindings walks the root once and returns an array holding
 * each view listed in sViewsWithIds at its slot, and the private constructor casts those slots
 * into typed fields. The same toolbar is reachable under two field names. setVm stores a view
 * model and setMenuResource drives the swipe refresh indicator from the menus load state. The
 * other binding hooks do nothing, so views change only through those setters or direct access.
 */
package diningbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout dining_fragment: holds its views with ids and its variables.
 */
public class DiningFragmentBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slots 1 to 6 are used here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dining_school_selector_textview1, 1);
        sViewsWithIds.put(R.id.dining_school_selector_textview2, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.create_sub_btn_imageview, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
    }

    public final android.widget.TextView diningSchoolSelectorTextview1;
    public final com.google.android.material.appbar.MaterialToolbar diningSchoolSelectorTextview2;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.ImageView createSubBtnImageview;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    /** The toolbar under the name the filter observer uses. */
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    protected app.dining.ui.DiningViewModel mVm;

    public DiningFragmentBinding(View root, DataBindingComponent bindingComponent) {
        // The 7 must exceed the largest slot in sViewsWithIds, which is 6, or there would be no
        // room for app_bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DiningFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.diningSchoolSelectorTextview1 = (android.widget.TextView) bindings[1];
        this.diningSchoolSelectorTextview2 = (com.google.android.material.appbar.MaterialToolbar) bindings[2];
        this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.createSubBtnImageview = (android.widget.ImageView) bindings[5];
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[6];
        // Both fields point at the one MaterialToolbar stored in slot 2.
        this.toolbar = this.diningSchoolSelectorTextview2;
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the view model and asks for a rebind; since executeBindings is empty, the rebind
     * changes no view.
     */
    public void setVm(app.dining.ui.DiningViewModel vm) {
        this.mVm = vm;
        requestRebind();
    }

    public app.dining.ui.DiningViewModel getVm() {
        return mVm;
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

    /**
     * DataBindingUtil inflates the layout and returns the binding registered for it; with
     * attachToRoot true the inflated view is added to root.
     */
    public static DiningFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dining_fragment, root, attachToRoot);
    }

    public static DiningFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dining_fragment, null, false);
    }

    public static DiningFragmentBinding bind(View view) {
        // Returns the binding already held by the view if there is one, else builds one; the view
        // must be the root of dining_fragment.
        return DataBindingUtil.bind(view);
    }
    /**
     * Last value passed to setMenuResource; no code in this class reads it back.
     */
    protected feature.flags.UiState<?> mMenuResource;

    /** The state of the menus load: the refresh indicator shows while it is loading. */
    public void setMenuResource(feature.flags.UiState<?> menuResource) {
        this.mMenuResource = menuResource;
        // Any state other than Loading, null included, stops the indicator: a Loading value turns
        // it on, and any later non-Loading value turns it off.
        swipeRefresh.setRefreshing(menuResource instanceof feature.flags.UiState.Loading);
    }

}
