/*
 * Shows a frameless, non-cancelable dialog with a title, a scrollable message, a dismiss button
 * and an optional action button. Launcher.show copies its arguments into the public fields before
 * showing the dialog. onCreateView then reads those fields once to fill the inflated binding, so
 * changing them after the view exists does not change what is shown. Each button runs its callback
 * and then dismisses the dialog. The fields live only on the instance, not in the arguments
 * Bundle.
 */
package com.branelor.core_ui

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.InstructionsDialogBinding
import extensions.orTrue
import extensions.orZero
import com.branelor.clevelansc.R

class InstructionDialog : DialogFragment() {

    var title: String? = null

    var message: String? = null

    var dismissLabelRes = R.string.got_it

    /**
     * Null hides the action button; otherwise it is the string resource used as that button's
     * label.
     */
    var actionLabelRes: Int? = null

    /**
     * Both callbacks default to no-ops and run just before dismiss(), from the button click
     * listeners in onCreateView.
     */
    var onCancelPressed: () -> Unit = { }

    var onActionPressed: () -> Unit = { }

    private lateinit var binding: InstructionsDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment attaches the returned root view itself.
        binding = InstructionsDialogBinding.inflate(inflater, container, false).apply {
            titleText.text = title ?: ""
            dismissButton.setText(dismissLabelRes)
            actionButton.apply {
                // When actionLabelRes is null, the button is hidden and return@apply leaves the
                // apply block, so no label is set; otherwise execution continues below.
                actionLabelRes ?: run {
                    isGone = true
                    return@apply
                }
                isVisible = true
                // orZero is needed only because a var cannot be smart-cast; the null case already
                // returned above.
                setText(actionLabelRes.orZero())
            }
            messageText.run {
                text = message ?: ""
                // ScrollingMovementMethod lets a long message scroll inside the TextView itself.
                movementMethod = ScrollingMovementMethod()
            }

            dismissButton.setOnClickListener {
                onCancelPressed.invoke()
                dismiss()
            }

            actionButton.setOnClickListener {
                onActionPressed.invoke()
                dismiss()
            }
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog panel.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    companion object Launcher {
        // The one-action form: the action button carries buttonsTitle's label.
        fun show(manager: FragmentManager, buttonsTitle: String, description: String, onAction: () -> Unit) =
            show(fragmentManager = manager, title = buttonsTitle, message = description,
                actionLabelRes = R.string.configure_settings, onActionPressed = onAction)

        /**
         * name is the fragment tag; because this inside the companion is Launcher, the default tag
         * is "Launcher".
         */
        fun show(
            name: String = this::class.java.simpleName,
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            @StringRes actionLabelRes: Int? = null,
            @StringRes dismissLabelRes: Int? = null,
            onActionPressed: () -> Unit = { },
            onCancelPressed: () -> Unit = { }
        ) {
            // Show only when no dialog with this tag exists or the existing one is not added
            val canShow = fragmentManager.findFragmentByTag(name)?.run {
                !this.isAdded
            }.orTrue()

            if (!canShow) return

            InstructionDialog().apply {
                // setStyle must run before show(), since the style is applied when the dialog is
                // created.
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme)
                this.onCancelPressed = onCancelPressed
                this.onActionPressed = onActionPressed
                this.title = title
                this.message = message
                // A null dismiss label falls back to got_it, the same default as the field.
                this.dismissLabelRes = dismissLabelRes ?: R.string.got_it
                this.actionLabelRes = actionLabelRes
                // Turning off cancelable blocks back-press and outside-touch dismissal, so only
                // the two buttons close the dialog.
                isCancelable = false
            }.show(fragmentManager, name)
        }
    }
}
