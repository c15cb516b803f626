/*
 * Lists the four kinds of question a survey can hold.
 */
package app.survey.models

enum class QuestionType {
    QUESTION_TYPE_SHORT_ANSWER,
    QUESTION_TYPE_LONG_ANSWER,
    QUESTION_TYPE_SINGLE_CHOICE,
    QUESTION_TYPE_MULTIPLE_CHOICE
}
