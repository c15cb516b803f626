/*
 * Binds the events screen's layout. mapBindings walks the root once and places each view listed in
 * sViewsWithIds at its slot, and the private constructor casts the slots into typed fields. The
 * filter row's slot is bound again with DataBindingUtil to give a nested
 * EventsFilterLayoutBinding, so its button is reached through filterLayout. setVm stores the view
 * model, hands it to the calendar view and requests a rebind; the other hooks are empty. Three
 * getters expose the list, the root and the toolbar under other names.
 */
package eventsbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout events_fragment: holds its views with ids and its variables.
 */
public class EventsFragmentBinding extends ViewDataBinding {

    /**
     * Seven ids take slots 1 to 7, so the array handed to the constructor needs size 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.rv_events_list, 4);
        sViewsWithIds.put(R.id.events_no_events_textview, 5);
        sViewsWithIds.put(R.id.filter_layout, 6);
        sViewsWithIds.put(R.id.calendar_view, 7);
    }

    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final androidx.recyclerview.widget.RecyclerView rvEventsList;
    public final android.widget.TextView eventsNoEventsTextview;
    public final eventsbinding.EventsFilterLayoutBinding filterLayout;
    public final com.branelor.calendar.ui.CalendarView calendarView;
    protected app.events.EventsViewModel mVm;

    public EventsFragmentBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private EventsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.toolbar = (com.google.android.material.appbar.MaterialToolbar) bindings[2];
        this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3];
        this.rvEventsList = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.eventsNoEventsTextview = (android.widget.TextView) bindings[5];
        this.calendarView = (com.branelor.calendar.ui.CalendarView) bindings[7];
        // bind returns the binding the included view already holds, or builds one, so that view
        // must be the root of events_filter_layout.
        this.filterLayout = DataBindingUtil.bind((View) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A null vm is stored and still triggers a rebind but is not passed to the calendar, which
     * keeps any view model it had before.
     */
    public void setVm(app.events.EventsViewModel vm) {
        this.mVm = vm;
        // The layout binds the calendar to the screen's view model (app:viewModel="@{vm}").
        if (vm != null) calendarView.setViewModel(vm);
        // executeBindings is empty, so this request changes no view; only the calendar call above
        // has an effect.
        requestRebind();
    }

    public app.events.EventsViewModel getVm() {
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

    public static EventsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.events_fragment, root, attachToRoot);
    }

    public static EventsFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.events_fragment, null, false);
    }

    public static EventsFragmentBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
    /** The list name the shared observers use. */
    public androidx.recyclerview.widget.RecyclerView getList() {
        // Same instance as rvEventsList.
        return rvEventsList;
    }

    /** The screen's root, where the calendar change is animated. */
    public android.view.ViewGroup getEventsContainer() {
        // The cast needs the layout's root to be a ViewGroup; any other root type throws
        // ClassCastException here.
        return (android.view.ViewGroup) getRoot();
    }

    /** The toolbar holding the filter and calendar actions. */
    public com.google.android.material.appbar.MaterialToolbar getMenuBar() {
        return toolbar;
    }

}
