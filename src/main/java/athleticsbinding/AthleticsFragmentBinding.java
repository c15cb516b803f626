/*
 * Binding for the athletics screen. mapBindings fills a slot array from the ids in sViewsWithIds,
 * and the constructor copies six views into typed fields and wraps the included day picker in its
 * own AthleticsDayPickerBinding. setVm stores the AthleticsViewModel and asks for a rebind, but
 * executeBindings and invalidateAll are empty, so no view is updated from the view model here.
 * getList and getEmptyStateView return the list and the empty-state text under generic names.
 */
package athleticsbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout athletics_fragment: holds its views with ids and its variables.
 */
public class AthleticsFragmentBinding extends ViewDataBinding {

    /**
     * Slot numbers 1 to 7 are the indexes the constructor reads back from the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.transparent_toolbar, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.rv_athletics, 4);
        sViewsWithIds.put(R.id.athletics_no_events_textview, 5);
        sViewsWithIds.put(R.id.day_picker_layout, 6);
        sViewsWithIds.put(R.id.sports_filter, 7);
    }

    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.google.android.material.appbar.MaterialToolbar transparentToolbar;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final androidx.recyclerview.widget.RecyclerView rvAthletics;
    public final android.widget.TextView athleticsNoEventsTextview;
    public final athleticsbinding.AthleticsDayPickerBinding dayPickerLayout;
    public final android.widget.TextView sportsFilter;
    protected app.ui.athletics.AthleticsViewModel mVm;

    public AthleticsFragmentBinding(View root, DataBindingComponent bindingComponent) {
        // Eight slots cover indexes 0 to 7, so sports_filter at slot 7 still fits; a new id in
        // sViewsWithIds needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private AthleticsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, so onFieldChange has nothing to watch.
        super(bindingComponent, root, 0);
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.transparentToolbar = (com.google.android.material.appbar.MaterialToolbar) bindings[2];
        this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3];
        this.rvAthletics = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.athleticsNoEventsTextview = (android.widget.TextView) bindings[5];
        this.sportsFilter = (android.widget.TextView) bindings[7];
        // The day picker is an included layout, so its root is wrapped in its own binding rather
        // than kept as a plain view; its ctBtn is reached through dayPickerLayout.
        this.dayPickerLayout = DataBindingUtil.bind((View) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The only way to set the view model: setVariable rejects every id, so generic variable
     * setting never reaches mVm.
     */
    public void setVm(app.ui.athletics.AthleticsViewModel vm) {
        this.mVm = vm;
        // requestRebind schedules executeBindings, which is empty, so this call changes no view.
        requestRebind();
    }

    public app.ui.athletics.AthleticsViewModel getVm() {
        return mVm;
    }

    /**
     * Returns false for every id, including the one for vm; only setVm stores it.
     */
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
     * DataBindingUtil finds the binding class registered for this layout id and returns it typed
     * as this class.
     */
    public static AthleticsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.athletics_fragment, root, attachToRoot);
    }

    public static AthleticsFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.athletics_fragment, null, false);
    }

    public static AthleticsFragmentBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
    /** The list and empty-state names the shared observers use. */
    public androidx.recyclerview.widget.RecyclerView getList() {
        // Returns the same RecyclerView as the rvAthletics field.
        return rvAthletics;
    }

    public android.widget.TextView getEmptyStateView() {
        // Returns the same view as athleticsNoEventsTextview, the text shown when there are no
        // events.
        return athleticsNoEventsTextview;
    }

}
