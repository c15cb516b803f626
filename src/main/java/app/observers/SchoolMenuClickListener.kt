package app.observers

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.f1_2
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

/**
 * One click listener shared by several screens; action picks the branch and target must be the
 * matching type, or the cast throws ClassCastException.
 */
class SchoolMenuClickListener(val action: Int, val target: Any) :
    View.OnClickListener {

    @Override
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val fragment = target as SchoolsMenuFragment
                // The flag is written before the dialog opens, so the tap is recorded even if
                // showing the dialog fails.
                val editor = fragment.viewModel.preferences.sharedPreferences.edit()
                editor.putBoolean("subscribe_to_schools_button_tapped", true)
                editor.apply()
                fragment.onSubscribeToSchoolsTapped()
                // The simple class name serves as the fragment tag.
                SelectSchoolsDialogFragment().p0(
                    fragment.w(),
                    SelectSchoolsDialogFragment::class.simpleName
                )
            }
            1 -> LifecycleUtils.update(target as AttachmentsBottomSheetDialog, true)
            2 -> (target as HaveQuestionView).toggleQuestion()
            3 -> {
                val branelorSwitch = target as BranelorSwitch
                // Each animation starts from the current label color, so a toggle that interrupts
                // a running one continues smoothly instead of jumping.
                val animator = ValueAnimator.ofArgb(
                    BranelorSwitch.normalizeColor(branelorSwitch.binding.labelOn.textColors.defaultColor),
                    BranelorSwitch.normalizeColor(if (branelorSwitch.isOn) branelorSwitch.colorOn else branelorSwitch.colorOff)
                )
                animator.addUpdateListener(SwitchTextColorListener(0, branelorSwitch))
                val animator1 = ValueAnimator.ofArgb(
                    BranelorSwitch.normalizeColor(branelorSwitch.binding.labelOff.textColors.defaultColor),
                    BranelorSwitch.normalizeColor(if (branelorSwitch.isOn) branelorSwitch.colorOff else branelorSwitch.colorOn)
                )
                animator1.addUpdateListener(ThemeAnimatorListener(branelorSwitch))
                val layoutParams =
                    branelorSwitch.binding.indicator.layoutParams as ConstraintLayout.LayoutParams
                // Bias 0.0 puts the indicator at the start and 1.0 at the end; going from on moves
                // it to 0.0.
                val animator2 = ValueAnimator.ofFloat(
                    layoutParams.horizontalBias,
                    if (branelorSwitch.isOn) 0.0f else 1.0f
                )
                animator2.addUpdateListener(SwitchBiasUpdateListener(branelorSwitch))
                // Any earlier set is cancelled first so two sets never drive the same views at
                // once.
                branelorSwitch.animatorSet?.cancel()
                val set = AnimatorSet()
                set.duration = 300L
                // Enable and toggle listeners run on the set, not on each animator, so they react
                // once for all three animations.
                set.addListener(SwitchEnableListener(branelorSwitch))
                set.addListener(SwitchToggleListener(branelorSwitch))
                set.playTogether(animator, animator1, animator2)
                set.start()
                // Stored so the next click can cancel this set.
                branelorSwitch.animatorSet = set
            }
            4 -> {
                val dialog = target as DocumentsBottomSheetDialog
                val context: Context = dialog.requireContext()
                AppUtils.openUrl(context, dialog.document.url)
            }
            5 -> {
                val dialog = target as SubmitAssessmentDialog
                dialog.onSubmit.invoke()
                // The submit callback runs before the dialog is dismissed.
                dialog.i0(false, false)
            }
            else -> f1_2.A(target as MessagesThreadAttachmentsFragment).o()
        }
    }
}
