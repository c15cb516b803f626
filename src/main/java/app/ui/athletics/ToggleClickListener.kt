/*
 * Click listener shared by two kinds of view. It picks its behaviour by id and casts its three
 * untyped arguments to match. Id 0 flips an athletics row's selected flag, shows or hides its
 * details, lifts the two-line limit on the description and turns the arrow. Any other id toggles a
 * form section's LinearLayout and sets the checked state on the toggle image.
 */
package app.ui.athletics

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.transition.TransitionManager
import app.forms.status.FormViewBuilder
import athletics.score.AthleticsScoreScheduleUI

class ToggleClickListener(
    private val id: Int,
    private val any: Any?,
    private val any1: Any?,
    private val any2: Any?
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The casts throw ClassCastException when the arguments do not fit the branch that id
        // selects.
        when (id) {
            0 -> {
                val athleticsAdapter = any as AthleticsAdapter
                val athleticsUi = any1 as AthleticsScoreScheduleUI
                val holder = any2 as AthleticsAdapter.AthleticsViewHolder
                // Started before any view changes, so the list animates the layout changes made
                // below.
                TransitionManager.beginDelayedTransition(athleticsAdapter.recyclerView, null)
                // The state is stored on the item, and every view change below is derived from the
                // new value.
                athleticsUi.selected = !athleticsUi.selected
                holder.binding.detailsContainer.visibility = if (athleticsUi.selected) View.VISIBLE else View.GONE
                // Integer.MAX_VALUE removes the line limit while the row is expanded.
                holder.binding.tvDescription.maxLines = if (athleticsUi.selected) Integer.MAX_VALUE else 2
                // The rotation is absolute, so repeated clicks alternate between 0 and 180 degrees
                // instead of adding up.
                holder.binding.ivArrow.animate()
                    .rotation(if (athleticsUi.selected) 180f else 0f)
                    .setDuration(300)
                    .start()
            }



            else -> {
                val formViewBuilder = any as FormViewBuilder
                val linearLayout = any1 as LinearLayout
                val imageToggle = any2  as ImageView

                // This branch uses the platform transition API on the form's constraintLayout,
                // while the athletics branch uses the AndroidX one.
                android.transition.TransitionManager.beginDelayedTransition(formViewBuilder.constraintLayout)

                // Any state other than VISIBLE, INVISIBLE included, opens the section; only
                // VISIBLE closes it.
                val visibility = if (linearLayout.visibility != View.VISIBLE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                linearLayout.visibility = visibility

                // A negative attribute id in a state set marks that state as off, so a closed
                // section puts the image in its unchecked state.
                val state =
                    if (linearLayout.visibility == View.VISIBLE) android.R.attr.state_checked else -android.R.attr.state_checked

                imageToggle.setImageState(intArrayOf(state), true)
            }
        }
    }

}
