package app.assessments.submit

import app.questions.ui.AnswerChoiceUI
import app.questions.ui.QuestionUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The question that owns [answerChoice], or null while the questions do not hold it.
 */
class ChoiceQuestionsFlow(questions: Flow<List<QuestionUI>>, answerChoice: AnswerChoiceUI) :
    Flow<QuestionUI.QuestionChoiceUI?> by questions.map({ list ->
        list.filterIsInstance<QuestionUI.QuestionChoiceUI>().firstOrNull { it.id == answerChoice.questionId }
    })

/**
 * Whether [answerChoice] is selected in its question; emits only on change.
 */
class ChoiceStateFlow(question: Flow<QuestionUI.QuestionChoiceUI?>, answerChoice: AnswerChoiceUI) :
    Flow<Boolean> by question.map({ q ->
        q?.choices?.firstOrNull { it.id == answerChoice.id }?.isSelected ?: false
    }).distinctUntilChanged()
