/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. onClick switches on
 * actionId, casts target to the type that id expects, and runs that screen's action: opening or
 * checking a link dialog, running an instruction, toggling a download button, or navigating. The
 * pairing of actionId and target is checked only by the cast, so a wrong pair throws
 * ClassCastException when the view is clicked. Any id outside 0 to 8 treats target as an
 * AttachmentOptionsBottomSheetDialog.
 */
package app.attachments

import android.view.View
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.documents.adapters.ActionDocumentsShareFragmentToDocumentDetailsFragment
import com.branelor.core_ui.customviews.ButtonState
import app.gallery.GalleryNavigationAction
import app.ui.AppUtils
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.clevelansc.R
import com.branelor.core_ui.InstructionDialog
import com.branelor.core_ui.customviews.DownloadButtonProgress
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.assessments.submit_view.UnableToSaveDialog
import com.branelor.rooms.message_thread.ui.AttachmentOptionsBottomSheetDialog

class DialogClickListener(val actionId: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(actionId) {
            0 -> {
                val self = target as AttachmentsBottomSheetDialog
                InsertLinkBottomSheetDialog().apply {
                    // The link that case 1 accepts is handed to OpenUrlLambda built around this
                    // sheet.
                    onLinkInserted = OpenUrlLambda(self)
                }.show(self.parentFragmentManager, "javaClass")
            }
            1 -> {
                val self = target as InsertLinkBottomSheetDialog
                val isValidUri = URLUtil.isNetworkUrl(self.binding.linkInput.text.toString())
                if (isValidUri) {
                    self.onLinkInserted(self.binding.linkInput.text.toString())
                    // The dialog is dismissed only after the callback has run on valid input.
                    // Invalid input keeps it open with the field in an error state.
                    self.dismiss()
                } else {
                    self.binding.linkInput.setError(true)
                    AppUtils.showResultSnackbar(self.binding.root, R.string.link_error, true, 12)
                }
            }
            2 -> {
                val self = target as InstructionDialog
                val action = self.onActionPressed
                // The action runs before dismiss, while the dialog is still attached.
                action()
                self.dismiss()
            }
            3 -> {
                val self = target as DownloadButtonProgress
                // Branch on the ordinal of the current button state
                when(self.currentState) {
                    ButtonState.LOADING -> {
                        val action = self.cancelClick
                        // Cancelling needs isLoading to be true as well. A LOADING state with
                        // isLoading false does nothing.
                        if (self.isLoading) {
                            action()
                            self.setInitial()
                        }
                    }
                    // A click in the error or idle state starts loading. Any other state ignores
                    // the click.
                    ButtonState.ERROR, ButtonState.IDLE -> {
                        self.setLoading()
                    }
                    else -> {}
                }
            }
            4 -> {
                val self = target as DocumentsBottomSheetDialog
                // Opens document details for the file this sheet shows.
                val action = ActionDocumentsShareFragmentToDocumentDetailsFragment(self.getFileDocument())
                val navController = NavHostFragment.findNavController(self)
                navController.navigate(action)
            }
            5 -> {
                val self = target as FormV2DetailsFragment
                self.navigateBack()
            }
            6 -> {
                val self = target as NewsDetailsDialogFragment
                val newsUI = self.newsArticle
                val images = newsUI.gallery_images
                // Navigation happens only when the article has gallery images. The start index is
                // looked up in imagesToGallery, and indexOf gives -1 when the cover image is not
                // in that list.
                if (!images.isNullOrEmpty()) {
                    val imageIndex = self.imagesToGallery.indexOf(newsUI.cover_image)
                    val navController = NavHostFragment.findNavController(self)
                    val action = GalleryNavigationAction(R.id.action_newsDetailsFragment_to_Gallery, self.imagesToGallery, imageIndex)
                    navController.navigate(action)
                }
            }
            7 -> {
                val self = target as SettingsFragment

                val navController = NavHostFragment.findNavController(self)
                val termsOfUseUrl = self.resources.getString(R.string.terms_of_use_url)
                val termsOfUseTitle = self.resources.getString(R.string.settings_terms_of_use)
                // The terms-of-use URL and title are passed as navigation arguments under the keys
                // url and title.
                val navArgs = bundleOf(
                    "url" to termsOfUseUrl,
                    "title" to termsOfUseTitle
                )
                navController.navigate(R.id.webview_fragment_nav_graph, navArgs, null, null)
            }
            8 -> {
                val self = target as UnableToSaveDialog
                self.dismiss()
            }
            else -> {
                // Reports option 1 to the sheet's callback, if one is set.
                val self = target as AttachmentOptionsBottomSheetDialog
                self.onOptionSelected?.invoke(1)
            }
        }
    }
}
