/*
 * Marks a scale question as touched when the user starts dragging its slider, switching the row
 * from its hint look to the active look.
 */
package forms.ui

import android.view.View
import com.branelor.clevelansc.R
import com.google.android.material.slider.Slider
import forms.ui.FormQuestionAdapter.ScaleViewHolder
import forms.models.QuestionUI

class SliderTouchListener(
    private val owner: ScaleViewHolder,
    private val question: QuestionUI.ScaleQuestion,
) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        with(owner) {
            binding.slider.thumbStrokeColor =
                binding.root.context.getColorStateList(R.color.colorPrimary)
            question.touched = true
            binding.hintView.visibility = View.GONE
            binding.container.background = null
            binding.label.visibility = View.VISIBLE
        }
    }

    /**
     * Releasing the slider needs no change, so this callback is left empty.
     */
    override fun onStopTrackingTouch(slider: Slider) {}
}
