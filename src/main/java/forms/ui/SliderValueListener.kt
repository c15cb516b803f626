/*
 * Moves the scale slider's thumb label to each new value, whether the change came from the user or
 * from code.
 */
package forms.ui

import com.google.android.material.slider.Slider
import forms.ui.FormQuestionAdapter.ScaleViewHolder
import forms.models.QuestionUI

class SliderValueListener(
    private val owner: ScaleViewHolder,
    private val question: QuestionUI.ScaleQuestion,
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        owner.updateThumb(value)
    }
}
