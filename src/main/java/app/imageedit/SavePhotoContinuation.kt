/*
 * Saves a cropped bitmap as a JPEG file and attaches it in the editor's view model. The file name
 * comes from the current time in milliseconds. The bitmap is compressed into memory, then written
 * to the file that createImageFile returns, and that file is stored as activity.photoFile before
 * being attached.
 */
package app.imageedit

import android.graphics.Bitmap
import android.net.Uri
import com.branelor.image_editor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream

class SavePhotoContinuation(
    private val activity: ImageEditorActivity,
    private val cropView: CropImageView.CropResult?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val timeStamp: String = System.currentTimeMillis().toString()
        val imageFileName = "photo${timeStamp}.jpg"
        activity.photoFile = activity.createImageFile(imageFileName)
        val bos = ByteArrayOutputStream()
        // Requires a non-null crop result, since the non-null assertion throws otherwise. The
        // bitmap is compressed as JPEG at quality 85.
        cropView!!.bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos)
        val bitMapData: ByteArray = bos.toByteArray()
        // The file writing runs in whatever coroutine context calls invoke. Only attachFile is
        // moved to the main dispatcher.
        val fos = FileOutputStream(activity.photoFile)
        fos.write(bitMapData)
        fos.flush()
        fos.close()
        // The saved file is handed to the view model on the main thread
        scope.launch(Dispatchers.Main) {
            activity.viewModel.attachFile(
                Uri.fromFile(activity.photoFile),
                activity.photoFile
            )
        }
    }
}
