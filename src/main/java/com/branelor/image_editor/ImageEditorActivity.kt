package com.branelor.image_editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.feed.CallbackDispatcher
import app.imageedit.AttachmentsViewModel
import app.imageedit.CropOverlayClickListener
import app.imageedit.SavePhotoContinuation
import app.imageedit.DiscardConfirmListener
import app.imageedit.ImageEdit
import app.imageedit.PhotoOptionClickHandler
import app.imageedit.binding.ImageEditActivityBinding
import app.main.ActivityCallbacks
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseActivityVM
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Edits the photos picked for an attachment: take or pick a photo, crop and rotate it, then hand
 * the images back to the caller as the "images" extra.
 */
class ImageEditorActivity : BaseActivityVM<ImageEditActivityBinding>() {

    val viewModel: AttachmentsViewModel by viewModels { viewModelFactory }

    lateinit var photoFile: File
    var imageUri: Uri? = null

    // Whether the next pick uses the camera rather than the gallery.
    var openCamera = true

    val fileProviderAuthority: String
        get() = "$packageName.fileprovider"

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActivityCallbacks(1, this).onActivityResult(it) }

    override fun getLayoutResId(): Int = R.layout.activity_image_editor

    override fun setupViews() {
        binding.viewModel = viewModel
        binding.toolbar.setNavigationOnClickListener { onCloseClicked() }
        binding.toolbar.inflateMenu(R.menu.image_editor_menu)
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.save_menu) onSaveClicked() else CallbackDispatcher(this).onMenuItemClick(item)
        }
        // A crop or rotation is saved into a new file that replaces the shown image's file.
        binding.cropImageView.setOnCropImageCompleteListener { _, result ->
            addShownImage()
            binding.toolbar.menu.findItem(R.id.rotate_menu)?.isEnabled = true
            lifecycleScope.launch(Dispatchers.IO) { SavePhotoContinuation(this@ImageEditorActivity, result).invoke(this) }
        }
        ChooseInputPhotoBottomSheetDialog().apply {
            sourceCallback = PhotoOptionClickHandler(this@ImageEditorActivity)
        }.show(supportFragmentManager, ChooseInputPhotoBottomSheetDialog::class.java.name)
    }

    /**
     * The camera writes into a new file of the app's cache; the gallery returns a content Uri.
     */
    fun createImageIntent(camera: Boolean): Intent {
        openCamera = camera
        if (!camera) return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        photoFile = createImageFile("photo${System.currentTimeMillis()}.jpg")
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, fileProviderAuthority, photoFile))
    }

    fun getFileForName(name: String): File = createImageFile(name)

    fun createImageFile(name: String): File = File(cacheDir, name)

    /**
     * Turns the saved photo upright according to its EXIF orientation, in place.
     */
    fun rotateImageIfNeeded(path: String?) {
        if (path == null) return
        val degrees = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return
        }
        val source = BitmapFactory.decodeFile(path) ?: return
        val rotated = Bitmap.createBitmap(
            source, 0, 0, source.width, source.height, Matrix().apply { postRotate(degrees) }, true
        )
        FileOutputStream(path).use { rotated.compress(Bitmap.CompressFormat.JPEG, 85, it) }
    }

    fun rotateImageIfNeeded(image: ImageEdit?) = rotateImageIfNeeded(image?.imageFile?.absolutePath)

    // The picked image last added to the edited images.
    private var addedUri: Uri? = null

    /** Adds the image shown in the crop view to the edited images, once. */
    fun addShownImage() {
        val uri = binding.cropImageView.imageUri ?: return
        if (uri == addedUri) return
        addedUri = uri
        viewModel.addImage(ImageEdit(uri, "", "", true, 0, if (::photoFile.isInitialized) photoFile else null))
    }

    /**
     * Done: a shown crop overlay is applied first; otherwise the edited images go back to the
     * caller as the "images" extra.
     */
    fun onSaveClicked(): Boolean {
        if (binding.cropImageView.isShowCropOverlay) {
            CropOverlayClickListener(this, 1).onClick(null)
            return true
        }
        addShownImage()
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra("images", viewModel.images.value ?: arrayListOf()))
        finish()
        return true
    }

    fun loadImage(image: ImageEdit?) {
        if (image == null) return
        binding.cropImageView.setImageUriAsync(image.uri)
    }

    fun showEditor() {
        binding.editOverlay.visibility = android.view.View.VISIBLE
    }

    fun updateSaveButtonState() {
        binding.toolbar.menu.findItem(R.id.delete_menu)?.isVisible = true
    }

    /**
     * Asks before leaving, since the edits are lost.
     */
    fun onCloseClicked() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.discard_changes_title)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes, DiscardConfirmListener(this))
            .show()
    }
}
