package app.resources

import android.app.Application
import com.branelor.clevelansc.R

/**
 * Reads app strings for view models, which hold no Context of their own.
 */
class ResourceProvider(private val context: Application) {
    /**
     * Holds the Application, not an Activity, so a view model keeping it does not keep a screen
     * alive.
     */
    fun getString(resId: Int): String = context.getString(resId)

    /** The title shown while no school name is known. */
    fun defaultTitle(): String = context.getString(R.string.app_name)
}
