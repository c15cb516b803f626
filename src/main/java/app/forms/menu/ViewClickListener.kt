/*
 * Routes clicks from several screens through one listener class. Types 0 and 5 navigate, to the
 * settings graph and back up; 1 and 4 expand or collapse content; 2 refreshes an assignment's
 * attachments; 3 closes the image editor; any other value iconifies a selection dialog's search
 * view.
 */
package app.forms.menu

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.classwork.ui.ClassworkListAdapter
import app.submitassignment.AttachmentViewHolder
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.clevelansc.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import forms.ui.FormQuestionAdapter

// The type selects which screen's click handling applies to the target.
class ViewClickListener(val type: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // A target of the wrong class for its type throws ClassCastException when clicked.
        when (type) {
            0 -> {
                val fragment = target as SectionsMenuFragment
                NavHostFragment.findNavController(fragment).navigate(R.id.settings_nav_graph, null, null, null)
            }
            1 -> {
                val holder = target as AttachmentViewHolder
                val list = holder.binding.attachmentList
                list.toggleExpanded()
                holder.binding.contentText.expandOrCollapse()
            }
            2 -> {
                val holder = target as ClassworkListAdapter.AssignmentViewHolder
                holder.refreshAttachments()
            }
            3 -> {
                val activity = target as ImageEditorActivity
                activity.onCloseClicked()
            }
            4 -> {
                val holder = target as FormQuestionAdapter.MultipleOptionViewHolder
                // Any error shown on the input is cleared whenever the options are toggled.
                holder.binding.inputLayout.setError(null)
                val options = holder.binding.optionsList
                // Flips the options list between visible and gone; an invisible list counts as
                // hidden and becomes visible.
                options.setVisibility(if (options.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE)
            }
            5 -> {
                val fragment = target as SettingsFragment
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            else -> {
                val dialog = target as SelectionBottomSheetDialog<*>
                // setIconified(true) collapses the search view back to its icon.
                dialog.binding.searchView.setIconified(true)
            }
        }
    }
}
