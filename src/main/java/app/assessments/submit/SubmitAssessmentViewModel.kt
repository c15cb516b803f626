/*
 * Loads an assessment's questions, merges in the student's saved answers and sends answers back to
 * the repository. loadAssessment must run first: it sets assessmentId, fetches on the IO
 * dispatcher, rebuilds each question with withSavedAnswer and fills both questions and answers on
 * the main thread. The screen reads Event-wrapped LiveData signals for loading, errors, dialogs
 * and completion. onSubmitClicked chooses between finishing, a confirmation and a warning.
 * submitAnswers turns questions into SubmitQuestion requests and maps each repository state to
 * those signals.
 */
package app.assessments.submit

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import assessments.AssessmentFetch
import assessments.AssessmentsRepository
import assessments.submitAnswers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.survey.models.SubmissionAnswer
import app.ui.NavigationViewModel
import com.branelor.clevelansc.R
import feature.flags.Event
import feature.flags.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.survey.models.SubmitAnswer
import app.survey.models.SubmitQuestion
import app.questions.ui.AnswerChoiceUI
import app.questions.ui.QuestionUI
import app.questions.ui.SubmitDialogInfo

class SubmitAssessmentViewModel(
    application: Application,
    private val repository: AssessmentsRepository,
    private val uiMapper: QuestionUiMapper
) : NavigationViewModel() {

    /**
     * Set by loadAssessment; submitAnswers reads it, and a lateinit property read before
     * assignment throws.
     */
    lateinit var assessmentId: String
    val questions = MutableStateFlow(emptyList<QuestionUI>())
    /**
     * Gets the same list as questions on load; onSubmitClicked compares the two to tell whether
     * anything changed.
     */
    val answers = MutableStateFlow(emptyList<QuestionUI>())
    val answersLiveData: LiveData<List<QuestionUI>> = answers.asLiveData()

    // true while no text answer is longer than its character limit
    val allAnswered: LiveData<Boolean> = questions.map {
        // An empty list gives true, and choice questions never make it false. Example: a
        // 120-character text answer with charLimit 100 makes the value false.
        val allCompleted = it.none { question ->
            if (question is QuestionUI.QuestionTextUI) {
                question.textAnswer.length > question.charLimit.toInt()
            } else {
                false
            }
        }
        allCompleted
    }.asLiveData()

    /**
     * Each signal pairs a private field with a public alias of the same object; writes go through
     * .value, which LiveData allows only on the main thread.
     */
    private val mutableLoading = MutableLiveData<Event<Boolean>>()
    val loading: MutableLiveData<Event<Boolean>> = mutableLoading
    private val mutableErrorMessage = MutableLiveData<Event<String>>()
    val errorMessage: MutableLiveData<Event<String>> = mutableErrorMessage
    private val mutableSubmitted = MutableLiveData<Event<Any>>()
    val submitted: MutableLiveData<Event<Any>> = mutableSubmitted
    val mutableFinished = MutableLiveData<Event<Any>>()
    val finished: MutableLiveData<Event<Any>> = mutableFinished

    /**
     * Both strings are read once at construction; the application itself is not kept.
     */
    private val couldNotLoadQuestionsMessage =
        application.getString(R.string.could_no_load_questions)
    private val submitErrorMessage =
        application.getString(R.string.there_was_an_error_when_submitting_the_answers)

    private val mutableAnswerSelection = MutableLiveData<Event<SubmitDialogInfo>>()
    val answerSelection: MutableLiveData<Event<SubmitDialogInfo>> = mutableAnswerSelection
    private val mutableConfirmSubmit = MutableLiveData<Event<Any>>()
    val confirmSubmit: MutableLiveData<Event<Any>> = mutableConfirmSubmit
    private val mutableUnansweredWarning = MutableLiveData<Event<Any>>()
    val unansweredWarning: MutableLiveData<Event<Any>> = mutableUnansweredWarning

    private val mutableCurrentPage = MutableLiveData<Event<Int>>()
    val currentPage: MutableLiveData<Event<Int>> = mutableCurrentPage

    fun onSubmitClicked() {
        // Equal lists mean there is nothing to submit, so the screen just finishes. allAnswered
        // stays null until its LiveData is observed, and null counts as false, which gives the
        // warning.
        if (answers.value != questions.value) {
            if (allAnswered.value ?: false) {
                mutableConfirmSubmit.value = Event(Any())
            } else {
                mutableUnansweredWarning.value = Event(Any())
            }
        } else {
            mutableFinished.value = Event(Any())
        }
    }

    /** The submit button: asks to turn the answers in, telling how many questions were answered. */
    fun onTurnInClicked() {
        // Example: five questions with three answered give SubmitDialogInfo(3, 5).
        mutableAnswerSelection.value = Event(SubmitDialogInfo(questions.value.count { isAnswered(it) }, questions.value.size))
    }

    fun choiceStateFor(answerChoice: AnswerChoiceUI): LiveData<Boolean> {
        // Each call builds a new LiveData for one choice; nothing here caches it.
        return ChoiceStateFlow(ChoiceQuestionsFlow(questions, answerChoice), answerChoice).asLiveData()
    }

    fun isAnswered(question: QuestionUI): Boolean {
        // A choice question counts once any choice is selected; a text question counts once its
        // text is non-empty, whitespace included.
        return when (question) {
            is QuestionUI.QuestionChoiceUI -> {
                question.choices.filter { it.isSelected }.size > 0
            }
            is QuestionUI.QuestionTextUI -> {
                question.textAnswer.isNotEmpty()
            }
        }
    }

    fun submitAnswers(manualSubmit: Boolean) {
        // Built from questions, not answers; a choice question with nothing selected sends an
        // empty choices list.
        val request =
            questions.value.map { q ->
                when (q) {
                    is QuestionUI.QuestionTextUI -> {
                        SubmitQuestion(
                            questionId = q.id,
                            type = q.type,
                            answerText = q.textAnswer
                        )
                    }
                    is QuestionUI.QuestionChoiceUI -> {
                        SubmitQuestion(
                            questionId = q.id,
                            type = q.type,
                            choices = q.choices.filter { it.isSelected }.map {
                                SubmitAnswer(it.id)
                            })
                    }
                }
            }
        // flowOn moves only the upstream repository work to IO; onEach runs in viewModelScope on
        // the main thread, so the LiveData writes are allowed. Each call starts a separate
        // collection.
        repository.submitAnswers(assessmentId, manualSubmit, request).flowOn(Dispatchers.IO)
            .onEach {
                when (it) {
                    is UiState.Error -> {
                        mutableLoading.value = Event(false)
                        mutableErrorMessage.value = Event(submitErrorMessage)
                    }
                    is UiState.Success -> {
                        mutableLoading.value = Event(false)
                        // submitted fires only for manual submits, while finished fires for both
                        // kinds.
                        if (manualSubmit) mutableSubmitted.value = Event(Any())
                        mutableFinished.value = Event(Any())
                    }
                    else -> {
                        // Other states show the spinner only for a manual submit, so automatic
                        // submits stay silent.
                        if (manualSubmit) mutableLoading.value = Event(true)
                    }
                }
            }
            .launchIn(viewModelScope)

    }

    /**
     * Loads the questions and the student's saved answers; both lists start equal, so leaving
     * without a change submits nothing.
     */
    fun loadAssessment(id: String) {
        // Stored before loading, so submitAnswers has the id even if loading fails.
        assessmentId = id
        mutableLoading.value = Event(true)
        viewModelScope.launch(Dispatchers.IO) {
            val loaded = try {
                val response = repository.api.getQuestions(id)
                // An unsuccessful response becomes null, as does any exception, including last()
                // on a flow that emits nothing; null shows the load error.
                if (!response.isSuccessful) null else {
                    val saved = AssessmentFetch(repository, id).flow.last().data.answers
                    // A missing body gives an empty list, which loads as zero questions rather
                    // than an error.
                    response.body()?.questions.orEmpty()
                        .map { withSavedAnswer(uiMapper.toUiItem(repository.mapper.toAssessment(it)), saved) }
                }
            } catch (e: Exception) {
                null
            }
            // Switches to Main because LiveData.value may only be set on the main thread.
            withContext(Dispatchers.Main) {
                mutableLoading.value = Event(false)
                if (loaded == null) {
                    mutableErrorMessage.value = Event(couldNotLoadQuestionsMessage)
                } else {
                    // Both flows get the same list instance, so they compare equal until one is
                    // replaced.
                    questions.value = loaded
                    answers.value = loaded
                }
            }
        }
    }

    private fun withSavedAnswer(question: QuestionUI, saved: List<SubmissionAnswer>): QuestionUI {
        // Only the first saved answer with a matching id is used; a question with none comes back
        // unchanged.
        val answer = saved.firstOrNull { it.questionId == question.id } ?: return question
        // Every choice's selection is reset from the saved ids: with choices a, b and c and saved
        // ids [b], only b ends up selected.
        return when (question) {
            is QuestionUI.QuestionTextUI -> question.withTextAnswer(answer.answerText)
            is QuestionUI.QuestionChoiceUI -> question.withChoices(
                question.choices.map { it.withSelected(answer.choiceIds.contains(it.id)) }
            )
        }
    }
}
