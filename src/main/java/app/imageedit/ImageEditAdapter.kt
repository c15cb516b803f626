/*
 * Shows the attached images in a RecyclerView, followed by one empty add-image slot while there is
 * room under maxCount. getItemCount and getItemViewType both use items.size and maxCount to decide
 * where that slot appears. onCreateViewHolder and onBindViewHolder then pick the matching holder
 * and binding. Both holder types get the shared AttachmentsViewModel.
 */
package app.imageedit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import databinding.EmptyPositionItemBinding
import databinding.ImageItemBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ImageEditAdapter(
    private val items: List<ImageEdit>,
    private val viewModel: AttachmentsViewModel,
    private val maxCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type 1 marks the add-image slot, and 0 marks an image.
     */
    private val emptyViewType = 1

    // One extra slot for adding an image, capped at maxCount
    override fun getItemCount(): Int {
        // Example with maxCount 5: 3 items give 4 rows (3 images plus the slot), 4 items give 5
        // rows, and 5 items also give 5 rows, with no slot.
        return if (items.size + 1 < maxCount) {
            (items.size + 1)
        } else {
            maxCount
        }
    }


    override fun getItemViewType(position: Int): Int {
        return when {
            // The slot sits right after the last image and is used only while the list is below
            // maxCount.
            position == items.size && items.size != maxCount -> emptyViewType
            position == items.size && items.size == maxCount -> -1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val attachedFilesHolder = holder as ImageViewHolder
                val imageEdit = items[position]
                // Each bind writes the current index back onto the item, so its position always
                // matches the row it is shown in.
                imageEdit.position = position
                attachedFilesHolder.binding.imageEdit = imageEdit
                // A local file is loaded without memory or disk caching, so each bind reads the
                // file as it is now.
                imageEdit.imageFile?.let {
                    Glide.with(attachedFilesHolder.binding.root.context)
                        .load(imageEdit.imageFile)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(CenterCrop())
                        .into(attachedFilesHolder.binding.image)
                } ?: run {
                    // Without a local file, the web url is loaded with Glide's default caching.
                    Glide.with(attachedFilesHolder.binding.root.context)
                        .load(imageEdit.imageWebUrl)
                        .transform(CenterCrop())
                        .into(attachedFilesHolder.binding.image)
                }
                // Applies the new binding values at once, so the reused view doesn't show the
                // previous item's data.
                attachedFilesHolder.binding.executePendingBindings()
            }
            emptyViewType -> {
                val attachedFilesHolderEmpty = holder as EmptyPositionViewHolder
                // The empty slot's binding receives its position.
                attachedFilesHolderEmpty.binding.position = position
                attachedFilesHolderEmpty.binding.executePendingBindings()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every view type other than emptyViewType gets an image holder.
        return if (viewType == emptyViewType) {
            val binding = EmptyPositionItemBinding.inflate(
                inflater,
                parent,
                false,
            )
            binding.viewModel = viewModel
            EmptyPositionViewHolder(binding)
        } else {
            val v = ImageItemBinding.inflate(
                inflater,
                parent,
                false,
            )
            v.viewModel = viewModel
            ImageViewHolder(v)
        }
    }
}
