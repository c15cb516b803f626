/*
 * Rebuilds the graded assessment screen's five string navigation arguments from a Bundle and gives
 * them value equality. fromBundle reads the keys assessmentId, title, points, maxPoints and
 * questionCount in that order. It throws on the first one that is absent or null, so a half-filled
 * object is never built. These keys match the ones ViewGradedAssessmentAction.arguments writes, so
 * renaming a key means changing both files. Points, maxPoints and questionCount stay strings here,
 * and nothing in this class parses them.
 */
package assessment.graded

import android.os.Bundle
import androidx.navigation.NavArgs

class GradedAssessmentFragmentArgs(
  val assessmentId: String,
  val title: String,
  val points: String,
  val maxPoints: String,
  val questionCount: String
) : NavArgs {

  public override fun hashCode(): Int {
    // Folds the fields in declaration order with the usual 31 multiplier, so two instances that
    // equals calls equal always hash alike.
    var result = assessmentId.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + points.hashCode()
    result = 31 * result + maxPoints.hashCode()
    result = 31 * result + questionCount.hashCode()
    return result
  }

  public override fun toString(): String {
    return "GradedAssessmentFragmentArgs(assessmentId=$assessmentId, title=$title, points=$points, maxPoints=$maxPoints, questionCount=$questionCount)"
  }

  public override fun equals(other: Any?): Boolean {
    // A reference match returns early; otherwise every field is compared by string value.
    if (this === other) return true
    if (other !is GradedAssessmentFragmentArgs) return false
    if (assessmentId != other.assessmentId) return false
    if (title != other.title) return false
    if (points != other.points) return false
    if (maxPoints != other.maxPoints) return false
    if (questionCount != other.questionCount) return false
    return true
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GradedAssessmentFragmentArgs {
      // Sets the class loader before the first read so the bundle unparcels with this class's
      // loader.
      bundle.setClassLoader(GradedAssessmentFragmentArgs::class.java.getClassLoader())
      val __assessmentId : String?
      if (bundle.containsKey("assessmentId")) {
        __assessmentId = bundle.getString("assessmentId")
        if (__assessmentId == null) {
          throw IllegalArgumentException("Argument \"assessmentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assessmentId\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __points : String?
      if (bundle.containsKey("points")) {
        __points = bundle.getString("points")
        if (__points == null) {
          throw IllegalArgumentException("Argument \"points\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"points\" is missing and does not have an android:defaultValue")
      }
      val __maxPoints : String?
      if (bundle.containsKey("maxPoints")) {
        __maxPoints = bundle.getString("maxPoints")
        if (__maxPoints == null) {
          throw IllegalArgumentException("Argument \"maxPoints\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"maxPoints\" is missing and does not have an android:defaultValue")
      }
      val __questionCount : String?
      if (bundle.containsKey("questionCount")) {
        __questionCount = bundle.getString("questionCount")
        if (__questionCount == null) {
          throw IllegalArgumentException("Argument \"questionCount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"questionCount\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all five values were found and non-null.
      return GradedAssessmentFragmentArgs(__assessmentId, __title, __points, __maxPoints,
          __questionCount)
    }
  }
}
