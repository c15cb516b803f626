/*
 * Carries an assessment's title, points, maximum points and question count as display strings.
 */
package app.assessment

data class AssessmentUInfo(val title: String, val points:String, val maxPoints:String, val questionCount:String)
