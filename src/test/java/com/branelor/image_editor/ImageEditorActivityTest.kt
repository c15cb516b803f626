package com.branelor.image_editor

import android.app.Activity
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
import testsupport.AppRun
import java.io.File

/** The image editor: pick a photo from the gallery, crop it, save, and the caller gets the edited file. */
@RunWith(RobolectricTestRunner::class)
class ImageEditorActivityTest {

    @Test
    fun pickedPhotoIsCroppedAndReturnedAsImages() {
        val activity = Robolectric.buildActivity(ImageEditorActivity::class.java).setup().get()
        AppRun.idle()
        val sheet = activity.supportFragmentManager
            .findFragmentByTag(ChooseInputPhotoBottomSheetDialog::class.java.name) as ChooseInputPhotoBottomSheetDialog
        sheet.binding.galleryOption.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        val picked = File(activity.cacheDir, "picked.jpg")
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertTrue(AppRun.waitUntil { activity.binding.cropImageView.imageUri != null })

        // Crop: the overlay is applied on save, the cropped file replaces the picked one.
        activity.binding.cropImageView.setShowCropOverlay(true)
        activity.onSaveClicked()
        assertTrue(AppRun.waitUntil { activity.viewModel.images.value?.singleOrNull()?.uri?.scheme == "file" })
        activity.onSaveClicked()

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val images = result.getParcelableArrayListExtra<ImageEdit>("images")!!
        assertEquals(1, images.size)
        assertNotEquals(picked, images[0].imageFile)
        assertTrue(images[0].imageFile!!.length() > 0)
        assertTrue(activity.isFinishing)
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
