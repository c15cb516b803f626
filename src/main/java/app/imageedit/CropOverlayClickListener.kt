/*
 * Handles clicks for the image editor's crop control, with behaviour chosen by the mode given at
 * construction. Both paths clear the view model's loading flag and hide the crop overlay. Mode 0
 * only hides the overlay and turns guidelines off. Any other mode also starts an asynchronous crop
 * of the image.
 */
package app.imageedit

import android.view.View
import com.branelor.image_editor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView

class CropOverlayClickListener(
    private val activity: ImageEditorActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Mode 0 only hides the crop overlay; any other mode crops the image
        when (mode) {
            0 -> {
                activity.viewModel.mutableIsLoading.setValue(false)
                (activity.binding).cropImageView.showCropOverlay = false
                (activity.binding).cropImageView.guidelines = CropImageView.Guidelines.OFF
            }
            else -> {
                // The crop starts only while the overlay is showing. Because the overlay is hidden
                // just before the crop starts, a second click does nothing until the overlay is
                // shown again.
                if ((activity.binding).cropImageView.isShowCropOverlay) {
                    activity.viewModel.mutableIsLoading.setValue(false)
                    (activity.binding).cropImageView.showCropOverlay = false
                    (activity.binding).cropImageView.getCroppedImageAsync()
                }
            }
        }
    }
}
