/*
 * Handles a click on an events list item: it reads the event and view model from the item's
 * binding, then hands the event to the view-model event that the action code selects.
 */
package app.ui.click2

import android.view.View
import databinding.EventsListItemBinding
import databinding.EventsListItemBindingImpl

class EventClickListener(
    val target: ClickTarget,
    val action: Int
) : View.OnClickListener {

    interface ClickTarget {
    }

    override fun onClick(view: View) {
        // The target must be an EventsListItemBindingImpl, otherwise this cast throws.
        val binding: EventsListItemBinding = target as EventsListItemBindingImpl
        val item = binding.event
        val viewModel = binding.viewModel
        // 1, 2 and 3 pick the view-model event that receives the clicked item; other values do nothing
        when (action) {
            1 -> if (viewModel != null) viewModel.selectedItem.value = item
            2 -> if (viewModel != null) viewModel.detailItem.value = item
            3 -> if (viewModel != null) viewModel.shareItem.value = item
        }
    }
}
