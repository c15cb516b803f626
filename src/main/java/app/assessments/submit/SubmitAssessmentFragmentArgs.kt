/*
 * Rebuilds the submit-assessment arguments from a Bundle, requiring the two string keys that
 * SubmitAssessmentAction writes. The bundle's class loader is set before any value is read.
 */
package app.assessments.submit

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubmitAssessmentFragmentArgs(
    val assessmentId: String,
    val assessmentTitle: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitAssessmentFragmentArgs {
            bundle.classLoader = SubmitAssessmentFragmentArgs::class.java.classLoader
            return SubmitAssessmentFragmentArgs(
                bundle.run {
                    // There are two distinct failures. An absent key and a key present with a null
                    // value each throw IllegalArgumentException, with different messages.
                    if (!containsKey("assessmentId")) {
                        throw IllegalArgumentException("Required argument \"assessmentId\" is missing and does not have an android:defaultValue")
                    }

                    getString("assessmentId") ?: throw IllegalArgumentException("Argument \"assessmentId\" is marked as non-null but was passed a null value.")
                },
                bundle.run {
                    // The title is checked the same way, and only after the id has passed its
                    // checks.
                    if (!containsKey("assessmentTitle")) {
                        throw IllegalArgumentException("Required argument \"assessmentTitle\" is missing and does not have an android:defaultValue")
                    }

                    getString("assessmentTitle") ?: throw IllegalArgumentException("Argument \"assessmentTitle\" is marked as non-null but was passed a null value.")
                })
        }
    }
}
