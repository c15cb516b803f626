/*
 * Implements the crumb click callback of a BreadCrumbView, receiving each click and doing nothing
 * with it.
 */
package app.breadcrumb.ui

import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView

class BreadCrumbClickListener(
    val view: BreadCrumbView
) : BreadCrumbView.OnCrumbClickListener {
    override fun onCrumbClicked(position: Int) {
        // Crumb clicks are ignored.
    }
}
