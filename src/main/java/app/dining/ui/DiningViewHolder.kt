/*
 * Wraps one dining list item binding, keeping it for DiningAdapter's binding calls.
 */
package app.dining.ui

import com.branelor.clevelansc.databinding.DiningListItemBinding
import ui.adapter.LifecycleViewHolder

class DiningViewHolder(var binding: DiningListItemBinding) :
    LifecycleViewHolder(binding) {

}
