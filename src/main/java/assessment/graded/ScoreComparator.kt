package assessment.graded

import app.survey.models.QuestionResult

// Orders question results by the numeric position of their question
class ScoreComparator<T> : Comparator<T> {

    /**
     * Casts to QuestionResult, so passing any other type throws ClassCastException; position is
     * truncated to an Int before comparing.
     */
    override fun compare(o1: T, o2: T): Int = compareValues(
        (o1 as QuestionResult).question.position.toInt(),
        (o2 as QuestionResult).question.position.toInt()
    )
}
