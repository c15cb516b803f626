package com.branelor.image_editor

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.imageedit.ImageEdit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppRun
import java.io.File

/** The image editor: pick a photo from the gallery, crop it, save, and the caller gets the edited file; or remove it. */
@RunWith(RobolectricTestRunner::class)
class ImageEditorActivityTest {

    /** Opens the editor, picks a photo from the gallery and crops it; returns the editor and the picked file. */
    private fun pickAndCrop(): Pair<ImageEditorActivity, File> {
        // setup() takes the editor through create, start and resume. The choice sheet is then
        // found by its class-name tag.
        val activity = Robolectric.buildActivity(ImageEditorActivity::class.java).setup().get()
        AppRun.idle()
        val sheet = activity.supportFragmentManager
            .findFragmentByTag(ChooseInputPhotoBottomSheetDialog::class.java.name) as ChooseInputPhotoBottomSheetDialog
        sheet.binding.galleryOption.performClick()
        // This consumes the started pick request, which must be a gallery pick.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        val picked = File(activity.cacheDir, "picked.jpg")
        // A real 40 x 30 JPEG, so the crop view has an image to decode.
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // Waits until the crop view has loaded the returned file.
        assertTrue(AppRun.waitUntil { activity.binding.cropImageView.imageUri != null })

        // Crop: the overlay is applied on save, the cropped file replaces the picked one.
        activity.binding.cropImageView.setShowCropOverlay(true)
        // The first save applies the crop. The image's uri turns to a file scheme once the cropped
        // file replaces the pick.
        activity.onSaveClicked()
        assertTrue(AppRun.waitUntil { activity.viewModel.images.value?.singleOrNull()?.uri?.scheme == "file" })
        return activity to picked
    }

    @Test
    fun pickedPhotoIsCroppedAndReturnedAsImages() {
        val (activity, picked) = pickAndCrop()
        // The second save, with the crop done, returns the images and finishes the editor.
        activity.onSaveClicked()

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val images = result.getParcelableArrayListExtra<ImageEdit>("images")!!
        assertEquals(1, images.size)
        // The returned file must be the cropped copy, not the picked file, and must not be empty.
        assertNotEquals(picked, images[0].imageFile)
        assertTrue(images[0].imageFile!!.length() > 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPhotoCanBeRemoved() {
        val (activity, _) = pickAndCrop()
        // Once the cropped file backs the image, the delete option removes it.
        assertTrue(AppRun.waitUntil { activity.viewModel.images.value?.singleOrNull()?.imageFile != null })
        // The delete item asks first; the dialog's positive button confirms the removal.
        activity.binding.toolbar.menu.performIdentifierAction(com.branelor.clevelansc.R.id.delete_menu, 0)
        AppRun.idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.waitUntil { activity.viewModel.images.value.isNullOrEmpty() })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
