package forms.ui

import android.view.View
import com.branelor.clevelansc.R
import com.google.android.material.slider.Slider
import forms.ui.QuestionViewHolders.ScaleViewHolder
import xa.FormItem.SliderQuestion

/**
 * The first touch marks the question as touched and swaps the hint for the label.
 */
class SliderTouchListener(
    private val owner: ScaleViewHolder,
    private val question: SliderQuestion,
) : an.b_2<Slider> {

    override fun a(slider: Slider) {
        with(owner) {
            // The thumb outline takes the primary colour to show that an answer exists.
            binding.slider.thumbStrokeColor =
                binding.x.context.getColorStateList(R.color.colorPrimary)
            question.touched = true
            binding.hintView.visibility = View.GONE
            binding.container.background = null
            binding.label.visibility = View.VISIBLE
        }
    }

    /**
     * Nothing is needed when tracking stops.
     */
    override fun b(slider: Slider) {}
}
