/*
 * Runs one of several click actions, chosen by the integer kind given at construction, on the
 * object passed along with it. Each kind expects one screen or dialog type. onClick casts the
 * stored object to that type and then navigates, dismisses, refreshes or opens a selection sheet.
 * Whoever creates the listener must pair kind and object correctly, because the pairing is only
 * checked when a click arrives.
 */
package app.tallera.internal

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.branelor.app.tallera.ClassesMenuFragment
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.clevelansc.R
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentDialog
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog

// Click listener shared by several screens; kind selects which target and action apply
class ActionClickListener(kind: Int, extra: Any) : View.OnClickListener {

    /**
     * Kept as Any, so a mismatched type surfaces as a ClassCastException inside onClick, not when
     * the listener is built.
     */
    val target = extra
    val kind = kind

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The bare cast smart-casts target for the rest of this branch, and every branch
                // uses the same pattern.
                target as ClassesMenuFragment
                target.findNavController().navigate(R.id.settings_nav_graph, null, null, null)
            }
            1 -> {
                target as SelectSchoolsDialogFragment
                target.dismiss()
            }
            2 -> {
                target as SubmitAssignmentFragment
                target.refreshAttachments()
            }
            3 -> {
                target as AttachmentViewerFragment
                target.requireActivity().onBackPressed()
            }
            4 -> {
                target as AthleticsFragment
                val manager = target.childFragmentManager
                val title = target.getString(R.string.choose_team_sport)
                // Null team or selection lists become empty arrays through orEmpty, so the sheet
                // opens with nothing to pick rather than failing.
                val items = target.viewModel.run {
                    teams.value?.map { filterMapper.toSelectionItem(it.name, it.id) }
                }.orEmpty().toTypedArray()
                val selected = target.viewModel.run {
                    selectedFilters.value?.map { filterMapper.toSelectionItem(it.name, it.id) }
                }.orEmpty().toTypedArray()
                // The callback hands the picked items back to the fragment's onFiltersSelected.
                SelectionBottomSheetDialog.show(
                    fragmentManager = manager,
                    title = title,
                    items = items,
                    selectedFilters = selected,
                    onFiltersSelected = { target.onFiltersSelected(it) }
                )
            }
            5 -> {
                target as DiningFragment
                val navController = target.findNavController()
                // A missing statement or missing URL falls back to a fixed page, so the web view
                // always receives a url argument.
                val url = target.viewModel.nonDiscriminationStatement.value?.url
                    ?: "https://www.usda.gov/non-discrimination-statement"
                val title = target.viewModel.nonDiscriminationStatement.value?.title ?: ""
                navController.navigate(
                    R.id.webview_fragment_nav_graph,
                    bundleOf("url" to url, "title" to title),
                    null,
                    null
                )
            }
            6 -> {
                target as SubmitAssessmentDialog
                target.dismiss()
            }
            else -> {
                // Every kind other than 0 to 6 lands here; listener is nullable, so a box without
                // one ignores the click.
                target as SenderCenterBox
                target.listener?.onAttachClicked()
            }
        }
    }
}
