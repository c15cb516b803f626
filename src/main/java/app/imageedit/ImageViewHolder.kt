/*
 * Holds the binding for one image row in ImageEditAdapter.
 */
package app.imageedit

import androidx.recyclerview.widget.RecyclerView
import databinding.ImageItemBinding

class ImageViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)
