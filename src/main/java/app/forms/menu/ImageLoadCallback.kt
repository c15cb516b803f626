package app.forms.menu

import android.graphics.drawable.Drawable
import android.view.View
import com.branelor.clevelansc.R
import images.ImageLoadListener

class ImageLoadCallback(val holder: SectionViewHolder) : ImageLoadListener<Drawable> {

    /**
     * On success the remote image is shown and the icon switches to the custom form drawable.
     */
    override fun onLoaded(resource: Drawable) {
        holder.binding.sectionImage.setVisibility(View.VISIBLE)
        holder.binding.sectionIcon.setImageResource(R.drawable.ic_form_custom)
    }

    /**
     * On failure the fallback icon set during binding stays visible.
     */
    override fun onFailed() {}
}
