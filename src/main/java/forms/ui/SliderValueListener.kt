package forms.ui

import com.google.android.material.slider.Slider
import forms.ui.QuestionViewHolders.ScaleViewHolder
import xa.FormItem.SliderQuestion

/**
 * Moves the thumb to every new slider value.
 */
class SliderValueListener(
    private val owner: ScaleViewHolder,
    private val question: SliderQuestion,
) : an.a_2<Slider> {

    override fun a(slider: Slider, value: Float) {
        owner.updateThumb(value)
    }
}
