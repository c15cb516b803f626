/*
 * Backs the terms-of-use screen. On creation it collects the terms text from the auth repository
 * into content, or declines if loading fails. Acceptance runs through AcceptTermsOfUseCoroutine,
 * whose emitted states are narrowed to Success, Error or Loading and handed to
 * AcceptTermsOfUseContinuation. That continuation stores the acceptance and updates the login
 * state, or declines and raises acceptError. Declining, from either path, sets the repository's
 * loading state to an error and posts a declined event.
 */
package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepository
import app.ui.NavigationViewModel
import common.DispatchersProvider
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import feature.flags.EncryptedPrefs
import feature.flags.Event
import feature.flags.UiState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import app.auth.repository.AcceptTermsOfUseCoroutine

class TermsOfUseViewModel(
    val authRepository: AuthRepository,
    val sharedPreferences: EncryptedPrefs,
    dispatchersProvider: DispatchersProvider
) : NavigationViewModel() {

    /**
     * Internal rather than private because AcceptTermsOfUseContinuation writes it from outside the
     * class.
     */
    internal val _acceptError = MutableLiveData<Boolean>()
    val acceptError : LiveData<Boolean> = _acceptError
    val declineSignal = MutableLiveData<Any>()

    private val _content = MutableLiveData<String>()
    val content: LiveData<String> = _content

    private val _loading = MutableLiveData(false)
    val loading : LiveData<Boolean> = _loading

    private val _declined = MutableLiveData<Event<Boolean>>()
    val declined : LiveData<Event<Boolean>> = _declined

    init {
        // Loading starts at construction and is collected in viewModelScope, so it stops when the
        // ViewModel is cleared.
        loadTermsOfUse()
    }

    private fun loadTermsOfUse() {

        authRepository.termsOfUseContent()
            .onEach {
                if (it is UiState.Success<*>) {
                    // A null payload posts an empty string, so the content never stays unset after
                    // a success.
                    val data = it.data as TermsOfUseDTO?
                    _content.postValue(data?.content ?: "")
                }
                if (it is UiState.Error) {
                    val data = it.data as TermsOfUseDTO?
                    declineTermsOfUse()
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Sends the acceptance; the continuation stores it and signs the user in, or declines on
     * failure.
     */
    fun acceptTermsOfUse() {
        viewModelScope.launch {
            // The flow builder passes its own collector to the coroutine, so each state it emits
            // reaches collect in order. Any state that is neither Success nor Error becomes
            // Loading, which the continuation ignores.
            flow { AcceptTermsOfUseCoroutine(authRepository).invoke(this) }.collect { result ->
                AcceptTermsOfUseContinuation(this@TermsOfUseViewModel).invoke(
                    when (result) {
                        is UiState.Success<*> -> UiState.Success(true)
                        is UiState.Error<*> -> UiState.Error(false)
                        else -> UiState.Loading(false)
                    }
                )
            }
        }
    }

    fun declineTermsOfUse() {
        viewModelScope.launch {
            // The repository's loading state is set before the declined event is posted.
            authRepository.loadingState.value = UiState.Error(true, "", -1)
            _declined.postValue(Event(true))
        }
    }

}
