/*
 * Binds one event row. Construction maps the title and date views by id, and each setter marks the
 * row dirty and requests a rebind. executeBindings then copies the event's title and duration into
 * the two views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.branelor.clevelansc.R;

/**
 * Binds the views of the events_home_feed_list_item layout; the mapper creates it from a view tagged
 * "layout/events_home_feed_list_item_0".
 */
public class EventsHomeFeedListItemBinding extends EventItemBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so the
   * array needs three slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private boolean dirty = true;

  static {
    sViewsWithIds.put(R.id.event_title, 1);
    sViewsWithIds.put(R.id.event_date, 2);
  }

  public EventsHomeFeedListItemBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private EventsHomeFeedListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setEvent(app.events.model.EventUi event) {
    this.mEvent = event;
    dirty = true;
    requestRebind();
  }

  @Override
  public void setViewModel(app.scroll.HomeViewModel viewModel) {
    this.mViewModel = viewModel;
    dirty = true;
    requestRebind();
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
    // Cleared first, so hasPendingBindings reports false even when there is no event to show.
    dirty = false;
    app.events.model.EventUi event = mEvent;
    // With a null event, both views keep the text they last showed.
    if (event != null) {
      eventTitle.setText(event.getTitle());
      eventDate.setText(event.getDuration());
    }
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }
}
