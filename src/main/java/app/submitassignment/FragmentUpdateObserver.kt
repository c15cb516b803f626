/*
 * Updates a screen in response to a LiveData emission, with one class serving many screens. The
 * integer kind picks a branch of onChanged, and each branch casts owner to one specific fragment,
 * activity or dialog and casts value to the type that screen emits. It then updates that screen's
 * views or navigates from it. Some branches write back into the same view model they observe,
 * setting openAttachmentPosition to -1 or actionIntent to null, so a handled event is not acted on
 * again. The pairing of kind and owner must match, or the first cast throws ClassCastException,
 * and the owner's binding must still exist when an emission arrives.
 */
package app.submitassignment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.Navigation
import athleticsbinding.AthleticsFragmentBinding as AthleticsBinding
import classwork.PostCountState
import coursework.ClassworkListFragmentBinding as ClassworkListBinding
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.clevelansc.R
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.ReportMessageFragment
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.google.android.material.chip.Chip
import dining.DiningMenu
import diningbinding.DiningFragmentBinding as DiningBinding
import forms.databinding.FormsFragmentBinding as FormsBinding
import app.imageedit.PhotoOptionClickHandler as PhotoOptionHandler
import app.login.databinding.LoginBindingBase as LoginBinding
import app.messages.binding.MessagesThreadBinding
import app.messages.binding.ReportMessageBinding
import databinding.NewsFragmentBinding as NewsBinding
import app.pages.Page as PageItem
import pagesbinding.PagesBinding
import app.submitassignment.RecipientChipListener
import app.models.SectionModel as SectionItem
import app.models.SectionType
import feature.flags.UiState as ResultState
import app.submit_assignment.binding.SubmitAssignmentFragmentBinding as SubmitAssignmentBinding
import app.ui.AppUtils as ViewUtils

/**
 * Shared observer: [kind] selects which screen update runs, [owner] is the screen it applies to.
 */
