/*
 * Glide listener that shows the loaded section image and switches the icon to the custom form
 * icon; a failed load changes nothing.
 */
package app.forms.menu

import android.graphics.drawable.Drawable
import android.view.View
import com.branelor.clevelansc.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadCallback(val holder: SectionViewHolder) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The adapter hides this view before each load, so it only reappears once an image has
        // loaded.
        holder.binding.sectionImage.setVisibility(View.VISIBLE)
        holder.binding.sectionIcon.setImageResource(R.drawable.ic_form_custom)
        // False lets Glide still put the image into the target.
        return false
    }

    /**
     * Returning false leaves failure handling to Glide's defaults.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean = false
}
