/*
 * Binds a list of feed images to ImageView rows that fill their parent in a RecyclerView, and
 * loads each image's URL with Glide. Each row gets an ImageClickListener holding this adapter and
 * the row's position, and a tap reports through the callback holder.
 */
package app.feed

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.CallbackHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import livefeed.LiveFeedImage

internal class ImageAdapter(
    private val context: Context,
    val images: List<LiveFeedImage>,
    val clickFunction: CallbackHolder<Array<String>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).apply {
            // The image's alt text becomes the view's content description, and the view is made
            // focusable so accessibility services can reach it.
            contentDescription = images[position].alt_text
            isFocusable = true
            Glide.with(this@ImageAdapter.context)
                .load(images[position].url)
                .transform(CenterCrop(), RoundedCorners(16))
                .into(this)
            // A new listener is set on every bind, so a recycled view reports the position it now
            // shows, not the one it showed before.
            setOnClickListener(ImageClickListener(this@ImageAdapter, position))
        }
    }

    override fun getItemCount() = images.size
}
