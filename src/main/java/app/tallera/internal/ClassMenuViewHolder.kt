/*
 * Keeps the class menu row binding typed so the adapter can set its item.
 */
package app.tallera.internal

import ui.adapter.LifecycleViewHolder
import ui.classmenu.ClassMenuViewBinding

class ClassMenuViewHolder(val binding : ClassMenuViewBinding) : LifecycleViewHolder(binding)
