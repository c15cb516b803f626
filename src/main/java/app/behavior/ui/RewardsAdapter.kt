/*
 * Shows redeemable rewards as list rows, each with its name and its value put into a string
 * resource format. The list adapter base class creates holders through createLifecycleViewHolder
 * and then fills them in onBindViewHolder. A shared diff callback matches rows by id and rebinds a
 * row only when its name or value changes.
 */
package app.behavior.ui

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.RedeemableRewardUI
import com.branelor.clevelansc.R
import databinding.RedeemableRewardListItemBinding
import ui.adapter.LifecycleListAdapter
import ui.adapter.LifecycleViewHolder

class RewardsAdapter :
    LifecycleListAdapter<RedeemableRewardUI, RewardsAdapter.RewardViewHolder>(rewardDiffCallback) {

    /**
     * The item comes from the adapter's current list, and its value is inserted with String.format
     * into the reward_value_format resource.
     */
    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        val viewHolder = holder as RewardViewHolder
        val reward = getItem(position)

        with(viewHolder.binding) {
            nameText.text = reward.name
            valueText.text = valueText.context.getString(R.string.reward_value_format)
                .format(reward.value)
        }
    }

    /**
     * The row is inflated with attachToParent false because RecyclerView attaches the row itself.
     */
    override fun createLifecycleViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val binding = DataBindingUtil.inflate<RedeemableRewardListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.redeemable_reward_list_item,
            parent,
            false
        )

        return RewardViewHolder(binding)
    }

    /**
     * The binding is kept on the holder so that binding can write straight to the row's views.
     */
    inner class RewardViewHolder(val binding: RedeemableRewardListItemBinding) :
        LifecycleViewHolder(binding)

    class RewardDiffCallback : DiffUtil.ItemCallback<RedeemableRewardUI>() {
        override fun areItemsTheSame(
            oldItem: RedeemableRewardUI,
            newItem: RedeemableRewardUI
        ): Boolean {
            // Identity is the reward id, so an edited reward with the same id is updated in place
            // rather than removed and inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: RedeemableRewardUI,
            newItem: RedeemableRewardUI
        ): Boolean {
            // Compares the displayed fields, so rows whose name or value changed are rebound.
            return oldItem.name == newItem.name && oldItem.value == newItem.value
        }
    }

    companion object {

        /**
         * A single instance lives in the companion so it can be passed to the superclass
         * constructor before the adapter exists.
         */
        val rewardDiffCallback = RewardDiffCallback()
    }
}
