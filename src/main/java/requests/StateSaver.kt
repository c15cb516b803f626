package requests

import android.os.Bundle

/** Saves its state into a bundle. */
interface StateSaver {
    /**
     * The bundle may be null, so an implementation has to accept a null one.
     */
    fun saveState(outState: Bundle?)
}
