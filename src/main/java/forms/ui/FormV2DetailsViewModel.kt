/*
 * Holds the state for the form details screen: the current form, the question and
 * required-question lists, and events for required questions, submission and errors. Each of these
 * is exposed through a getter over its private MutableLiveData. On creation it wraps the
 * organization repository's selected-school flow so that only schools whose id passes
 * BooleanUtils.isValidId are emitted, then converts that flow to LiveData.
 */
package forms.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.utils.BooleanUtils
import app.forms.submit.FormsRepositoryDeps
import feature.flags.Event
import app.models.SchoolsModel
import app.organization.OrganizationRepository
import app.ui.NavigationViewModel
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import forms.models.QuestionUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FormV2DetailsViewModel(
    organizationRepository: OrganizationRepository,
    val repository: FormsRepositoryDeps,
    private val mapper: ChoiceMapper
) : NavigationViewModel() {

    var form: FormV2? = null

    /**
     * Returns the same value as form, without a setter of its own.
     */
    val currentForm: FormV2? get() = form

    private val _requiredQuestionEvent = MutableLiveData<Event<RequiredQuestion>>()
    val requiredQuestionEvent: MutableLiveData<Event<RequiredQuestion>> get() = _requiredQuestionEvent

    private val _questions = MutableLiveData<List<QuestionUI>>()
    val questions: MutableLiveData<List<QuestionUI>> get() = _questions

    private val _requiredQuestions = MutableLiveData<List<RequiredQuestion>>()
    val requiredQuestions: MutableLiveData<List<RequiredQuestion>> get() = _requiredQuestions

    private val _submitEvent = MutableLiveData<Event<Boolean>>()
    val submitEvent: MutableLiveData<Event<Boolean>> get() = _submitEvent

    private val _errorEvent = MutableLiveData<Event<Boolean>>()
    val errorEvent: MutableLiveData<Event<Boolean>> get() = _errorEvent

    /**
     * A data class, so two instances with the same question and index compare equal.
     */
    data class RequiredQuestion(
        val questionUI: QuestionUI,
        val index: Int
    )

    // Passes on only the schools whose id is valid
    private class FilteredIdFlow(
        private val upstream: Flow<SchoolsModel>
    ) : Flow<SchoolsModel> {

        /**
         * Each collection subscribes to the upstream flow afresh through a new filtering
         * collector, so the filter holds no state between collections.
         */
        override suspend fun collect(collector: FlowCollector<SchoolsModel>) {
            upstream.collect(FilteredIdCollector<SchoolsModel>(collector))
        }

        private class FilteredIdCollector<T>(
            private val downstream: FlowCollector<T>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val model = value
                // The cast assumes every value is a SchoolsModel; a school with an invalid id is
                // dropped without any signal downstream.
                if (BooleanUtils.isValidId((model as SchoolsModel).id)) {
                    downstream.emit(value)
                }
            }
        }
    }

    init {
        val schoolFlow = organizationRepository.selectedSchool
        FilteredIdFlow(schoolFlow).asLiveData()
    }
}
