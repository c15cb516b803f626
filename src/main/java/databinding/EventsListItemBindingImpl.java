package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding implementation for layout events_list_item; the click listeners of its views call back into it.
 */
public class EventsListItemBindingImpl extends EventsListItemBinding implements app.ui.click2.EventClickListener.ClickTarget {

    public EventsListItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
        // The ids 2 and 3 tell the listener which button fired. They are set after super() has
        // assigned both buttons.
        locationButton.setOnClickListener(new app.ui.click2.EventClickListener(this, 2));
        shareButton.setOnClickListener(new app.ui.click2.EventClickListener(this, 3));
    }
}
