/*
 * Holds a section menu item's binding for SectionsAdapter and ImageLoadCallback.
 */
package app.forms.menu

import androidx.recyclerview.widget.RecyclerView
import app.forms.databinding.SectionsMenuItemBinding

class SectionViewHolder(val binding: SectionsMenuItemBinding) : RecyclerView.ViewHolder(binding.root)
