/*
 * When the fragment's bottom sheet dialog appears, this inflates a floating button into the
 * dialog's coordinator layout and stores it on the fragment. Tapping the button opens the gallery
 * with the fragment's image list, starting at the index of the web view's current url. After
 * layout, the button is anchored to the container's end, vertically centred, with a bottom margin
 * worked out from the measured heights.
 */
package app.news.ui

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import com.branelor.clevelansc.R
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import gallery.GalleryNavDirections

@Suppress("DEPRECATION")
class NewsDetailsShowListener(
    private val fragment: NewsDetailsDialogFragment
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        @Suppress("CAST_NEVER_SUCCEEDS")
        val bottomSheetDialog = di as BottomSheetDialog
        with(bottomSheetDialog) {
            // If the coordinator is not found, container is null: the button is still inflated but
            // is not added to any view.
            findViewById<CoordinatorLayout>(R.id.coordinator).let { container ->
                fragment.fab = LayoutInflater.from(fragment.requireContext()).inflate(
                    R.layout.fab_news,
                    container,
                    false
                ) as FloatingActionButton
                container?.addView(fragment.fab)
                fragment.fab.setOnClickListener {
                    fragment.apply {
                        findNavController().navigate(
                            GalleryNavDirections(
                                R.id.action_newsDetailsFragment_to_Gallery,
                                imagesToGallery,
                                imagesToGallery.indexOf(
                                    binding.webView.url.orEmpty()
                                )
                            )
                        )
                    }
                }
                // Posting delays the work until the button and the container have been measured.
                // For example, a container 800 px tall and a button 56 px tall give a bottom
                // margin of 400 - 28 = 372 px.
                fragment.fab.post {
                    val fabHalfHeight = fragment.fab.measuredHeight / 2
                    val bottomMargin = (container?.measuredHeight!! / 2) - fabHalfHeight
                    val marginLayoutParams =
                        fragment.fab.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.bottomMargin = bottomMargin
                    val fabLayoutParams =
                        fragment.fab.layoutParams as CoordinatorLayout.LayoutParams
                    fabLayoutParams.anchorId = container.id
                    fabLayoutParams.anchorGravity = Gravity.CENTER_VERTICAL or Gravity.END
                }
            }
        }
    }
}
