/*
 * Gives code typed access to the days list inside one calendar month item, and holds a calendar
 * view model. The public constructor asks mapBindings to fill a two-slot array from the id table,
 * and the private constructor takes the RecyclerView from slot 1. setViewModel stores the model
 * and requests a rebind, but executeBindings writes nothing, so the model never reaches a view
 * through this class. The daysList field is the only way this class offers to reach the list.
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
 * Binding for layout calendar_month_item: holds its views with ids and its variables.
 */
public class CalendarMonthItemBinding extends ViewDataBinding {

    /**
     * Maps each view id that needs a field to its slot in the array that mapBindings fills; slot 0
     * is not read by this class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.days_list, 1);
    }

    public final androidx.recyclerview.widget.RecyclerView daysList;
    protected app.calendar.BaseCalendarViewModel mViewModel;

    public CalendarMonthItemBinding(View root, DataBindingComponent bindingComponent) {
        // The size of 2 must exceed the highest slot in the table, which is 1, or days_list would
        // have no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CalendarMonthItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument of 0 means no observable fields are watched, which fits onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        // The cast throws ClassCastException if the view under days_list is not a RecyclerView.
        this.daysList = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        setRootTag(root);
        // invalidateAll is overridden to do nothing here, so construction leaves no bind pending.
        invalidateAll();
    }

    public void setViewModel(app.calendar.BaseCalendarViewModel viewModel) {
        this.mViewModel = viewModel;
        // The rebind it asks for runs the empty executeBindings, so no view changes.
        requestRebind();
    }

    public app.calendar.BaseCalendarViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false rejects every variable id, so the model can only be set through
        // setViewModel.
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
        // Reports nothing pending, even right after setViewModel.
        return false;
    }

    public static CalendarMonthItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is also added to root.
        return DataBindingUtil.inflate(inflater, R.layout.calendar_month_item, root, attachToRoot);
    }

    public static CalendarMonthItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.calendar_month_item, null, false);
    }

    public static CalendarMonthItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
