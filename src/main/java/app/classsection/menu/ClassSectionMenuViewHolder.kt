/*
 * Wraps a ClassSectionMenuItemBinding so the adapter can set its variables.
 */
package app.classsection.menu

import databinding.ClassSectionMenuItemBinding
import ui.adapter.LifecycleViewHolder

class ClassSectionMenuViewHolder(val binding: ClassSectionMenuItemBinding) :
    LifecycleViewHolder(binding)
