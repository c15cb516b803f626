/*
 * On a tap, passes every image URL of the adapter and this row's position to the adapter's
 * callback.
 */
package app.feed

import android.view.View

internal class ImageClickListener(private val adapter: ImageAdapter, private val position: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val images = adapter.images.map { it.url }.toTypedArray()
        adapter.clickFunction.listener(images, position)
    }
}
