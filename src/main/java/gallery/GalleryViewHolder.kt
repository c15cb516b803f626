package gallery

import androidx.recyclerview.widget.RecyclerView
import bindings.GalleryItemBinding

/** One page of the image gallery. */
class GalleryViewHolder(val binding: GalleryItemBinding) : RecyclerView.ViewHolder(binding.root)
