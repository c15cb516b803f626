/*
 * Watches the activity's window layout and animates the sliding pane into a new layout when the
 * fold changes. While foldingListener is set, each distinct folding feature is recorded, an
 * animated relayout of the pane starts, and the listener is notified; with no listener, changes
 * are ignored.
 */
package sliding.pane.folding

import android.app.Activity
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

class FoldingFeatureObserver(
    private val slidingPane: SlidingPaneLayout,
    private val activity: Activity
) {
    /** Told of fold changes; the pane is laid out again only while one is set. */
    var foldingListener: ((FoldingFeature) -> Unit)? = null

    /** The last folding feature seen. */
    var foldingFeature: FoldingFeature? = null

    suspend fun registerLayoutStateChangeCallback() {
        // Layouts with no folding feature are dropped, only the first one is kept, and equal
        // repeats are skipped, so collect runs only on a real fold change.
        slidingPane
            .let { WindowInfoTracker.getOrCreate(activity) }
            .windowLayoutInfo(activity)
            .mapNotNull { info: WindowLayoutInfo ->
                info
                    .displayFeatures
                    .filterIsInstance<FoldingFeature>()
                    .firstOrNull()
            }
            .distinctUntilChanged()
            .collect { foldingFeature ->
                // Only relayout while a listener is registered
                if (foldingListener != null) {
                    // This is stored only while a listener is set, so changes seen without one
                    // leave it stale.
                    this.foldingFeature = foldingFeature
                    val autoTransition: Transition = AutoTransition().apply {
                        duration = 300L
                        interpolator = PathInterpolatorCompat.create(
                            0.2f, 0.0f, 0.0f, 1.0f
                        )
                    }
                    // The transition must begin before requestLayout so the resulting layout
                    // change is animated.
                    TransitionManager.beginDelayedTransition(slidingPane, autoTransition)
                    slidingPane.requestLayout()
                    foldingListener?.invoke(foldingFeature)
                }
            }
    }
}
