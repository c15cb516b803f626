package notifications.ui.bindings

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.main.fragment.behaviors.ScrollingViewCustomBehavior

/**
 * Raises the dependency view by the behaviour's offset while the list is scrolled away from its
 * top, and flattens it again at the top.
 */
class RecyclerScrollListener(
    private val behavior: ScrollingViewCustomBehavior,
    private val dependency: View
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // canScrollVertically(-1) is true while content lies above, meaning the list is not at its
        // top.
        val elevation = if (recyclerView.canScrollVertically(-1)) behavior.offsetPx else 0f
        // Set only on change, since onScrolled fires on every scroll step.
        if (ViewCompat.getElevation(dependency) != elevation) ViewCompat.setElevation(dependency, elevation)
    }
}
