/*
 * Holds the radio-style selection row binding, created when the flag is true.
 */
package app.selection.ui

import app.selection.binding.SelectionDialogRadioListItemBinding
import ui.adapter.LifecycleViewHolder

class RadioItemViewHolder(
    val binding: SelectionDialogRadioListItemBinding
) : LifecycleViewHolder(binding)
