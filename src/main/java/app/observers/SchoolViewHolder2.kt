/*
 * Holds one inflated school row binding for the adapter's RecyclerView.
 */
package app.observers

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SchoolItemBinding

class SchoolViewHolder2(val binding: SchoolItemBinding) : RecyclerView.ViewHolder(binding.root)
