/*
 * Grades a result as incorrect, partially credited or correct, in that ordinal order.
 */
package app.assessment

enum class ResultType  {
    INCORRECT, PARTIAL_CREDIT, CORRECT
}
