/*
 * Bundles the assessment API and mapper so the fetch classes and submitAnswers share one
 * dependency.
 */
package assessments

import app.assessment.api.AssessmentApi

class AssessmentsRepository(
    val api: AssessmentApi,
    val mapper: AssessmentMapper,
)
