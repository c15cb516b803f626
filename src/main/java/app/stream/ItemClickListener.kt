/*
 * Sends a tap on an assessment row's translate button to the adapter's viewModel.translatePost,
 * passing that row's item.
 */
package app.stream

import android.view.View

import app.feed.ui.StreamItemUI

class ItemClickListener (
    private val adapter: StreamAdapter,
    private val item: StreamItemUI.AssessmentUI,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.viewModel.translatePost(item)
    }
}
