/*
 * A rounded, primary-colored container that inflates the switch layout into itself and shows an
 * organization alias. Clicks go to SchoolMenuClickListener with code 3 unless the animator field
 * holds a running animation. This class never assigns isChecked or animator, and it assigns
 * switchChangedListener only through setSwitchChangedListener; all three are left for outside
 * code. normalizeColor splits an ARGB int into its channels and rebuilds it.
 */
package com.branelor.core_ui.customviews

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.BranelorSwitchBinding
import app.observers.SchoolMenuClickListener
import app.ui.AppUtils
import com.branelor.clevelansc.R

class BranelorSwitch(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * The theme colors are resolved once at construction, so later theme changes are not picked
     * up.
     */
    val primaryColor =
        AppUtils.resolveThemeColor(context, android.R.attr.colorPrimary)
    val onPrimaryColor =
        AppUtils.resolveThemeColor(context, R.attr.colorOnPrimary)

    val binding: BranelorSwitchBinding

    internal var switchChangedListener: (Boolean) -> Unit = { }

    var isChecked = false
    var animator: AnimatorSet? = null

    init {
        val inflater = LayoutInflater.from(context)

        // attachToRoot true makes this ConstraintLayout the parent of the inflated views.
        binding = BranelorSwitchBinding.inflate(
            inflater, this,
            true
        )

        // Every click runs the toggle (SchoolMenuClickListener 3): its animation flips the state
        // and reports it once as it starts, whether or not a listener was set.
        setBackgroundResource(R.drawable.box_rounded_corners_color_primary)
        setOnClickListener {
            // Ignore clicks while the toggle animation is running
            animator?.let {
                if (it.isRunning) {
                    return@setOnClickListener
                }
            }

            SchoolMenuClickListener(3, this).onClick(it)
        }
    }

    /**
     * Property initializers and init blocks run in source order, so binding is already set when
     * this line runs.
     */
    private val defaultAlias = binding.root.context.getString(R.string.school_app)

    fun setOrganizationAlias(organizationAlias: String) {
        // An empty alias falls back to the school_app string; a whitespace-only alias is kept as
        // given.
        val alias =
            if (organizationAlias.isNotEmpty()) organizationAlias else defaultAlias
        binding.organizationAliasText.text = alias
        // The content description mirrors the visible alias for screen readers.
        binding.organizationAliasText.contentDescription = alias
    }

    fun setSwitchChangedListener(listener: (Boolean) -> Unit) {
        switchChangedListener = listener
    }

    companion object {
        @ColorInt
        fun normalizeColor(color: Int): Int {
            // Each channel is taken by a shift and a 255 mask. For example, 0x80FF0000 gives alpha
            // 128, red 255, green 0 and blue 0. Color.argb puts the channels back in the same
            // positions, so the result equals the input.
            val alpha = (color shr 24) and 255
            val red = (color shr 16) and 255
            val green = (color shr 8) and 255
            val blue = color and 255
            return Color.argb(alpha, red, green, blue)
        }
    }

}
