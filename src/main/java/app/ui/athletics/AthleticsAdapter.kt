/*
 * Paged RecyclerView adapter for athletics score and schedule rows. Each row binds the item and
 * the shared view model through data binding and formats its date and time text. Each row also
 * gets a ToggleClickListener that expands or collapses the row in place. DiffUtil matches rows by
 * id and compares their content with equals. The adapter also stores the last load state passed to
 * setSubmit.
 */
package app.ui.athletics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils
import athletics.score.AthleticsScoreScheduleUI
import com.branelor.clevelansc.databinding.AthleticsListItemBinding

/**
 * recyclerView is public because ToggleClickListener reads it to run the expand transition.
 */
class AthleticsAdapter(
    private val viewModel: AthleticsViewModel, val recyclerView: RecyclerView,
) :
    PagedListAdapter<AthleticsScoreScheduleUI, AthleticsAdapter.AthleticsViewHolder>(DIFF_CALLBACK) {

    class AthleticsViewHolder(val binding: AthleticsListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: AthleticsViewHolder, position: Int) {
        /**
         * With placeholders enabled, getItem returns null for a row that is not loaded yet. Such a
         * holder is left untouched and keeps its earlier content.
         */
        val athletics = getItem(position)
        athletics?.let {
            holder.binding.athleticScore = athletics
            // A null formattedDate or time sets the text to null, so the view shows empty.
            holder.binding.tvDate.text = athletics.formattedDate?.let { it1 ->
                AppUtils.formatDateString(
                    it1
                )
            }
            holder.binding.tvTime.text=athletics.time?.let { it1 ->
                AppUtils.formatIsoDateTime(
                    it1
                )
            }
            // A new listener is made on every bind. Id 0 selects its athletics branch, which casts
            // the three arguments back to this adapter, the item and the holder.
            holder.itemView.setOnClickListener(ToggleClickListener(0, this, athletics,holder))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AthleticsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AthleticsListItemBinding.inflate(
            inflater,
            parent,
            false
        )
        // Set once per holder, because every row shares the same view model.
        binding.viewModel = viewModel
        return AthleticsViewHolder(binding)
    }

    /** The last load state of the list. */
    var currentNetworkState: Any? = null

    /**
     * Only stores the state; no row is redrawn.
     */
    fun setSubmit(state: Any?) {
        currentNetworkState = state
    }

    /** Rows are redrawn so the selected one shows as checked. */
    fun checkSelectedItem(item: AthleticsScoreScheduleUI?) {
        notifyDataSetChanged()
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AthleticsScoreScheduleUI>() {
            override fun areItemsTheSame(
                oldItem: AthleticsScoreScheduleUI,
                newItem: AthleticsScoreScheduleUI
            ): Boolean {
                // Matching ids mark the same row, so a changed item is updated in place instead of
                // being removed and added again.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: AthleticsScoreScheduleUI,
                newItem: AthleticsScoreScheduleUI
            ): Boolean {
                // Relies on the item's equals, so the item class decides which changes cause a
                // rebind.
                return oldItem == newItem
            }
        }
    }

    /** The rows shown now. */
    fun snapshot(): List<AthleticsScoreScheduleUI> = currentList.orEmpty()

}
