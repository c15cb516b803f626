/*
 * Binds calendar_day_item. mapBindings fills a two-slot array, with the root at index zero and
 * day_text at index one per sViewsWithIds, and the constructor keeps index one as dayText. setDay
 * and setViewModel store their argument and call requestRebind, but executeBindings is empty, so
 * neither value is written to a view here. The getters return what was last set, or null before
 * that. The static inflate and bind methods get instances through DataBindingUtil for this layout.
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
 * Binding for layout calendar_day_item: holds its views with ids and its variables.
 */
public class CalendarDayBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The count passed to mapBindings must exceed the highest index here: index one needs two
        // slots, so adding a view at index two would need three.
        sViewsWithIds.put(R.id.day_text, 1);
    }

    public final android.widget.TextView dayText;
    protected app.calendar.CalendarDay mDay;
    protected app.calendar.BaseCalendarViewModel mViewModel;

    public CalendarDayBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CalendarDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Cast without a check, so a day_text that is not a TextView fails here with
        // ClassCastException.
        this.dayText = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void setDay(app.calendar.CalendarDay day) {
        this.mDay = day;
        requestRebind();
    }

    public app.calendar.CalendarDay getDay() {
        return mDay;
    }

    public void setViewModel(app.calendar.BaseCalendarViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    public app.calendar.BaseCalendarViewModel getViewModel() {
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
        return false;
    }

    public static CalendarDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.calendar_day_item, root, attachToRoot);
    }

    public static CalendarDayBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.calendar_day_item, null, false);
    }

    public static CalendarDayBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
