/*
 * RecyclerView row holder that keeps its NewsItemBinding in a settable field.
 */
package app.scroll

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewsItemBinding

class SecondaryBindingViewHolder(
    var binding: NewsItemBinding,
) : RecyclerView.ViewHolder(binding.root)
