/*
 * Records where each touch on the news web view goes down. On release it asks the web view what
 * lies under the touch. Only a release that stayed within the touch slop and landed on an image
 * navigates, passing the image list and the index of that image's url.
 */
package app.news.ui

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import com.branelor.clevelansc.R
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import gallery.GalleryNavDirections
import kotlin.math.abs

/**
 * Opens the gallery when the user taps an image inside the news web view.
 */
class NewsDetailsTouchListener(
    private val fragment: NewsDetailsDialogFragment
) : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
        }
        if (event?.action == MotionEvent.ACTION_UP) {
            val slop = ViewConfiguration.get(fragment.requireContext()).scaledTouchSlop
            // For example, with an 8 px slop, a release 10 px from the press point counts as a
            // drag and is ignored.
            if (abs(event.x - downX) > slop || abs(event.y - downY) > slop) return false
            val result = fragment
                .binding
                .webView
                .hitTestResult
            if (result.type == WebView.HitTestResult.IMAGE_TYPE) {
                val extra = result.extra
                fragment.apply {
                    findNavController().navigate(
                        GalleryNavDirections(
                            R.id.action_newsDetailsFragment_to_Gallery,
                            imagesToGallery,
                            imagesToGallery.indexOf(extra)
                        )
                    )
                }
            }
        }
        // Returning false leaves every event to the web view, so it still handles its own
        // scrolling and clicks.
        return false
    }
}
