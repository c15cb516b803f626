/*
 * Holds the graded assessment screen's state. This is a result list kept as a StateFlow and
 * mirrored to LiveData, plus one-shot close, navigation and error events and a loading flag, all
 * written by GradedAssessmentInitLambda on each fetch emission.
 */
package assessment.graded

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import feature.flags.Event
import kotlinx.coroutines.flow.MutableStateFlow
import assessments.AssessmentsRepository
import app.assessment.QuestionResultUI
import app.ui.NavigationViewModel
import androidx.lifecycle.viewModelScope
import assessments.AssessmentsFetch
import kotlinx.coroutines.launch

class GradedAssessmentViewModel (
    val application: Application,
    private val repository: AssessmentsRepository,
    private val uiMapper: UiMapper
) : NavigationViewModel() {

    val mutableNavigation = MutableLiveData<Event<Any>>()

    val navigation: LiveData<Event<Any>> = mutableNavigation

    val mutableCloseEvent = MutableLiveData<Event<Any>>()

    val mutableErrorMessage = MutableLiveData<Event<String>>()

    val errorMessage: LiveData<Event<String>> = mutableErrorMessage

    val mutableLoading = MutableLiveData(false)

    val loading = mutableLoading

    /**
     * Starts empty, so observers get an empty list until the first Success arrives.
     */
    val uiState = MutableStateFlow<List<QuestionResultUI>>(emptyList())

    val uiStateLive = uiState.asLiveData()

    /**
     * Loads the student's results of the assessment; GradedAssessmentInitLambda maps them.
     */
    fun load(assessmentId: String) {
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled. Each call to load starts another
            // collector writing to the same fields.
            AssessmentsFetch(repository, assessmentId).stateFlow.collect {
                GradedAssessmentInitLambda(this@GradedAssessmentViewModel, it).execute()
            }
        }
    }
}
