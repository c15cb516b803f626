/*
 * Turns an image tap in a feed post into a navigation request, passing the post's image URLs and
 * the tapped index to the gallery action through the adapter's view model.
 */
package app.feed

import gallery.GalleryNavDirections as ViewImagesAction
import com.branelor.clevelansc.R

class ImageClickHandler(val adapter: LiveFeedAdapter) : (Array<String>, Int) -> Unit {
    override fun invoke(
        postImageUrls: Array<String>,
        imagePosition: Int
    ) {
        adapter.viewModel.navigate(
            ViewImagesAction(
                R.id.action_liveFeedFragment_to_liveFeedGalleryActivity,
                postImageUrls,
                imagePosition
            )
        )
    }
}
