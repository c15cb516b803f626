/*
 * Holds a plain selection row's binding for the adapter to fill.
 */
package app.selection.ui

import app.selection.binding.SelectionDialogListItemBinding
import ui.adapter.LifecycleViewHolder

class ItemViewHolder(
    val binding: SelectionDialogListItemBinding
) : LifecycleViewHolder(binding)
