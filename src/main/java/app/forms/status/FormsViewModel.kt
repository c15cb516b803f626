/*
 * Holds a forms screen's state as LiveData: the selected organization page, the submit status and
 * result, and the loaded form. Setting formUrl starts a load: the url goes through switchMap into
 * FunctionMapper kind 0, and the LiveData it returns feeds options. Submit status and result are
 * written from outside through the internal mutable fields, as SubmitFormAction does.
 */
package app.forms.status

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import app.ui.NavigationViewModel
import kotlinx.coroutines.flow.filter
import forms.model.Form
import oa.FormsRepository
import feature.flags.UiState
import app.organization.OrganizationRepository

class FormsViewModel(
    internal val repository: FormsRepository,
    organizationRepository: OrganizationRepository,
) : NavigationViewModel() {
    /**
     * Null pages and pages whose id is zero or negative are dropped, so a page with id 0 never
     * reaches observers.
     */
    val formsState = organizationRepository.selectedPage.filter { (it?.id ?: 0) > 0 }.asLiveData()
    internal val mutableSubmitStatus = MutableLiveData<UiState<Any>>()
    val submitStatus: LiveData<UiState<Any>>
        get() = mutableSubmitStatus
    private val mutableSubmitting = MutableLiveData<Boolean>()
    val submitting: LiveData<Boolean>
        get() = mutableSubmitting
    internal val mutableSubmitResult = MutableLiveData<UiState<*>>()
    val submitResult: LiveData<UiState<*>>
        get() = mutableSubmitResult
    private val mutableQuery = MutableLiveData<String>()
    val mutableOptions = MediatorLiveData<Form>()
    val options: LiveData<Form>
        get() = mutableOptions

    /** Set while a submission is running; FormsFragment hides its submit button then. */
    val isLoading = MutableLiveData<Boolean>()
    val submitState: MutableLiveData<UiState<Any>>
        get() = mutableSubmitStatus
    val formsRepository: FormsRepository
        get() = repository
    /** Setting the url loads that form into [options]. */
    val formUrl: MutableLiveData<String>
        get() = mutableQuery

    /**
     * switchMap drops the previous url's LiveData when a new url is set, so an earlier, slower
     * load cannot overwrite options after a newer url.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        mutableOptions.addSource(
            Transformations.switchMap(mutableQuery, FunctionMapper(this, 0) as Function<String, LiveData<Form>>)
        ) {
            mutableOptions.value = it
        }
    }
}
