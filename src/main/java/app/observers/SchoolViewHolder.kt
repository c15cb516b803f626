/*
 * Holds the data binding for one schools menu row, so the adapter can set that row's school model.
 */
package app.observers

import com.branelor.app.databinding.SchoolsMenuItemBinding
import ui.adapter.LifecycleViewHolder

class SchoolViewHolder(val binding: SchoolsMenuItemBinding) : LifecycleViewHolder(binding)
