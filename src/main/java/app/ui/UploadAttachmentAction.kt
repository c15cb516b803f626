package app.ui

/**
 * Posted after a click handled by [DebouncedClickListener]: enables clicks again once the delay
 * has passed.
 */
class UploadAttachmentAction : Runnable {
    override fun run() {
        // The flag is shared, so this re-enables clicks for every DebouncedClickListener at once.
        DebouncedClickListener.clickEnabled = true
    }
}
