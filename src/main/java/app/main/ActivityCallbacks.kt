/*
 * One object serves three callback roles, and each role casts the untyped target to the type it
 * needs: menu clicks on an events fragment, a plain action that notifies a controller's listener,
 * and activity results. Activity results branch on kind. A permission result for the main activity
 * can reset cached state. Any other kind is treated as an image-editor pick or capture result,
 * which copies the image into a local file and loads it into the crop view. The caller must pair
 * each role with a matching target, because a mismatched target makes the cast throw.
 */
package app.main

import actions.ActionRunner
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.system.ErrnoException
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.main.activity.MainActivity
import com.branelor.clevelansc.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.events.ui.EventsFragment
import controls.Controller
import app.events.ClearSelectionHandler
import app.events.EventSelectedHandler
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

// kind selects which target the activity result is delivered to (0: MainActivity, otherwise ImageEditorActivity)
class ActivityCallbacks(
    val kind: Int,
    val target: Any,
) : ActivityResultCallback<Any?>, Toolbar.OnMenuItemClickListener, ActionRunner.Action {

    /**
     * Returns true for every item id, including unmatched ones, so each click is reported as
     * handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as EventsFragment
        when (item.itemId) {
            R.id.events_filter -> {
                val vm = fragment.viewModel
                // Falls back to -1 when no filter is currently selected.
                val selectedId = vm.selectedFilter.value?.id ?: -1L
                val fm = fragment.parentFragmentManager
                // A null filter list becomes an empty array, so the dialog still opens with no
                // entries.
                val filters = vm.filters.value
                    ?.map { vm.filterMapper.create(it.name, it.id) }
                    .orEmpty()
                    .toTypedArray()
                val selected = EventSelectedHandler(fragment)
                val cleared = ClearSelectionHandler(fragment)
                FiltersBottomSheetDialog().also {
                    it.onFilterSelected = selected
                    it.onNoFilterSelected = cleared
                    // Arguments are set before show so they are attached before the dialog
                    // fragment is added.
                    it.arguments = Bundle().apply {
                        putSerializable("filters", filters)
                        putLong("selected_filter_id", selectedId)
                    }
                    it.show(fm, "FiltersBottomSheetDialog")
                }
            }
            R.id.menu_calendar -> {
                val vm = fragment.viewModel
                // Flips the first flag and forces the second to true, for example (false, false)
                // becomes (true, true); a null calendar mode writes null.
                vm.mutableCalendarMode.value = vm.calendarMode.value?.let { Pair(!it.first, true) }
            }
        }
        return true
    }

    /**
     * Its only effect is the change notification; the result is always null.
     */
    override fun run(): Any? {
        (target as Controller).listener.notifyChanged()
        return null
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                val isGranted = result as Boolean
                // The && short-circuits, so the reset event is not queried or consumed when
                // permission is denied.
                if (isGranted &&
                    activity.mainViewModel.resetEvent.value?.getContentIfNotHandled() == true
                ) {
                    val vm = activity.mainViewModel
                    vm.cacheRepository.clearCache(vm.viewModelScope)
                    vm.contentStore.reset()
                    vm.sessionManager.reset()
                }
            }
            else -> {
                val activity = target as ImageEditorActivity
                val res = result as ActivityResult
                when (res.resultCode) {
                    Activity.RESULT_OK -> {
                        val intent = res.data
                        if (intent != null) {
                            var capturedUri: Uri?
                            if (intent.data == null || intent.action == "android.media.action.IMAGE_CAPTURE") {
                                activity.rotateImageIfNeeded(activity.photoFile.absolutePath)
                                val authority = activity.fileProviderAuthority
                                capturedUri = FileProvider.getUriForFile(activity, authority, activity.photoFile)
                            } else {
                                capturedUri = intent.data
                            }

                            // Probes readability by opening and closing a stream: only a
                            // FileNotFoundException caused by an ErrnoException sets the skip
                            // flag, and other exceptions are swallowed so loading proceeds.
                            var shouldSkipLoad = false
                            try {
                                val stream = activity.contentResolver.openInputStream(capturedUri!!)
                                stream?.close()
                            } catch (e: FileNotFoundException) {
                                shouldSkipLoad = e.cause is ErrnoException
                            } catch (e: Exception) {
                            }

                            // The unreadable URI is stored on the activity before read permission
                            // is requested with request code 0, and the copy and load below are
                            // skipped.
                            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED &&
                                shouldSkipLoad
                            ) {
                                if (capturedUri != null) {
                                    activity.imageUri = capturedUri
                                }
                                activity.requestPermissions(
                                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                    0
                                )
                            }

                            // Copies the picked content into a new file named photo plus the
                            // current millis plus .jpg, and photoFile points at it only after the
                            // copy finishes.
                            if (!shouldSkipLoad) {
                                capturedUri?.let { uri ->
                                    activity.contentResolver.openFileDescriptor(uri, "r").use { pfd ->
                                    FileInputStream(
                                        pfd?.fileDescriptor
                                    ).use { input ->
                                    val file = activity.getFileForName(
                                        "photo" + System.currentTimeMillis() + ".jpg"
                                    )
                                    FileOutputStream(file.absolutePath).use { output ->
                                    val buffer = ByteArray(4096)
                                    var len: Int
                                    // Each read returns up to 4096 bytes and exactly that count is
                                    // written, so a 10000-byte image is written as 4096, 4096 and
                                    // 1808 bytes; -1 ends the loop.
                                    while (input.read(buffer).also { len = it } != -1) {
                                        output.write(buffer, 0, len)
                                    }
                                    }
                                    activity.photoFile = file
                                    }
                                    }
                                }
                                // The crop view loads the original URI, not the local copy.
                                activity.binding.cropImageView.setImageUriAsync(capturedUri)
                            }
                        } else {
                            // With no result intent, the crop view loads the existing photoFile.
                            activity.binding.cropImageView.setImageUriAsync(
                                Uri.fromFile(activity.photoFile)
                            )
                        }

                        // Rotation runs only when photoFile exists and is non-empty.
                        if (activity.photoFile.exists() && activity.photoFile.length() > 0) {
                            activity.rotateImageIfNeeded(activity.photoFile.absolutePath)
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        // Cancelling closes the editor only when no URIs are already held;
                        // otherwise the activity stays open.
                        val uris = activity.viewModel.uriList.value ?: emptyList()
                        if (uris.isEmpty()) {
                            val returnIntent = Intent()
                            activity.setResult(Activity.RESULT_CANCELED, returnIntent)
                            activity.finish()
                        }
                    }
                }
            }
        }
    }
}
