/*
 * Dispatches a view click to one of several screen actions chosen by an integer code, casting the
 * untyped target to the class that code expects. Codes 0 to 5 cover the schools menu, an
 * attachments dialog, an expandable question view, a custom switch, a documents dialog and an
 * assessment submit dialog. Any other code navigates up from a message thread attachments
 * fragment. A mismatched code and target fails with ClassCastException only when the click
 * happens. The switch case plays three animators together and stores the set on the switch so a
 * later click can cancel it.
 */
package app.observers

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.ui.AppUtils
import app.ui.widgets.SwitchBiasUpdateListener
import app.ui.widgets.SwitchEnableListener
import app.ui.widgets.SwitchTextColorListener
import app.ui.widgets.SwitchToggleListener
import app.ui.widgets.ThemeAnimatorListener
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.core_ui.HaveQuestionView
import com.branelor.core_ui.customviews.BranelorSwitch
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentDialog
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment
import utils.LifecycleUtils

class SchoolMenuClickListener(val action: Int, val target: Any) :
    View.OnClickListener {

    @Override
    override fun onClick(view: View?) {
        // The else branch takes every code outside 0..5, negatives included, so any unknown code
        // still casts target to MessagesThreadAttachmentsFragment.
        when (action) {
            0 -> {
                val fragment = target as SchoolsMenuFragment
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the tapped flag is stored without blocking the click.
                val editor = fragment.viewModel.sharedPreferencesManager.sharedPreferences.edit()
                editor.putBoolean("subscribe_to_schools_button_tapped", true)
                editor.apply()
                fragment.hideIndicator()
                // The dialog is shown through the parent fragment manager and tagged with its
                // class's simple name.
                SelectSchoolsDialogFragment().show(
                    fragment.parentFragmentManager,
                    SelectSchoolsDialogFragment::class.simpleName
                )
            }
            1 -> LifecycleUtils.update(target as AttachmentsBottomSheetDialog, true)
            2 -> (target as HaveQuestionView).toggleExpanded()
            3 -> {
                val branelorSwitch = target as BranelorSwitch
                // Animates the on label from its current color toward primaryColor when the switch
                // is checked, else onPrimaryColor, with both ends passed through normalizeColor.
                val animator = ValueAnimator.ofArgb(
                    BranelorSwitch.normalizeColor(branelorSwitch.binding.labelOn.textColors.defaultColor),
                    BranelorSwitch.normalizeColor(if (branelorSwitch.isChecked) branelorSwitch.primaryColor else branelorSwitch.onPrimaryColor)
                )
                animator.addUpdateListener(ThemeAnimatorListener(0, branelorSwitch))
                // The off label runs the opposite way: toward onPrimaryColor when checked and
                // primaryColor when not, starting from its current color.
                val animator1 = ValueAnimator.ofArgb(
                    BranelorSwitch.normalizeColor(branelorSwitch.binding.labelOff.textColors.defaultColor),
                    BranelorSwitch.normalizeColor(if (branelorSwitch.isChecked) branelorSwitch.onPrimaryColor else branelorSwitch.primaryColor)
                )
                animator1.addUpdateListener(SwitchTextColorListener(branelorSwitch))
                val layoutParams =
                    branelorSwitch.binding.indicator.layoutParams as ConstraintLayout.LayoutParams
                // Starts from the indicator's present bias, so a checked switch sitting at 1.0
                // moves 1.0 to 0.0, and an unchecked one heads to 1.0.
                val animator2 = ValueAnimator.ofFloat(
                    layoutParams.horizontalBias,
                    if (branelorSwitch.isChecked) 0.0f else 1.0f
                )
                animator2.addUpdateListener(SwitchBiasUpdateListener(branelorSwitch))
                // Because the previous set is cancelled and the new animators begin at the current
                // colors and bias, a quick second click reverses smoothly from mid-animation.
                branelorSwitch.animator?.cancel()
                val set = AnimatorSet()
                // An AnimatorSet's duration is applied to each child animator, so all three run
                // for 300 ms and finish together.
                set.duration = 300L
                set.addListener(SwitchEnableListener(branelorSwitch))
                set.addListener(SwitchToggleListener(branelorSwitch))
                set.playTogether(animator, animator1, animator2)
                set.start()
                // Stored after start so the next click's cancel reaches this set.
                branelorSwitch.animator = set
            }
            4 -> {
                val dialog = target as DocumentsBottomSheetDialog
                // requireContext throws IllegalStateException if the dialog is no longer attached.
                val context: Context = dialog.requireContext()
                AppUtils.openUrl(context, dialog.document.url)
            }
            5 -> {
                val dialog = target as SubmitAssessmentDialog
                // onSubmit runs before dismiss, so the callback still sees the dialog shown.
                dialog.onSubmit.invoke()
                dialog.dismiss()
            }
            else -> (target as MessagesThreadAttachmentsFragment).findNavController().navigateUp()
        }
    }
}
