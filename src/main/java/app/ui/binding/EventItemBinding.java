/*
 * Declares the two text views of a home feed event row and the event and view model it shows. The
 * concrete binding writes the setters, which store the value and schedule a rebind. inflate builds
 * the row through DataBindingUtil, which creates the binding that matches the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding of the events_home_feed_list_item layout (one upcoming event of the home feed); bound by EventsHomeFeedListItemBinding.
 */
public abstract class EventItemBinding extends ViewDataBinding {
  public final android.widget.TextView eventTitle;
  public final android.widget.TextView eventDate;
  protected app.events.model.EventUi mEvent;
  protected app.scroll.HomeViewModel mViewModel;

  protected EventItemBinding(DataBindingComponent component, View root, android.widget.TextView eventTitle, android.widget.TextView eventDate) {
    // No observed fields are tracked, so new values reach the views only through the setters and
    // the rebind they request.
    super(component, root, 0);
    this.eventTitle = eventTitle;
    this.eventDate = eventDate;
  }

  public abstract void setEvent(app.events.model.EventUi event);

  public app.events.model.EventUi getEvent() {
    return mEvent;
  }

  public abstract void setViewModel(app.scroll.HomeViewModel viewModel);

  public app.scroll.HomeViewModel getViewModel() {
    return mViewModel;
  }

  public static EventItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.events_home_feed_list_item, root, attachToRoot);
  }
}
