/*
 * Scrolls the fragment's scroll view to the questionsContainer child at the given index, using the
 * child's x and y truncated to ints. An index with no child does nothing.
 */
package app.assessments.submit

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment

class ScrollToChildRunnable(
    private val fragment: SubmitAssessmentFragment,
    private val position: Int
) : Runnable {
    override fun run() {
        (fragment.binding.questionsContainer.getChildAt(position))?.also {
            fragment.binding.scrollView.scrollTo(it.x.toInt(), it.y.toInt())
        }
    }
}
