/*
 * Converts quiz DTOs into the app's Question and QuestionChoice models. Missing text fields become
 * empty strings, and missing lists become empty lists. Flags become true only when
 * BooleanUtils.isTrue accepts the raw value.
 */
package assessments

import app.survey.models.Question
import app.survey.models.QuestionChoice
import app.survey.models.QuestionType
import app.utils.BooleanUtils
import quiz.QuestionChoiceDTO
import quiz.QuestionDTO

object AssessmentMapper {
    /**
     * Choices keep the DTO's order and are each mapped through toChoice. The fetch classes reuse
     * this mapper through the repository.
     */
    fun toAssessment(dto: QuestionDTO?): Question = Question(
        type = QuestionType.valueOf(dto?.questionType ?: ""),
        id = dto?.id ?: "",
        title = dto?.title ?: "",
        description = dto?.description ?: "",
        position = dto?.position ?: "",
        points = dto?.points ?: "",
        choices = dto?.choices?.map(::toChoice) ?: emptyList(),
        requiredAnswer = BooleanUtils.isTrue(dto?.requiredAnswer)
    )
    
    fun toChoice(dto: QuestionChoiceDTO): QuestionChoice = QuestionChoice(
        id = dto.id ?: "",
        title = dto.title ?: "",
        questionId = dto.questionId ?: "",
        isCorrectAnswer = BooleanUtils.isTrue(dto.isCorrectAnswer)
    )
}
