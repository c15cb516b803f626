/*
 * Re-positions the scale slider's thumb label whenever the slider's layout changes, using the
 * option that is currently chosen.
 */
package forms.ui

import android.view.View
import forms.ui.FormQuestionAdapter.ScaleViewHolder
import forms.models.QuestionUI

class LayoutChangeListener(
    private val owner: ScaleViewHolder,
    private val question: QuestionUI.ScaleQuestion,
) : View.OnLayoutChangeListener {
    
    @Suppress("UNUSED_PARAMETER")
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Slider values are 1-based positions, so a value of 3 reads options[2]. That option's
        // label must parse as a float.
        owner.updateThumb(
            question.options[owner.binding.slider.value.toInt() - 1].label.toFloat()
        )
    }
}
