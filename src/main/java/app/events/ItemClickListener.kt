/*
 * Handles two kinds of click, chosen by source: 0 toggles an event row between a two-line view and
 * a fully expanded view, and any other value submits a form. owner, data and extra are cast to
 * different types in each branch, so callers must pass the matching trio or the click throws a
 * ClassCastException. The form branch sets the view model's loading state, builds a request body
 * from the answers, and collects the submission flow in the view model scope.
 */
package app.events

import android.transition.TransitionManager
import android.view.View
import androidx.lifecycle.viewModelScope
import com.branelor.media.forms.ui.FormsFragment
import com.google.gson.internal.LinkedTreeMap
import app.events.model.EventUi
import app.forms.status.FormViewBuilder
import app.forms.status.SubmitFormAction
import formsdata.SubmitFormFlow
import forms.model.Form
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import feature.flags.UiState

class ItemClickListener(
    val source: Int,
    val owner: Any,
    val data: Any,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (source) {
            // Expands or collapses an event row
            0 -> {
                val adapter = owner as EventsAdapter
                val event = data as EventUi
                val holder = extra as EventsAdapter.EventViewHolder
                // This starts before the views change, so the RecyclerView animates the layout
                // change.
                TransitionManager.beginDelayedTransition(adapter.recyclerView)
                val shouldExpand = !event.expanded
                // The expanded state is kept on the EventUi rather than on the holder.
                event.expanded = shouldExpand

                holder.binding.title.maxLines = if (shouldExpand) Integer.MAX_VALUE else 2
                holder.binding.description.maxLines = if (shouldExpand) Integer.MAX_VALUE else 2
                holder.binding.details.visibility = if (shouldExpand) View.VISIBLE else View.GONE
                // Turns the icon to 180 degrees while expanded and back to 0 when collapsed, over
                // 300 ms.
                holder.binding.expandIcon.animate().rotation(if (shouldExpand) 180f else 0f).setDuration(300L).start()
            }
            // Submits the collected answers of a form
            else -> {
                val fragment = owner as FormsFragment
                val formsBuilder = data as FormViewBuilder
                val form = extra as Form
                val viewModel = fragment.viewModel
                val results = formsBuilder.results
                val submitFormUrl = form.submitFormUrl
                viewModel.isLoading.value = true
                viewModel.submitState.value = UiState.Loading(Any())

                // Answers sharing a field id are joined with a space
                val properties = LinkedTreeMap<String, String>()
                for (result in results) {
                    // Empty answers are skipped, so a field whose answers are all empty is left
                    // out of the body.
                    if (result.answer().isNotEmpty()) {
                        if (!properties.containsKey(result.fieldId)) {
                            properties[result.fieldId] = result.answer()
                            continue
                        }
                        val previous = properties[result.fieldId]
                        // Example: answers "a" and then "b" for field f give f = "a b".
                        properties[result.fieldId] = String.format("%s %s", previous, result.answer())
                    }
                }
                val requestBody = LinkedTreeMap<String, Any>()
                val section = LinkedTreeMap<String, Any>()
                section["properties"] = properties
                // The body has the shape section, then properties, then a map from field id to
                // answer.
                requestBody["section"] = section

                val repository = viewModel.formsRepository
                val submitFlow = SubmitFormFlow(repository, submitFormUrl, requestBody).flow
                // The submission result is handled in the view model's scope
                submitFlow.onEach { SubmitFormAction(viewModel)(it) }
                    .launchIn(viewModel.viewModelScope)
            }
        }
    }
}
