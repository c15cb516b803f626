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
 * Binding for layout events_list_item: holds its views with ids and its variables.
 */
public class EventsListItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    protected app.events.model.EventUi mEvent;
    protected app.events.EventsViewModel mViewModel;

    public EventsListItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private EventsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public void setEvent(app.events.model.EventUi event) {
        this.mEvent = event;
        requestRebind();
    }

    public app.events.model.EventUi getEvent() {
        return mEvent;
    }

    public void setViewModel(app.events.EventsViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    public app.events.EventsViewModel getViewModel() {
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

    public static EventsListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.events_list_item, root, attachToRoot);
    }

    public static EventsListItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.events_list_item, null, false);
    }

    public static EventsListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
