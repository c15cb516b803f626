/*
 * Turns a choice from the photo-source bottom sheet into an image intent launched through the
 * editor's result launcher.
 */
package app.imageedit

import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity

class PhotoOptionClickHandler(private val activity: ImageEditorActivity) :
    (ChooseInputPhotoBottomSheetDialog.PhotoSource) -> Unit {
    override fun invoke(option: ChooseInputPhotoBottomSheetDialog.PhotoSource) {
        when (option) {
            ChooseInputPhotoBottomSheetDialog.PhotoSource.CAMERA -> {
                // The camera passes true to createImageIntent and the gallery passes false. Any
                // other option is ignored.
                activity.resultLauncher.launch(activity.createImageIntent(true))
            }
            ChooseInputPhotoBottomSheetDialog.PhotoSource.GALLERY -> {
                activity.resultLauncher.launch(
                    activity.createImageIntent(false)
                )
            }
            else -> {}
        }
    }

}
