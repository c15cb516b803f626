/*
 * Binds one event row in a list: title, description, start and end dates, time and venue, plus a
 * details section and an icon that follow the event's expanded state. setEvent and invalidateAll
 * mark the binding dirty and request a rebind. executeBindings then clears the flag, reads mEvent
 * once and writes every view from it. The view model is stored but never read during the bind, and
 * no observable field is watched. A change inside an event therefore shows only after setEvent or
 * invalidateAll.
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
 * Binding for layout events_list_item: holds its views with ids and its variables.
 */
public class EventsListItemBinding extends ViewDataBinding {

    /**
     * Holds slots 1 to 10, one for each view field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.details, 3);
        sViewsWithIds.put(R.id.expand_icon, 4);
        sViewsWithIds.put(R.id.start_date, 5);
        sViewsWithIds.put(R.id.end_date, 6);
        sViewsWithIds.put(R.id.time, 7);
        sViewsWithIds.put(R.id.venue, 8);
        sViewsWithIds.put(R.id.location_button, 9);
        sViewsWithIds.put(R.id.share_button, 10);
    }

    public final android.widget.TextView title;
    public final android.widget.TextView description;
    public final android.view.View details;
    public final android.widget.ImageView expandIcon;
    public final android.widget.TextView startDate;
    public final android.widget.TextView endDate;
    public final android.widget.TextView time;
    public final android.widget.TextView venue;
    public final android.widget.Button locationButton;
    public final android.widget.Button shareButton;
    /**
     * True from construction until the first bind.
     */
    private boolean mDirty = true;

    protected app.events.model.EventUi mEvent;
    protected app.events.EventsViewModel mViewModel;

    public EventsListItemBinding(View root, DataBindingComponent bindingComponent) {
        // Eleven slots are needed to hold the highest index, 10, used by share_button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private EventsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.title = (android.widget.TextView) bindings[1];
        this.description = (android.widget.TextView) bindings[2];
        this.details = (android.view.View) bindings[3];
        this.expandIcon = (android.widget.ImageView) bindings[4];
        this.startDate = (android.widget.TextView) bindings[5];
        this.endDate = (android.widget.TextView) bindings[6];
        this.time = (android.widget.TextView) bindings[7];
        this.venue = (android.widget.TextView) bindings[8];
        this.locationButton = (android.widget.Button) bindings[9];
        this.shareButton = (android.widget.Button) bindings[10];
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
        // Unlike setEvent, this does not set mDirty, so hasPendingBindings does not change.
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
        // Cleared first, so a setEvent that arrives during this bind marks the binding dirty
        // again.
        mDirty = false;
        app.events.model.EventUi event = mEvent;
        // A null event counts as collapsed.
        boolean expanded = event != null && event.getExpanded();
        title.setText(event != null ? event.getTitle() : null);
        description.setText(event != null ? event.getDescription() : null);
        startDate.setText(event != null ? event.getStartDate() : null);
        endDate.setText(event != null ? event.getEndDate() : null);
        // The end date shows only when its text differs from the start date, so equal strings hide
        // it. This call needs a non-null end date whenever there is an event.
        endDate.setVisibility(event != null && !event.getEndDate().equals(event.getStartDate()) ? android.view.View.VISIBLE : android.view.View.GONE);
        // All-day events show the all_day string in place of the duration; with no event, the text
        // is empty.
        time.setText(event != null && event.isAllDay() ? getRoot().getContext().getString(R.string.all_day) : event != null ? event.getDuration() : null);
        venue.setText(event != null ? event.getVenue() : null);
        // A collapsed row caps the title and description at two lines, and Integer.MAX_VALUE lifts
        // the cap when the row is expanded.
        title.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
        description.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
        details.setVisibility(expanded ? android.view.View.VISIBLE : android.view.View.GONE);
        // The icon turns 180 degrees when the row is expanded and goes back to 0 when collapsed.
        expandIcon.setRotation(expanded ? 180f : 0f);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from setEvent or invalidateAll until the next bind.
        return mDirty;
    }

    public static EventsListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated row is also added to root.
        return DataBindingUtil.inflate(inflater, R.layout.events_list_item, root, attachToRoot);
    }

    public static EventsListItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.events_list_item, null, false);
    }

    public static EventsListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