class FragmentUpdateObserver(
    @JvmField val kind: Int,
    @JvmField val owner: Any
) : Observer<Any> {

    /**
     * Branches on kind, not on the runtime type of value; kinds 0 to 11 each have a branch, and
     * any other kind falls through to the report-message branch at the end.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val f = owner as SubmitAssignmentFragment
                // The cast turns value into an Int? for the checks below; an emission of any other
                // type throws here.
                value as Int?
                if (value == null || value != -1) {
                    val binding = f.binding as SubmitAssignmentBinding
                    // The nav controller is looked up from the binding's root view, so the
                    // fragment's view must be attached to a navigation host.
                    val cmd =
                        Navigation.findNavController(binding.root)
                    // A null list of selected attachments becomes an empty list, so the bundle
                    // then carries an empty array rather than no entry.
                    val collection =
                        f.submitViewModel.selectedAttachments.value ?: emptyList()
                    val attachmentBundle = Bundle()
                    val attArray = collection.toTypedArray()
                    attachmentBundle.putParcelableArray(
                        "attachments",
                        attArray
                    )
                    // The destination receives the whole attachment array plus the index to open;
                    // for example an emission of 2 opens the third attachment.
                    attachmentBundle.putInt("position", value!!)
                    cmd.navigate(
                        R.id.attachment_graph,
                        attachmentBundle,
                        null,
                        null
                    )
                    // Resetting to -1 makes the next emission of this same LiveData fall into the
                    // skipped case, so navigation happens once per requested position, for example
                    // 2 → navigate → -1 → nothing.
                    f.submitViewModel.openAttachmentPosition.setValue(-1)
                }
            }
            1 -> {
                val f = owner as AttachmentsBottomSheetDialog
                value as Int?
                val binding = f.binding
                // The dialog is null when the sheet is not showing, and then no snackbar appears.
                val dialog = f.dialog
                // The snackbar is anchored to the dialog window's decor view, so it shows above
                // the sheet.
                val rootView = dialog?.window?.decorView
                if (rootView != null) {
                    ViewUtils.showResultSnackbar(
                        rootView,
                        value!!,
                        true,
                        12
                    )
                }
                // The sheet becomes cancelable again whether or not a snackbar was shown.
                f.isCancelable = true
            }
            2 -> {
                val f = owner as LoginFragment
                value as Int
                val binding =
                    f.binding as LoginBinding
                // Unlike the attachments branch, this passes false and 14 along with the emitted
                // Int, and it anchors to the fragment's own root view.
                ViewUtils.showResultSnackbar(
                    binding.root,
                    value,
                    false,
                    14
                )
            }
            3 -> {
                val f = owner as ClassworkListFragment
                value as PostCountState
                // The count serves both to pick the plural form and as the format argument, so a
                // count of 1 selects the singular quantity string and inserts 1 into it.
                val count = value.count
                val binding =
                    f.binding as ClassworkListBinding
                val numTasks =
                    f.requireContext().resources.getQuantityString(
                        R.plurals.post_count, count, count
                    )
                // The safe call leaves the screen unchanged when the binding has no postCountText
                // view.
                binding.postCountText?.text = numTasks
            }
            4 -> {
                val f = owner as ImageEditorActivity
                value as Int
                // The emitted Int is only type-checked; each emission creates and shows a new
                // chooser sheet on the activity's fragment manager.
                ChooseInputPhotoBottomSheetDialog().apply {
                    val fm = f.supportFragmentManager
                    // The chooser's choice is reported through a PhotoOptionHandler wrapping this
                    // activity.
                    sourceCallback = PhotoOptionHandler(f)
                    val tag = ChooseInputPhotoBottomSheetDialog::class.simpleName
                    show(fm, tag)
                }
            }
            5 -> {
                val f = owner as AthleticsFragment
                // Both halves of the pair must be Booleans: the first sets the highlighted state
                // and the second decides whether the change animates.
                value as Pair<*, *>
                val param1 = value.first as Boolean
                val param2 = value.second as Boolean
                if (param2) {
                    val block =
                        (f.binding as AthleticsBinding)
                            .root as ViewGroup
                    // Starting the transition before any view changes lets the alpha, tint and
                    // visibility changes below animate together.
                    TransitionManager.beginDelayedTransition(block)
                }
                (f.binding as AthleticsBinding)
                    .transparentToolbar.getChildAt(0).findViewById<View?>(R.id.athletics_menu_calendar)?.setBackgroundResource(
                        R.drawable.circle_menu_item_primary
                    )
                // The background is reset first and then its alpha is set, at 255 when highlighted
                // and 25 otherwise, for example (true, false) gives a fully opaque circle without
                // animation.
                val bg = (f.binding as AthleticsBinding)
                    .transparentToolbar.getChildAt(0).findViewById<View?>(R.id.athletics_menu_calendar)?.background
                if (param1) bg?.alpha = 255 else bg?.alpha = 25
                val icon = (f.binding as AthleticsBinding)
                    .transparentToolbar.menu.getItem(0).icon
                if (icon != null) {
                    val ctx = f.requireContext()
                    // The first menu item's icon is tinted colorOnPrimary when highlighted and
                    // colorPrimary otherwise; a menu item without an icon is left untouched.
                    val color =
                        ViewUtils.resolveThemeColor(
                            ctx,
                            if (param1) R.attr.colorOnPrimary
                            else R.attr.colorPrimary
                        )
                    icon.setTint(color)
                }
                val visibility = f.binding
                (visibility as AthleticsBinding).let {
                    // The day picker is shown only while the first flag is true and is removed
                    // from layout otherwise.
                    it.dayPickerLayout.root.setVisibility(if (param1) View.VISIBLE else View.GONE)
                }
            }
            6 -> {
                val f = owner as DiningFragment
                value as DiningMenu
                val holder =
                    f.binding as DiningBinding
                val value2 = value.disclaimer
                // Every findViewById here is null-safe, so a layout without disclaimer_text makes
                // this branch do nothing.
                holder.root.findViewById<android.widget.TextView?>(R.id.disclaimer_text)?.setEnabled(true)
                // A null or empty disclaimer falls back to the usda_disclaimer string; for example
                // a disclaimer of "" shows the resource text, while any non-empty text is shown as
                // given.
                when (value2 == null || value2.isEmpty()) {
                    true -> holder.root.findViewById<android.widget.TextView?>(R.id.disclaimer_text)?.setText(
                        f.requireContext()
                            .getString(R.string.usda_disclaimer)
                    )
                    false -> holder.root.findViewById<android.widget.TextView?>(R.id.disclaimer_text)?.setText(
                        value.disclaimer
                    )
                }
            }
            7 -> {
                val f = owner as FormsFragment
                value as SectionItem
                val id = value.type
                // Only sections of type FORMS change the screen; emissions of any other section
                // type are ignored.
                if (id == SectionType.FORMS) {
                    val block =
                        (f.binding as FormsBinding)
                            .appBarLayout
                    // The app bar is expanded before the form name is written, so the title area
                    // is in view.
                    block.setExpanded(true)
                    (f.binding as FormsBinding).let {
                        it.tvFormName.text = value.name
                    }
                    val data = value.forms
                    val block2 =
                        f.getFormsViewModel()
                    // The section's forms value is passed on by setting it into the view model's
                    // formUrl LiveData.
                    block2.formUrl.setValue(data)
                }
            }
            8 -> {
                val f = owner as NewsFragment
                value as ResultState<*>?
                if (value !is ResultState.Loading<*>) {
                    val adapterRef = f.newsAdapter
                    val currentList = adapterRef.currentList
                    // An empty or null adapter list hides the list, since 8 is View.GONE; the else
                    // branch sets 0, View.VISIBLE.
                    if (currentList.isNullOrEmpty()) {
                        val binding =
                            f.binding as NewsBinding
                        binding.newsList.visibility = 8
                    } else {
                        val binding =
                            f.binding as NewsBinding
                        binding.newsList.visibility = 0
                        val selectedVal = f.newsViewModel.selectedItem.value
                        val targetId = selectedVal?.id
                        val list =
                            f.newsAdapter.currentList
                        // indexOfFirst returns -1 when nothing is selected or no row has the
                        // selected id, so either case takes the scroll-to-top path.
                        val idx = list?.indexOfFirst {
                            targetId != null && it.id == targetId
                        }
                        if (idx != null && idx >= 0) {
                            val binding =
                                f.binding as NewsBinding
                            // The scroll is applied now and again in a posted runnable, which runs
                            // after the view's currently queued work; for example a selected item
                            // at index 3 is scrolled to twice.
                            binding.newsList.scrollToPosition(idx)
                            val binding2 =
                                f.binding as NewsBinding
                            binding2.newsList.post {
                                val b2 =
                                    f.binding as NewsBinding
                                b2.newsList.scrollToPosition(idx)
                            }
                        } else {
                            val binding =
                                f.binding as NewsBinding
                            // Without a match, the list returns to the top, and the app bar is
                            // expanded only when the toolbar's direct parent is an AppBarLayout.
                            binding.newsList.scrollToPosition(0)
                            val binding2 = f.binding as NewsBinding
                            (binding2.toolbar.parent as? com.google.android.material.appbar.AppBarLayout)?.setExpanded(true)
                        }
                    }
                    val id2 =
                        f.binding as NewsBinding
                    val block =
                        id2.root.findViewById<View?>(R.id.empty_view)
                    val listRef = f.newsAdapter
                    val broadcastList = listRef.currentList
                    // The empty view uses the same emptiness test as the list above, so exactly
                    // one of the list and the empty view is visible.
                    val empty = broadcastList == null || broadcastList.isEmpty()
                    val vis = when (empty) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }
                    block?.visibility = vis
                }
            }
            9 -> {
                val f = owner as PagesFragment
                value as List<*>
                val binding =
                    f.binding as PagesBinding
                // Passing null as the transition uses the default transition for the tab changes
                // that follow.
                androidx.transition.TransitionManager.beginDelayedTransition(
                    binding.root as ViewGroup,
                    null
                )
                // An empty list leaves the existing tabs in place rather than clearing them.
                if (value.isNotEmpty()) {
                    val block =
                        f.binding as PagesBinding
                    // Clearing first keeps repeated emissions from duplicating tabs; the new tabs
                    // follow the order of the list, and each element must be a PageItem or the
                    // cast throws.
                    block.tabLayout.removeAllTabs()
                    value.forEach {
                        val tabName = (it as PageItem).name
                        val tabLayout =
                            f.binding as PagesBinding
                        val block2 = tabLayout.tabLayout
                        val tab = block2.newTab()
                        tab.setText(tabName)
                        block2.addTab(tab)
                    }
                }
            }
            10 -> {
                val f = owner as StaffDetailBottomSheet
                value as Intent?
                if (value != null) {
                    if (value.getAction() == Intent.ACTION_CALL) {
                        val pm = f.permissionsManager
                        val intent = value
                        val ctx = f.requireContext()
                        // A call starts only when CALL_PHONE is granted; otherwise permission is
                        // requested with request code 0, and actionIntent is not cleared, so the
                        // intent is still held.
                        if (pm.isGranted(ctx, Manifest.permission.CALL_PHONE)) {
                            f.startActivity(intent)
                            val vm = f.getStaffViewModel()
                            vm.actionIntent.setValue(null)
                        } else {
                            val pm2 = f.permissionsManager
                            pm2.requestPermissions(0, f, arrayOf(Manifest.permission.CALL_PHONE))
                        }
                    } else {
                        // View intents are not sent to another app; they open the in-app web view
                        // graph with the "url" extra, or an empty string if it is missing, and a
                        // blank title.
                        if (value.getAction() == Intent.ACTION_VIEW) {
                            val cmd =
                                NavHostFragment.findNavController(f)
                            val urlStr = value.getStringExtra("url") ?: ""
                            val cmdBundle = Bundle()
                            cmdBundle.putString("url", urlStr)
                            cmdBundle.putString("title", "")
                            cmd.navigate(
                                R.id.webview_fragment_nav_graph,
                                cmdBundle,
                                null,
                                null
                            )
                        } else {
                            val intent = value
                            // Any other action is started directly as an activity.
                            f.startActivity(intent)
                        }
                        // Both the web view and the direct-launch paths clear the pending intent
                        // after acting on it.
                        val vm2 = f.getStaffViewModel()
                        vm2.actionIntent.setValue(null)
                    }
                }
            }
            11 -> {
                val f = owner as MessagesThreadFragment
                value as List<*>?
                if (value != null) {
                    value.forEach {
                        it as RecipientUI
                        // The chip group is read again for each recipient, so chips added for
                        // earlier recipients in the same list are included in the duplicate check.
                        val chipGroup = (f.binding as MessagesThreadBinding).recipientChips
                        // A chip is tagged with its recipient's id; only add recipients without one
                        var found = false
                        var idx = 0
                        // The scan stops at the first chip whose tag equals the recipient id; for
                        // example with chips tagged 5 and 7 and recipients 5 and 9, only 9 gets a
                        // new chip.
                        for (i in 0..chipGroup.childCount - 1) {
                            val childAt = chipGroup.getChildAt(idx)
                                ?: throw IndexOutOfBoundsException()
                            idx++
                            val tagItem = childAt.getTag()
                            if (tagItem == it.id) {
                                found = true
                                break
                            }
                        }

                        if (!found) {
                            val inflater = f.layoutInflater
                            // Inflating with attachToRoot false returns the chip itself, so it can
                            // be configured before addView puts it into the group.
                            val chipViewRaw = inflater.inflate(
                                R.layout.input_chip,
                                (f.binding as MessagesThreadBinding).recipientChips,
                                false
                            )
                            val chip = chipViewRaw as Chip
                            chip.setTag(it.id)
                            chip.setText(it.fullName)
                            // With click and check turned off, the close icon is the chip's only
                            // listener.
                            chip.setClickable(false)
                            chip.setCheckable(false)

                            val chipGroup2 = chipGroup
                            // Each chip gets its own RecipientChipListener of kind 0, holding the
                            // fragment, the recipient and that chip.
                            chip.setOnCloseIconClickListener(
                                RecipientChipListener(
                                    0,
                                    f,
                                    it,
                                    chip
                                )
                            )
                            chipGroup2.addView(chip)
                        }
                    }
                    // Whenever the list is non-null, even if it is empty, the recipient input
                    // loses its hint, its text and its focus.
                    val text = (f.binding as MessagesThreadBinding).recipientInput
                    val emptyText = ""
                    text.setHint(emptyText)
                    val emptyText2 = ""
                    text.setText(emptyText2)
                    text.clearFocus()
                }
            }
            else -> {
                // This branch also runs for any kind outside 0 to 11, and the button reads
                // submitting_report while the flag is true and submit_report otherwise.
                val f = owner as ReportMessageFragment
                value as Boolean
                val flag = value
                if (flag) {
                    val block =
                        f.binding as ReportMessageBinding
                    val label = f.getString(R.string.submitting_report)
                    block.submitButton.text = label
                } else {
                    val block2 =
                        f.binding as ReportMessageBinding
                    val label2 =
                        f.getString(R.string.submit_report)
                    block2.submitButton.text = label2
                }
            }
        }
    }
}
