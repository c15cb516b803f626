/*
 * Serves several adapters with one click listener and picks its behaviour by actionType. Action 0
 * forwards an answer option to the question options adapter, and 1 briefly reveals a document
 * attachment's options and timestamp. Action 2 reports an image attachment click, and any other
 * value asks the stream view model to translate an announcement. owner and target are cast to the
 * types each branch expects, so they must match actionType or the cast throws ClassCastException.
 */
package forms.ui

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.model.AttachmentUiModel
import app.attachments.ui.ImageAttachmentAdapter
import app.feed.ui.StreamItemUI
import app.messages.attachments.MessageAttachmentAdapter
import app.stream.StreamAdapter
import forms.models.AnswerOption

class ItemClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val target: Any,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                val adapter = owner as QuestionOptionsAdapter
                val answer = target as AnswerOption
                adapter.itemClick(answer)
            }
            1 -> {
                val adapter = owner as MessageAttachmentAdapter
                val holder = target as MessageAttachmentAdapter.DocumentViewHolder

                // bindingAdapterPosition is NO_POSITION (-1) once the item is gone, so getOrNull
                // yields null and the click does nothing.
                if (adapter.currentList.getOrNull(holder.bindingAdapterPosition) != null) {
                    // Runs only when the options are hidden and the flag is still unresolved; a
                    // click while they are visible posts no second timer.
                    if (holder.binding.bOptions.visibility != View.VISIBLE &&
                        adapter.viewModel.isNotResolved(
                            adapter.message.flagDetails.resolutionType.orEmpty()
                        ) == true
                    ) {
                        val rootLayout = holder.binding.root as ViewGroup
                        val transition = ChangeBounds()
                        // The transition is begun before the visibility change so ChangeBounds
                        // animates the row's resize.
                        TransitionManager.beginDelayedTransition(rootLayout, transition)
                        holder.binding.bOptions.visibility = View.VISIBLE
                        // After 3000 ms the options are hidden again with the same resize
                        // animation.
                        holder.binding.bOptions.postDelayed({
                            val newRootLayout = holder.binding.root as ViewGroup
                            val newTransition = ChangeBounds()
                            TransitionManager.beginDelayedTransition(newRootLayout, newTransition)
                            holder.binding.bOptions.setVisibility(View.GONE)
                        }, 3000L)
                    }
                    // Checked independently of the options, so one click can reveal both the
                    // options and the timestamp.
                    if (holder.binding.timestamp.visibility != View.VISIBLE &&
                        adapter.viewModel.isNotResolved(
                            adapter.message.flagDetails.resolutionType.orEmpty()
                        ) == true
                    ) {
                        val rootLayout = holder.binding.root as ViewGroup
                        val transition2 = ChangeBounds()
                        TransitionManager.beginDelayedTransition(rootLayout, transition2)
                        holder.binding.timestamp.setVisibility(View.VISIBLE)
                        // Forces pending data binding to run now, so the timestamp has its content
                        // before the transition measures the row.
                        holder.binding.executePendingBindings()
                        holder.binding.timestamp.postDelayed({
                            val rootLayout2 = holder.binding.root as ViewGroup
                            val transition3 = ChangeBounds()
                            TransitionManager.beginDelayedTransition(rootLayout2, transition3)
                            holder.binding.timestamp.visibility = View.GONE
                        }, 3000L)
                    }
                }
            }
            2 -> {
                val adapter = owner as ImageAttachmentAdapter
                val model = target as AttachmentUiModel
                // Handling is left to the adapter's listener.
                adapter.listener.onAttachmentClick(model)
            }
            else -> {
                // Any action type other than 0, 1 or 2 lands here, including negative values.
                val adapter = owner as StreamAdapter
                val item = target as StreamItemUI.AnnouncementUI
                adapter.viewModel.translatePost(item)
            }
        }
    }
}
