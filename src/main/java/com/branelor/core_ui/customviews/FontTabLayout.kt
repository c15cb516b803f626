/*
 * A tab layout that gives the selected tab's label one text appearance and every other label
 * another. The two style resources are read once in init, a selection listener swaps them as the
 * selection changes, and addTab applies one to each new tab. findTabTextView reaches a label by
 * taking this layout's first child as the tab strip, then the tab view at the given index, then
 * the first TextView inside that view.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.view.children
import com.branelor.clevelansc.R
import com.google.android.material.tabs.TabLayout

class FontTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Used as the child index of the tab strip inside this layout.
         */
        const val DEFAULT_TAB_POSITION = 0
    }

    @StyleRes
    private val selectedTextAppearance: Int

    @StyleRes
    private val unselectedTextAppearance: Int

    init {
        // Index 0 holds the selected text appearance and index 1 the unselected one. When either
        // is missing, the style that the body theme attribute points to is used in its place.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.FontTabLayout, 0, 0)
        selectedTextAppearance =
            array.getResourceId(
                0,
                resolveThemeStyle(R.attr.textAppearanceBody2)
            )
        unselectedTextAppearance =
            array.getResourceId(
                1,
                resolveThemeStyle(R.attr.textAppearanceBody1)
            )
        addOnTabSelectedListener(
            object : OnTabSelectedListener {
                override fun onTabSelected(selectedTab: Tab) {
                    // When the tab's view has no TextView, the lookup returns null and the update
                    // is skipped.
                    findTabTextView(selectedTab.position)?.let { textView ->
                        textView.setTextAppearance(selectedTextAppearance)
                        // setTextAppearance also sets the colour from the style, so tabTextColors
                        // is applied again afterwards.
                        textView.setTextColor(tabTextColors)
                    }
                }

                override fun onTabUnselected(unselectedTab: Tab) {
                    findTabTextView(unselectedTab.position)?.let { textView ->
                        textView.setTextAppearance(unselectedTextAppearance)
                        textView.setTextColor(tabTextColors)
                    }
                }

                override fun onTabReselected(selectedTab: Tab) {
                }
            }
        )
        array.recycle()
    }

    /**
     * The boolean picks the selected appearance when true and the unselected one otherwise; it is
     * applied after super.addTab has created the tab's view.
     */
    override fun addTab(tab: Tab, updateIndicator: Boolean) {
        super.addTab(tab, updateIndicator)
        findTabTextView(tab.position)?.let { textView ->
            textView.setTextAppearance(if (updateIndicator) selectedTextAppearance else unselectedTextAppearance)
            textView.setTextColor(tabTextColors)
        }
    }

    /**
     * Returns the style resource that the given theme attribute points to.
     */
    @StyleRes
    private fun resolveThemeStyle(attr: Int): Int {
        // A new TypedValue has a resourceId of 0, so an unresolved attribute yields 0.
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.resourceId
    }

    /**
     * Returns null when the layout has no children, when the strip or the tab's view is not a
     * ViewGroup, or when none of the tab view's direct children is a TextView.
     */
    private fun findTabTextView(tabIndex: Int) =
        if (childCount > 0) {
            when (val tabStrip = getChildAt(DEFAULT_TAB_POSITION)) {
                is ViewGroup -> {
                    when (val tabLayout = tabStrip.getChildAt(tabIndex)) {
                        is ViewGroup -> {
                            tabLayout.children.filterIsInstance<TextView>().firstOrNull()
                        }
                        else -> null
                    }
                }
                else -> null
            }
        } else {
            null
        }
}
