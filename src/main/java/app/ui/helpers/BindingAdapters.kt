package app.ui.helpers

import android.view.View
import android.view.ViewGroup
import android.graphics.Typeface
import android.widget.TextView
import androidx.transition.TransitionManager

/** Shows [view] when [visible] is true, otherwise removes it from layout (null counts as false). */
fun setVisibleOrGone(view: View?, visible: Boolean?) {
    view?.visibility = if (visible == true) View.VISIBLE else View.GONE
}

/**
 * This extension compiles to the same JVM signature as the function above, so it needs its own JVM
 * name.
 */
@JvmName("setVisibleOrGoneExt")
fun View?.setVisibleOrGone(visible: Boolean?) = setVisibleOrGone(this, visible)

/** Removes [view] from layout when [hidden] is true, otherwise shows it (null counts as false). */
fun setVisibleIfFalse(view: View?, hidden: Boolean?) {
    view?.visibility = if (hidden == true) View.GONE else View.VISIBLE
}

/**
 * Has its own JVM name for the same signature clash.
 */
@JvmName("setVisibleIfFalseExt")
fun View?.setVisibleIfFalse(hidden: Boolean?) = setVisibleIfFalse(this, hidden)

/** Sets the text, animating the change in the parent's layout. */
fun setTextWithTransition(view: TextView?, text: CharSequence?) {
    // A null view is ignored. The transition starts before the text changes so that the old layout
    // is captured. Without a ViewGroup parent, the text changes with no animation.
    if (view == null) return
    (view.parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
    view.text = text
}

/** A menu row's text: bold and selected for the current item, normal otherwise. */
fun applyMenuItemStyle(view: TextView?, selected: Boolean) {
    if (view == null) return
    // A null typeface selects the default family in the given style, so a font set on the view is
    // replaced.
    view.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    view.isSelected = selected
}
