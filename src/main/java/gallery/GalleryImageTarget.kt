package gallery

import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget

/** Shows a gallery page's loaded image in the page's image view. */
class GalleryImageTarget(val holder: GalleryViewHolder, view: ImageView) : DrawableImageViewTarget(view)
