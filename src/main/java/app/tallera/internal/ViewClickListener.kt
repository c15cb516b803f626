/*
 * One OnClickListener class serves several screens. action picks a branch, and target is cast to
 * that branch's fragment, dialog or view, so a mismatched pair throws ClassCastException on click.
 * The branches open the ward selector, pass the fragment manager to the main activity, go back,
 * dismiss attachments, toggle a question view, open documents behind a permission check, show the
 * language picker, or navigate up. Any action above 6 takes the report-message branch.
 */
package app.tallera.internal

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.branelor.app.tallera.ClassesMenuFragment
import com.branelor.app.tallera.ward_selector.WardSelectorBottomSheetDialog
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.clevelansc.R
import com.branelor.core_ui.HaveQuestionView
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.message_thread.ui.ReportMessageFragment
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import app.model.Language
import app.model.NamedItem
import navigation.DocumentsDirections
import permissions.PermissionsManager
import app.settings.ClearSelectionLambda
import app.settings.UpdateSelectionLambda
import utils.LifecycleUtils

// action picks which screen's click handler runs; target is that screen or view.
class ViewClickListener(
    val action: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // The selector opens only once a ward is selected; while selectedWard has no value the
            // click does nothing.
            0 -> {
                val his = target as ClassesMenuFragment
                val selectedWardId = his.viewModel.selectedWard.value?.id
                if (selectedWardId != null) {
                    val fm: FragmentManager = his.parentFragmentManager
                    val wardSelectorDialogFragment = WardSelectorBottomSheetDialog()
                    // Reads the StateFlow's current value, which is an empty list until the wards
                    // flow has emitted.
                    wardSelectorDialogFragment.wards = his.viewModel.roomsInfoState.value
                    wardSelectorDialogFragment.selectedWardId = selectedWardId
                    // The handler applies the pick to the repositories only when it differs from
                    // the current ward.
                    wardSelectorDialogFragment.onWardSelected = WardSelectedHandler(his)
                    wardSelectorDialogFragment.show(fm, "javaClass")
                }
            }
            1 -> {
                val his = target as MainActivity
                his.managerFunctions.handle(his.supportFragmentManager)
            }
            2 -> {
                val his = target as SchoolsMenuFragment
                his.requireActivity().onBackPressed()
            }
            3 -> {
                val his = target as AttachmentsBottomSheetDialog
                LifecycleUtils.dismiss(his, false)
            }
            4 -> {
                val his = target as HaveQuestionView
                his.toggleExpanded()
            }
            5 -> {
                val his = target as DocumentsBottomSheetDialog
                val permissionsManager = his.permissionsManager
                val context = his.requireContext()
                // Opens the documents only when every required permission is granted, otherwise asks for them.
                val permissionsGranted = PermissionsManager.PERMISSIONS.all { permissionsManager.isGranted(context, it) }
                if (permissionsGranted) {
                    his.findNavController().navigate(DocumentsDirections.actionOpenDocuments(his.documentsArgs()))
                } else {
                    his.permissionsManager.requestPermissions(155, his, PermissionsManager.PERMISSIONS)
                }
            }
            6 -> {
                val his = target as SettingsFragment
                val fm = his.parentFragmentManager
                val title = his.resources.getString(R.string.settings_default_language)
                val languages = his.settingsViewModel.languagesLiveData.value.toTypedArray<NamedItem>()
                // With no language set it falls back to Language(0), and only items whose id
                // matches that fallback start preselected.
                val selectedLanguage = his.settingsViewModel.languageLiveData.value ?: Language(0)
                // Shows a searchable single-choice list with no choice required; a pick goes to
                // UpdateSelectionLambda and clearing goes to ClearSelectionLambda, both bound to
                // this fragment.
                SelectionBottomSheetDialog.showDialogWithDefaults(
                    fm,
                    title,
                    languages,
                    languages.filter { it.id == selectedLanguage.id }.toTypedArray(),
                    minOneSelected = false,
                    singleSelection = true,
                    isSearchActive = true,
                    onSingleSelected = UpdateSelectionLambda(his),
                    onNoFilterSelected = ClearSelectionLambda(his),
                )
            }
        else -> {
                // Default branch: every action value not matched above lands here, so target must
                // be a ReportMessageFragment.
                val his = target as ReportMessageFragment
                his.findNavController().navigateUp()
            }
        }
    }
}
