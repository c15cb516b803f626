/*
 * Another actionId dispatcher for click handling across screens. It covers opening the system file
 * picker, validating Google Drive links, cancelling instructions, breadcrumb clicks, closing the
 * gallery, document navigation, and the school selection sheet. target is cast to the type each id
 * expects, and the cast fails when a wrong pair is clicked. Any id outside 0 to 6 reports option 2
 * to an AttachmentOptionsBottomSheetDialog.
 */
package app.attachments

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.breadcrumb.ui.BreadCrumbAdapter
import app.documents.adapters.ActionDocumentsShareFragmentToDocumentDetailsFragment
import app.settings.SchoolsUpdatedLambda
import app.ui.AppUtils
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.clevelansc.R
import com.branelor.core_ui.InstructionDialog
import com.branelor.gallery.GalleryActivity
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.message_thread.ui.AttachmentOptionsBottomSheetDialog
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog

class SheetClickListener(val actionId: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(actionId) {
            0 -> {
                val self = target as AttachmentsBottomSheetDialog
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                self.startActivityForResult(intent, 3344)
            }
            1 -> {
                val self = target as GoogleDriveLinkBottomSheetDialog
                // Unlike the general link dialog, this one accepts only URLs that isGoogleDriveUrl
                // approves.
                val isValidUri = AppUtils.isGoogleDriveUrl(self.binding.linkInput.text.toString())

                if (isValidUri) {
                    self.onLinkInserted(self.binding.linkInput.text.toString())
                    self.dismiss()
                } else {
                    self.binding.linkInput.setError(true)
                    AppUtils.showResultSnackbar(self.binding.root, R.string.google_drive_link_error, true, 12)
                }
            }
            2 -> {
                val self = target as InstructionDialog
                // The cancel callback runs before the dialog is dismissed.
                self.onCancelPressed()
                self.dismiss()
            }
            3 -> {
                val self = target as BreadCrumbAdapter.BreadCrumbViewHolder
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not
                // bound, and that value is passed on unchanged.
                val position = self.bindingAdapterPosition
                self.listener.onCrumbClicked(position)
            }
            4 -> {
                val self = target as GalleryActivity
                self.finish()
            }
            5 -> {
                val self = target as DocumentsBottomSheetDialog
                val action = ActionDocumentsShareFragmentToDocumentDetailsFragment(self.getFileDocument())
                val navController = NavHostFragment.findNavController(self)
                navController.navigate(action)
            }
            6 -> {
                val self = target as SettingsFragment
                val parentFragmentManager = self.parentFragmentManager
                val currentSelected = self.settingsViewModel.schoolIdLiveData.value?.name
                // The title shows the current school's name. It falls back to my_schools_title
                // when the name is null or empty.
                val mySchoolsTitleText = if (currentSelected.isNullOrEmpty()) self.resources.getString(R.string.my_schools_title) else currentSelected
                // The sheet is given all schools as options and the selected schools as the
                // preselected set. SchoolsUpdatedLambda receives the multi-selection result.
                val notSubscribedSchools = self.settingsViewModel.toSchoolArray(self.settingsViewModel.schoolsLiveData)
                val mySchools = self.settingsViewModel.toSchoolArray(self.settingsViewModel.selectedSchoolsLiveData)
                val onOrganizationsSelected = SchoolsUpdatedLambda(self)
                SelectionBottomSheetDialog.showDialogWithDefaults(
                    parentFragmentManager,
                    mySchoolsTitleText,
                    notSubscribedSchools,
                    mySchools,
                    isSearchActive = true,
                    singleSelection = false,
                    onMultiSelected = onOrganizationsSelected)
            }
            else -> {
                val self = target as AttachmentOptionsBottomSheetDialog
                self.onOptionSelected?.invoke(2)
            }
        }
    }
}
