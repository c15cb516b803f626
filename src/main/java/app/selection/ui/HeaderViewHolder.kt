/*
 * Holds a header row's binding for the selection list adapter to fill.
 */
package app.selection.ui

import app.selection.binding.SelectionDialogListHeaderBinding
import ui.adapter.LifecycleViewHolder

class HeaderViewHolder(
    val binding: SelectionDialogListHeaderBinding
) : LifecycleViewHolder(binding)
