/*
 * RecyclerView row holder that keeps its LiveFeedItemBinding in a settable field.
 */
package app.scroll

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LiveFeedItemBinding

class BindingViewHolder(
    var binding: LiveFeedItemBinding,
) : RecyclerView.ViewHolder(binding.root)
