package app.ui

import android.view.View

/**
 * A click listener meant to prevent accidental double clicks by setting a short delay after a
 * legitimate click. The enabled flag is shared by all instances.
 */
class DebouncedClickListener(private val doClick: (View) -> Unit) : View.OnClickListener {
    /**
     * Shared across all instances: one click disables every debounced listener until clickEnabled
     * is set true again.
     */
    companion object {
        var clickEnabled = true
        val clickResetHandler = UploadAttachmentAction()
    }
    private val delayMillis = 500L

    override fun onClick(v: View) {
        if (clickEnabled) {
            clickEnabled = false
            // Posted before doClick runs, so the handler is still scheduled if doClick throws.
            v.postDelayed(clickResetHandler, delayMillis)
            doClick.invoke(v)
        }
    }
}
