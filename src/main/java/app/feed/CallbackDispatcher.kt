/*
 * Handles toolbar menu clicks on an image editing screen by casting the held target to
 * ImageEditorActivity and branching on the clicked item id. The delete item opens a yes/no
 * confirmation dialog. The crop item turns on the crop overlay and guidelines. The rotate item
 * disables itself, rotates the image a quarter turn and starts an async crop.
 */
package app.feed

import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.imageedit.CancelDeleteListener
import app.imageedit.PositionConfirmListener
import app.imageedit.binding.ImageEditActivityBinding
import com.branelor.clevelansc.R
import com.branelor.image_editor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView

// The messaging, crashlytics and datatransport callbacks R8 had merged in here are the libraries' own.
class CallbackDispatcher(val target: Any) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The target is typed Any, so a target that is not an ImageEditorActivity throws
        // ClassCastException on the first click.
        val activity = target as ImageEditorActivity
        val itemId = item.itemId
        if (itemId == R.id.delete_menu) {
            val builder = AlertDialog.Builder(activity)
            val title = activity.resources.getString(R.string.delete_image_title)
            builder.setTitle(title)
            val message = activity.resources.getString(R.string.delete_image_text)
            builder.setMessage(message)
            val cancelListener = CancelDeleteListener()
            builder.setNegativeButton(R.string.no, cancelListener)
            // Nothing is removed here; the listener built with the activity is handed to the yes
            // button, so the action waits for the user's confirmation.
            val confirmListener = PositionConfirmListener(activity)
            builder.setPositiveButton(R.string.yes, confirmListener)
            builder.create().show()
        } else if (itemId == R.id.crop_menu) {
            // The block only runs while the overlay is hidden, so a second crop tap changes
            // neither the view model nor the guidelines.
            if (!(activity.binding as ImageEditActivityBinding).cropImageView.isShowCropOverlay) {
                // Crop mode is recorded in the view model as well as on the view.
                activity.viewModel.cropEnabled.setValue(true)
                (activity.binding as ImageEditActivityBinding).cropImageView.setShowCropOverlay(true)
                (activity.binding as ImageEditActivityBinding).cropImageView.setGuidelines(CropImageView.Guidelines.ON)
            }
        } else if (itemId == R.id.rotate_menu) {
            (activity.binding as ImageEditActivityBinding).toolbar.menu.findItem(R.id.rotate_menu).isEnabled = false
            (activity.binding as ImageEditActivityBinding).cropImageView.rotateImage(-90)
            (activity.binding as ImageEditActivityBinding).cropImageView.getCroppedImageAsync()
        }
        // True is returned for every item, including ids that match no branch, so the toolbar
        // always treats the click as consumed.
        return true
    }
}
