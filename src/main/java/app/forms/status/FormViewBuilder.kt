/*
 * Builds form views in code inside one ConstraintLayout: text inputs, labels, radio buttons and
 * expandable rows. A shared ConstraintSet places each view below an earlier child. Each text input
 * is recorded with its field name, and results exposes these records so answers can be read later.
 * Inputs, text views and icons take the layout's child count as their id, so the order in which
 * views are added sets their ids, while radio buttons use generated ids. The public calendar gives
 * the date and time pickers their starting values.
 */
package app.forms.status

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.marginLeft
import androidx.core.view.marginTop
import app.ui.dpToPx
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.ToggleableRadioButton
import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import com.google.android.material.textfield.TextInputEditText
import forms.input.FormInput
import forms.model.FormField
import java.util.Calendar

class FormViewBuilder(
    val context: Context,
    val constraintLayout: ConstraintLayout,
    private val fontColor: String
) {

    /**
     * Spacing values, converted from dp to pixels once when the builder is created.
     */
    private val spaceXs = dpToPx(4)
    private val spaceS = dpToPx(8)
    private val spaceM = dpToPx(12)
    private val spaceL = dpToPx(18)
    private val spaceXl = dpToPx(24)
    private val spaceXxl = dpToPx(48)

    /**
     * Holds the current time from when the builder was created. The picker click listeners read
     * their preset values from it.
     */
    val calendar = Calendar.getInstance()
    private val constraintSet = ConstraintSet()
    /**
     * Two-state tint: unchecked uses darkGray and checked uses colorPrimary. The first state set
     * that matches wins.
     */
    private val toggleableCLR: ColorStateList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ),
        intArrayOf(
            context.resources.getColor(R.color.darkGray, null),
            context.resources.getColor(R.color.colorPrimary, null)
        )
    )

    private val inputs: ArrayList<FormInput> = arrayListOf()
    /**
     * Returns the same list that inputs holds, not a copy, so text inputs added later show up
     * through it.
     */
    val results: List<FormInput>
        get() = inputs

    interface ItemCheckListener {
        fun onItemChecked(itemName: String, isChecked: Boolean)
    }

    /**
     * Uses childCount - 2 because the new view was just added as the last child, and the view
     * before it is the one to sit under. This needs at least two children.
     */
    private fun constrainBelowLast(viewId: Int, marginTop: Int) {
        constraintLayout.run {
            constrainBelowView(
                viewId,
                marginTop,
                getChildAt(childCount - 2).id
            )
        }
    }

    /**
     * The side numbers are ConstraintSet constants: 3 is top, 4 is bottom, 6 is start, 7 is end,
     * and 0 is the parent. The view's top goes below prevViewId's bottom with marginTop, and the
     * view spans the parent from start to end. Cloning first keeps the constraints the layout
     * already has.
     */
    private fun constrainBelowView(viewId: Int, marginTop: Int, prevViewId: Int) {
        constraintSet.clone(constraintLayout)
        constraintSet.connect(viewId, 3, prevViewId, 4, marginTop)
        constraintSet.connect(viewId, 6, 0, 6)
        constraintSet.connect(viewId, 7, 0, 7)
        constraintSet.applyTo(constraintLayout)
    }

    fun addTextInput(field: FormField, isAfterLast: Boolean) =
        TextInputEditText(context).apply {
            // The id is the child count before adding, so a view added as the fifth child gets id
            // 4.
            id = constraintLayout.childCount
            hint = field.description

            // Website fields reuse the email variation. Date fields use TYPE_NULL so no soft
            // keyboard opens and a picker can fill them instead.
            inputType = when (field.fieldType) {
                FormFieldTypes.EMAIL_FIELD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                FormFieldTypes.WEBSITE_FIELD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                FormFieldTypes.PHONE_FIELD -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_PHONE
                FormFieldTypes.DATE_FIELD -> InputType.TYPE_NULL
                else -> InputType.TYPE_CLASS_TEXT
            }

            // A width of 0 with start and end constraints stretches the view between them, and -2
            // is WRAP_CONTENT height.
            layoutParams = ConstraintLayout.LayoutParams(0, -2)

            setPadding(spaceXs, 0, 0, spaceM)

            setTextAppearance(R.style.TextAppearance_Branelor_Body1)

            constraintLayout.addView(this)

            // When isAfterLast is false, the caller has to constrain the view itself.
            if (isAfterLast)
                constrainBelowLast(id, spaceS)

            inputs.add(FormInput(field.name, this))
        }

    /**
     * The button is not added to the layout here, and the caller puts it in a RadioGroup. The tag
     * is set to the id so RadioGroupCheckedListener can find the checked button by tag.
     */
    fun createRadioButton(text: String) = ToggleableRadioButton(context).apply {
        id = View.generateViewId()
        tag = id
        this.text = text
        background = null

        layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The -24 is raw pixels and does not go through dpToPx, unlike the other spacing.
            setMargins(
                marginLeft,
                marginTop,
                marginEnd,
                // Negative bottom margin pulls the options closer together
                -24
            )
        }

        setButtonDrawable(R.drawable.radio_button)
    }

    /**
     * Bold views show the label and others show the description. fontColor applies only to bold
     * labels, and Color.parseColor throws if it is not a color string it accepts.
     */
    fun addTextView(field: FormField, isBold: Boolean, isAfterLast: Boolean) =
        TextView(context).apply {
            id = constraintLayout.childCount
            text = if (isBold) field.label else field.description
            layoutParams = ConstraintLayout.LayoutParams(0, -2)
            setTextAppearance(if (isBold) R.style.TextAppearance_Branelor_Body2 else R.style.TextAppearance_AppCompat_Body1)
            typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            if (isBold && fontColor.isNotEmpty()) setTextColor(Color.parseColor(fontColor))
            constraintLayout.addView(this)
            if (isAfterLast)
                constrainBelowLast(id, if (isBold) spaceL else spaceS)
        }

    /**
     * Places a description text and a new expand icon under labelTopId and returns them as [text,
     * icon] so the caller can attach listeners. The text's end is tied to the icon's start so long
     * text wraps before the icon.
     */
    fun addExpandableRow(field: FormField, labelTopId: Int) =
        addTextView(field, false, false).run {
            constraintSet.clone(constraintLayout)
            constraintSet.connect(id, 3, labelTopId, 4)
            constraintSet.connect(id, 6, 0, 6)
            constraintSet.applyTo(constraintLayout)

            val expandIcon = ImageView(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(spaceXl, spaceXl)
                // Taken after the text view is added, so this id is the text view's id plus one.
                id = constraintLayout.childCount
                setImageResource(R.drawable.asl_expand_collapse)
                scaleType = ImageView.ScaleType.FIT_CENTER
                constraintLayout.addView(this)
            }

            constraintSet.clone(constraintLayout)
            // dpToPx(4) gives the same value as spaceXs.
            constraintSet.connect(expandIcon.id, 3, labelTopId, 4, dpToPx(4))
            constraintSet.connect(expandIcon.id, 7, 0, 7)
            constraintSet.connect(id, 7, expandIcon.id, 6)
            constraintSet.applyTo(constraintLayout)

            arrayOf(this, expandIcon)
        }
}
