/*
 * Shows incentive log entries in a RecyclerView, one row per PbisIncentiveUI. Each row is inflated
 * from an item binding. When a new list is submitted, the DiffUtil callback decides which rows are
 * kept or rebound. onBindViewHolder fills in the date, the title and a description picked by the
 * entry's type.
 */
package app.behavior.ui

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.PbisIncentiveUI
import com.branelor.clevelansc.R
import bindings.ActivityLogItemBinding
import kotlin.math.abs
import ui.adapter.LifecycleListAdapter
import ui.adapter.LifecycleViewHolder

class ActivityLogAdapter :
    LifecycleListAdapter<PbisIncentiveUI, ActivityLogAdapter.ActivityLogViewHolder>(diffCallback) {

    inner class ActivityLogViewHolder(val binding: ActivityLogItemBinding) :
        LifecycleViewHolder(binding)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<PbisIncentiveUI>() {
            override fun areItemsTheSame(
                oldItem: PbisIncentiveUI,
                newItem: PbisIncentiveUI
            ): Boolean {
                // Two entries count as the same row when either their ids or their titles match.
                // So a new entry with an existing title is diffed as a change to that row, not as
                // an insertion.
                return oldItem.id == newItem.id || oldItem.title == newItem.title
            }

            override fun areContentsTheSame(
                oldItem: PbisIncentiveUI,
                newItem: PbisIncentiveUI
            ): Boolean {
                // Contents compare every field, so a row whose title, date or value changed is
                // rebound.
                return oldItem == newItem
            }
        }
    }

    override fun createLifecycleViewHolder(parent: ViewGroup, viewType: Int): ActivityLogViewHolder {
        val binding = ActivityLogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActivityLogViewHolder(binding)
    }

    /**
     * Rows are recycled, so every field set here replaces what an earlier entry left in the view.
     */
    override fun onBindViewHolder(holder: ActivityLogViewHolder, position: Int) {
        val activity = getItem(position)
        with(holder.binding) {
            activityDate.text = activity.createdAt
            with(activityDescription) {
                // Reward and negative entries format abs(value), so a value of -3 shows as 3.
                // Positive entries pass the value unchanged. Any other type sets no text, so the
                // description keeps what the view showed before.
                when (activity.type) {
                    "INCENTIVE_REWARD" ->
                        text = String.format(context.getString(R.string.rewards_incentive_text_log, abs(activity.value)))
                    "INCENTIVE_POSITIVE" ->
                        text = String.format(context.getString(R.string.positive_incentive_text_log, activity.value))
                    "INCENTIVE_NEGATIVE" ->
                        text = String.format(context.getString(R.string.negative_incentive_text_log, abs(activity.value)))
                }
            }
            activityTitle.text = activity.title
        }
    }

}
