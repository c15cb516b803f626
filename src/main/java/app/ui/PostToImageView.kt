package app.ui

import android.widget.ImageView

class PostToImageView(
    private val imageView: ImageView,
    private val callback: b2.d_2
) : b2.c_2.a_2() {

    /**
     * Posting defers the callback until the view's message queue runs it.
     */
    override fun a() {
        imageView.post {
            callback.start()
        }
    }
}
