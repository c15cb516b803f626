/*
 * Binds the events filter layout, whose only tracked view is the calendar button. mapBindings
 * walks the root once and places each listed view at its slot, and the private constructor casts
 * slot 1 into calendarButton. There are no variables and every binding hook is empty, so the
 * binding only hands out the button. EventsFragmentBinding reaches it by binding the included
 * filter view.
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
 * Binding for layout events_filter_layout: holds its views with ids.
 */
public class EventsFilterLayoutBinding extends ViewDataBinding {

    /**
     * calendar_button takes slot 1; no id in this table uses slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.calendar_button, 1);
    }

    public final com.google.android.material.button.MaterialButton calendarButton;

    public EventsFilterLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // The array size 2 covers slots 0 and 1 and has to grow if a view with a higher slot is
        // added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private EventsFilterLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.calendarButton = (com.google.android.material.button.MaterialButton) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this layout declares no variables.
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

    public static EventsFilterLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; either way the binding for
        // the layout is returned.
        return DataBindingUtil.inflate(inflater, R.layout.events_filter_layout, root, attachToRoot);
    }

    public static EventsFilterLayoutBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.events_filter_layout, null, false);
    }

    public static EventsFilterLayoutBinding bind(View view) {
        // Reuses a binding the view already holds if there is one; otherwise the view must be the
        // root of events_filter_layout.
        return DataBindingUtil.bind(view);
    }
}
