/*
 * Binds the "see all" row below the home events. The view model setter marks the row dirty and
 * requests a rebind, and executeBindings puts a click listener on the whole row that forwards the
 * tap to the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.branelor.clevelansc.R;

/**
 * Binds the views of the events_home_feed_see_all_item layout; the mapper creates it from a view tagged
 * "layout/events_home_feed_see_all_item_0".
 */
public class EventsHomeFeedSeeAllItemBinding extends SeeAllItemBinding {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private boolean dirty = true;

  static {
    // Only one view is mapped, so mapBindings fills two slots: the root and this text view.
    sViewsWithIds.put(R.id.see_all_text, 1);
  }

  public EventsHomeFeedSeeAllItemBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private EventsHomeFeedSeeAllItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (android.widget.TextView) bindings[1]);
    setRootTag(root);
    invalidateAll();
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
    dirty = false;
    // Captured as it is at bind time. A view model set later is used only after the next rebind
    // replaces the listener.
    final app.scroll.HomeViewModel viewModel = mViewModel;
    // "See all" opens the events section.
    getRoot().setOnClickListener(view -> {
      // A tap before any view model is set does nothing.
      if (viewModel != null) viewModel.onSeeAllEventsClicked();
    });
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
