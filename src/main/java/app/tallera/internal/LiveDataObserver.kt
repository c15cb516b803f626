/*
 * Dispatches a LiveData emission to one of many screens, selected by the integer kind passed at
 * construction together with the screen object. Each branch casts both the stored object and the
 * emitted value to the types that kind expects. It then updates lists, view state or navigation on
 * that screen. An instance serves one kind only, and kind, object and emitted type must match, or
 * the casts throw on the first emission.
 */
package app.tallera.internal

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import android.webkit.CookieManager
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import com.branelor.app.tallera.ClassesMenuFragment
import app.imageedit.ImageEdit
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import classesmenu.ClassMenuItem
import app.models.FilterModel
import app.models.SectionModel
import app.models.SectionType
import app.feed.ui.StreamItemUI
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import app.ui.athletics.CircleBadgeSpan
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.class_section_menu.ClassSectionMenuFragment
import com.branelor.clevelansc.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.ReportMessageFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import app.ui.AppUtils.showConfirmDialog

// Observer shared by several screens; kind selects which target handles the emitted value
class LiveDataObserver(kind: Int, extra: Any) : Observer<Any?> {

    /**
     * Cast in each branch on every emission; nothing is checked at construction.
     */
    val target = extra
    val kind = kind

    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                target as ClassesMenuFragment
                target.adapter.submitList(data as List<ClassMenuItem>?)
            }
            1 -> {
                target as SelectSchoolsDialogFragment
                target.adapter.submitList(data as List<Nothing>?)
            }
            2 -> {
                target as SubmitAssignmentFragment
                val showDialog = data as Boolean
                // When true, the user must confirm in a dialog before leaving; when false, the
                // screen navigates up at once.
                if (showDialog) {
                    val context = target.requireContext()
                    showConfirmDialog(context, R.string.create_exit_title, R.string.create_exit_message) {
                        target.findNavController().navigateUp()
                    }
                } else {
                    target.findNavController().navigateUp()
                }
            }
            3 -> {
                target as ViewAssignmentFragment
                val ui = data as AssignmentUI
                // The whole view stays hidden until the assignment has a non-empty id.
                target.binding.root.visibility = if (ui.id.isNotEmpty()) View.VISIBLE else View.GONE
                target.binding.submissionText.text = ui.submission.content.content.ifEmpty {
                    target.getString(R.string.empty_submission_text_placeholder)
                }
                // The format string receives the grade first and the maximum points second.
                target.binding.submissionGrade.text = String.format(
                    target.getString(R.string.submission_grade),
                    ui.submission.grade,
                    ui.maxPoints
                )
                target.binding.submissionFeedback.text = ui.submission.feedback
            }
            4 -> {
                target as AttachmentsBottomSheetDialog
                (data as Boolean?)?.let {
                    target.binding.cameraOption.isEnabled = !it
                    target.binding.galleryOption.isEnabled = !it
                    target.binding.videoOption.isEnabled = !it
                    target.binding.fileOption.isEnabled = !it
                    target.binding.linkOption.isEnabled = !it
                    target.binding.driveOption.isEnabled = !it
                    target.binding.statusText.text = if (it) target.resources.getString(R.string.loading_text) else ""
                }
            }
            5 -> {
                target as LoginFragment
                val socialLoginUrl = data as String
                // Session cookies are cleared before the page loads, but the completion callback
                // is ignored, so the load does not wait for the clear.
                CookieManager.getInstance().removeSessionCookies { }
                // The emitted URL is stored on the web view client before the page load starts.
                target.webViewClient.socialLoginUrl = socialLoginUrl
                target.binding.webView.loadUrl(
                    "https://id.example/oauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=https://id.example/auth/sso_oidc/callback&response_type=id_token&scope=openid"
                )
                target.binding.webView.clearView()
            }
            6 -> {
                target as ClassSectionMenuFragment
                target.adapter.submitList(data as List<Nothing>?)
            }
            7 -> {
                target as ImageEditorActivity
                (data as ImageEdit?)?.let {
                    target.binding.imageName.text = SpannableStringBuilder(it.name)
                }
            }
            8 -> {
                target as AthleticsFragment
                val filters = data as List<FilterModel>
                val viewModel = target.viewModel
                val filterIds = ArrayList<Long>()
                // Ids are copied into a fresh list that replaces the factory's team ids before
                // refresh, so the reloaded scores use only the current selection.
                filters.map { filterIds.add(it.id) }
                viewModel.scoresSourceFactory.apply {
                    teamIds.clear()
                    teamIds.addAll(filterIds)
                    refresh()
                }
                viewModel.selectedTeamIds = filterIds
                // No selection restores the prompt text instead of a count.
                if (filters.isEmpty()) {
                    target.binding.sportsFilter.text = target.getString(R.string.choose_team_sport)
                } else {
                    val text = SpannableString(
                        String.format(
                            "  %s   %s",
                            filters.size,
                            target.getString(R.string.team_sport_selected)
                        )
                    )
                    // The span end follows the count's digits. With 3 filters the text starts "  3
                    // ", so indices 0 to 4 cover the leading spaces and the digit; with 12 it
                    // starts "  12   " and the end moves to 6.
                    text.setSpan(RelativeSizeSpan(0.85f), 0, if (filters.size < 10) 5 else 6, 33)
                    val context = target.context
                    // The badge span covers the same range as the size span, so both apply to
                    // identical text.
                    text.setSpan(CircleBadgeSpan(context), 0, if (filters.size >= 10) 6 else 5, 33)
                    target.binding.sportsFilter.text = text
                }
            }
            9 -> {
                target as NotificationsFragment
                // Other section types are ignored; only the notifications section triggers a
                // refresh.
                if ((data as SectionModel).type == SectionType.NOTIFICATIONS) {
                    target.viewModel.refresh()
                }
            }
            10 -> {
                target as SettingsFragment
                val size = (data as List<*>).size
                // size is passed twice: once to pick the plural form and once as the format
                // argument.
                target.binding.schoolCount.text =
                    target.resources.getQuantityString(R.plurals.school_count, size, size)
            }
            11 -> {
                target as MessagesThreadFragment
                target.binding.senderBox.setDocuments(data as List<Nothing>)
            }
            12 -> {
                target as ReportMessageFragment
                // The report button's enabled state follows the emitted boolean.
                target.binding.reportButton.isEnabled = data as Boolean
            }
            else -> {
                // Any kind other than 0 to 12 is treated as the streams screen receiving a paged
                // list.
                target as StreamsFragment
                target.adapter.submitList(data as PagedList<StreamItemUI>?)
            }
        }
    }
}
