/*
 * Holds the ImageView rows that the image adapter creates.
 */
package app.feed

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

internal class ImageViewHolder(view: ImageView) : RecyclerView.ViewHolder(view)
