/*
 * A radio button that can be unchecked by tapping it again: when already checked, toggle clears
 * the parent RadioGroup's selection, or does nothing if the parent is not a RadioGroup.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import com.branelor.clevelansc.R
import com.google.android.material.radiobutton.MaterialRadioButton

class ToggleableRadioButton : MaterialRadioButton {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.radioButtonStyle) : super(context, attrs, defStyleAttr)

    override fun toggle() {
        if (isChecked) {
            if (parent is RadioGroup) (parent as RadioGroup).clearCheck()
        } else {
            super.toggle()
        }
    }
}
