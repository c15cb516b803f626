/*
 * Describes navigation to the graded assessment screen. actionId picks the destination, and
 * arguments packs the five strings under the keys that GradedAssessmentFragmentArgs.fromBundle
 * reads back, so both sides must keep the same key names.
 */
package assessment.graded

import android.os.Bundle
import com.branelor.clevelansc.R
import androidx.navigation.NavDirections

class ViewGradedAssessmentAction(
  val assessmentId: String,
  val title: String,
  val points: String,
  val maxPoints: String,
  val questionCount: String
) : NavDirections {
  public override val actionId: Int = R.id.viewGradedAssessment

  public override val arguments: Bundle
    get() {
      // A new Bundle is built on every read of arguments, so changes to one returned bundle never
      // reach later ones.
      val result = Bundle()
      result.putString("assessmentId", this.assessmentId)
      result.putString("title", this.title)
      result.putString("points", this.points)
      result.putString("maxPoints", this.maxPoints)
      result.putString("questionCount", this.questionCount)
      return result
    }

  /**
   * Hash and equality cover all five fields but not actionId, which is the same for every
   * instance.
   */
  public override fun hashCode(): Int {
    var result = assessmentId.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + points.hashCode()
    result = 31 * result + maxPoints.hashCode()
    result = 31 * result + questionCount.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ViewGradedAssessment(assessmentId=$assessmentId, title=$title, points=$points, maxPoints=$maxPoints, questionCount=$questionCount)"
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ViewGradedAssessmentAction) return false
    if (assessmentId != other.assessmentId) return false
    if (title != other.title) return false
    if (points != other.points) return false
    if (maxPoints != other.maxPoints) return false
    if (questionCount != other.questionCount) return false
    return true
  }
}
