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
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.details, 3);
        sViewsWithIds.put(R.id.expand_icon, 4);
    }

    public final android.widget.TextView title;
    public final android.widget.TextView description;
    public final android.view.View details;
    public final android.widget.ImageView expandIcon;
    private boolean mDirty = true;

    protected app.events.model.EventUi mEvent;
    protected app.events.EventsViewModel mViewModel;

    public EventsListItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private EventsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (android.widget.TextView) bindings[1];
        this.description = (android.widget.TextView) bindings[2];
        this.details = (android.view.View) bindings[3];
        this.expandIcon = (android.widget.ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void setEvent(app.events.model.EventUi event) {
        this.mEvent = event;
        mDirty = true;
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
        mDirty = false;
        app.events.model.EventUi event = mEvent;
        boolean expanded = event != null && event.getExpanded();
        title.setText(event != null ? event.getTitle() : null);
        description.setText(event != null ? event.getDescription() : null);
        title.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
        description.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
        details.setVisibility(expanded ? android.view.View.VISIBLE : android.view.View.GONE);
        expandIcon.setRotation(expanded ? 180f : 0f);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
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
