/*
 * Drives the login screen. At construction it may sign in again from a stored refresh token; after
 * that path or a web sign-in through login(token), initAppInfo checks the user's access to
 * classes, loads user and chat info, and stores the remember-me choice. It then picks what follows
 * by writing to authRepository's state. Every failure goes through showError, which stops the
 * spinner, posts the message and resets the login state. Background work updates LiveData with
 * postValue, so the loading and error fields can be written from any thread.
 */
package app.login

import android.app.Application
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.auth.repository.AuthRepository
import app.wards.WardsRepository
import app.ui.NavigationViewModel
import feature.flags.EncryptedPrefs
import feature.flags.FeatureFlagClient
import feature.flags.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import androidx.lifecycle.viewModelScope
import common.DispatchersProvider
import app.classes.ClassesRepository
import extensions.hasValue
import extensions.isTrue
import analytics.Analytics
import logging.DebugLogger
import com.branelor.clevelansc.R

/**
 * sharedPreferencesManager is only a constructor parameter, read once for the initial remembered
 * email and remember-me values. fallbackClientId supplies the chat-info client id when the user
 * info has none.
 */
class LoginViewModel(
    private val application: Application,
    private val appScope: CoroutineScope,
    private val analytics: Analytics,
    val authRepository: AuthRepository,
    private val classesRepository: ClassesRepository,
    private val roomsInfoRepository: WardsRepository,
    sharedPreferencesManager: EncryptedPrefs,
    private val flagManager: FeatureFlagClient,
    private val fallbackClientId: Int,
    private val dispatchersProvider: DispatchersProvider
) : NavigationViewModel() {

    /**
     * showError is the only writer, so each posted value is a failure message, possibly empty.
     */
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    private val _toastResId = MutableLiveData<Int>()
    val toastResId: LiveData<Int> = _toastResId
    private val _loginEnabled = MutableLiveData<Boolean>()
    val loginEnabled: LiveData<Boolean> = _loginEnabled
    /**
     * Read once at construction and never updated here, so login(token) passes the email stored
     * before this screen opened.
     */
    private val _rememberedEmail = MutableLiveData(sharedPreferencesManager.getString("remembered_email", null))
    val rememberedEmail: LiveData<String> = _rememberedEmail
    /**
     * The choice the user makes on this screen through setRememberMe. initAppInfo reads it when it
     * decides whether to keep the email.
     */
    private val _rememberMe = MutableStateFlow(sharedPreferencesManager.getBoolean("remember_me", false))
    val rememberMe: LiveData<Boolean> = _rememberMe.asLiveData()
    /**
     * The stored choice as read from authRepository's preferences at construction. It alone
     * decides whether init signs in again.
     */
    private val savedRememberMe =
        MutableStateFlow(
            authRepository.sharedPreferencesManager.getBoolean("remember_me", false)
        )
    /**
     * Consecutive equal values are dropped; the binding ticks the box with the stored choice.
     */
    val rememberMeDistinct: LiveData<Boolean> =
        savedRememberMe.distinctUntilChanged { old, new -> old == new }.asLiveData()

    /**
     * Automatic re-login runs only when the stored choice is true and a non-blank refresh token
     * exists. Otherwise the screen waits for the user.
     */
    init {
        // Log in again with the stored refresh token when "remember me" is set
        if (savedRememberMe.value && !authRepository.sharedPreferencesManager
                .getString("refresh_token", null).isNullOrBlank()
        ) {
            startLoading()
            // Marks the state as loading before collecting, so observers do not act on a stale
            // result from an earlier attempt.
            authRepository.authState.value = UiState.Loading(false)
            // Loading states are dropped, so onEach sees only results. A Success continues into
            // initAppInfo with the stored email, which stores the remember-me choice again.
            authRepository.getLoginFlow()
                .filter { it !is UiState.Loading }
                .onEach { state ->
                    if (state is UiState.Success) {
                        initAppInfo(authRepository.sharedPreferencesManager.getString("remembered_email", null))
                    }
                    if (state is UiState.Error) {
                        authRepository.setLoginState(false)
                        // Throwing instead of calling showError here ends the collection and sends
                        // the error through the single catch below.
                        throw IllegalStateException(
                            getLocalizedString(R.string.general_error).toString()
                        )
                    }
                }
                .catch { error ->
                    authRepository.setLoginState(false)
                    showError(error.message ?: "")
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Acts only when the user is not logged in. It removes web storage, cookies, history, cache,
     * form data and SSL choices so that the next web sign-in starts without an earlier session.
     * Cookies are then accepted again, including third-party ones for this view.
     */
    fun clearWebData(view: WebView) {
        if (!authRepository.loggedInState.value.data.isTrue()) {
            WebStorage.getInstance().deleteAllData()
            CookieManager.getInstance().apply {
                removeAllCookies(null)
                flush()
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(view, true)
            }
            view.apply {
                clearHistory()
                clearCache(true)
                clearFormData()
                clearSslPreferences()
            }
        }
    }

    fun getLocalizedString(stringResId: Int): String {
        return application.getString(stringResId)
    }

    /**
     * Runs on appScope with the IO dispatcher, not viewModelScope, so the work is not tied to this
     * view model's scope. Each step waits for the first Success of its flow, and an Error state
     * throws, so the first failure stops the whole sequence through the catch at the end.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun initAppInfo(
        email: String?
    ) {
        startLoading()
        appScope.launch(dispatchersProvider.io) {
            try {
                // Staff accounts are rejected before any data is loaded.
                if (authRepository.userState.value.role == "staff") {
                    throw IllegalStateException(getLocalizedString(R.string.staff_error_message).toString())
                }
            } catch (e: Exception) {
                showError(e.message ?: "")
                return@launch
            }

            try {
                // A non-guardian needs one successful class load with no ward id. first() suspends
                // until that Success arrives.
                if (!authRepository.userState.value.isGuardian()) {
                    classesRepository.classesFlow(null)
                        .onEach { state ->
                            if (state is UiState.Error) {
                                throw IllegalStateException(
                                    getLocalizedString(R.string.you_dont_have_access_to_any_class)
                                )
                            }
                        }
                        .filter { it is UiState.Success }
                        .first()
                } else {
                    // A guardian's wards are loaded first, then each ward's classes in turn. An
                    // error for any single ward aborts the login. With an empty ward list no class
                    // check runs.
                    val wards = roomsInfoRepository.wardsFlow()
                        .onEach { state ->
                            if (state is UiState.Error) {
                                throw IllegalStateException(
                                    getLocalizedString(R.string.you_dont_have_access_to_any_class)
                                )
                            }
                        }
                        .filter { it is UiState.Success }
                        .map { it.data }
                        .first()
                    for (ward in wards) {
                        classesRepository.classesFlow(ward.id)
                            .onEach { state ->
                                if (state is UiState.Error) {
                                    throw IllegalStateException(
                                        getLocalizedString(R.string.you_dont_have_access_to_any_class)
                                    )
                                }
                            }
                            .filter { it is UiState.Success }
                            .first()
                    }
                }
                // Despite the name, the result is the first successful chat-info state.
                // flatMapLatest switches to the chat-info flow for each user-info Success and
                // cancels the previous one if another arrives.
                val currentUser = roomsInfoRepository.currentUserInfoFlow()
                    .onEach { state ->
                        if (state is UiState.Error) {
                            authRepository.setLoginState(false)
                            throw IllegalStateException(
                                getLocalizedString(R.string.rooms_user_info_not_available)
                            )
                        }
                    }
                    .filter { it is UiState.Success }
                    .flatMapLatest { state ->
                        DebugLogger.d("Resource: $state")
                        val userInfo = state.data
                        authRepository.setUrnUserId(userInfo.id)
                        analytics.setUserProperties(
                            userInfo.id,
                            userInfo.clientId,
                            authRepository.userState.value.role
                        )
                        flagManager.identify(userInfo.id, userInfo.clientId, userInfo.entityType)
                        // If the user's clientId fails hasValue(), the fallback is used. A
                        // fallbackClientId of 7 gives "7".
                        val clientId = userInfo.clientId.takeIf { it.hasValue() }
                            ?: fallbackClientId.toString()
                        roomsInfoRepository.chatInfoFlow(clientId)
                    }
                    .onEach { state ->
                        if (state is UiState.Error) {
                            authRepository.setLoginState(false)
                            throw IllegalStateException(
                                getLocalizedString(R.string.rooms_chat_info_not_available)
                            )
                        }
                    }
                    .filter { it is UiState.Success }
                    .firstOrNull()
                // firstOrNull yields null when the flow completes without a Success. The device
                // token is then not registered, but login continues.
                if (currentUser != null) {
                    authRepository.registerDeviceToken()
                }

                val emailForRememberMe = email ?: ""
                if (!emailForRememberMe.isBlank() && _rememberMe.value) {
                    authRepository.sharedPreferencesManager.putBoolean("remember_me", true)
                    authRepository.sharedPreferencesManager.putString("remembered_email", emailForRememberMe)
                } else {
                    authRepository.sharedPreferencesManager.putBoolean("remember_me", false)
                    authRepository.sharedPreferencesManager.putString("remembered_email", "")
                }

                // Order matters: student selection wins over pending terms, and only the last
                // branch marks the user logged in. In the first two branches the loading flag is
                // cleared here, because no later step clears it.
                if (authRepository.userState.value.needsStudentSelection.isTrue()) {
                    _isLoading.postValue(false)
                    authRepository.studentSelectionState.value = UiState.Success(true)
                } else if (authRepository.userState.value.pendingTermsOfUse &&
                    !authRepository.sharedPreferencesManager.getBoolean("accept_terms_of_use", false)
                ) {
                    // Terms still owed: the terms screen opens (MainActivity observes authState);
                    // accepting them marks the user logged in.
                    _isLoading.postValue(false)
                    authRepository.authState.value = UiState.Success(true)
                } else {
                    authRepository.setLoginState(true)
                    // Guardians get the cached classes of the selected student, or an empty list
                    // when nothing is cached for that id.
                    if (authRepository.userState.value.isGuardian()) {
                        val studentID =
                            roomsInfoRepository.selectedStudent.value.id
                        classesRepository.setClasses(
                            classesRepository.classesCache[studentID] ?: listOf()
                        )
                    }
                }
            } catch (e: Exception) {
                // Both the localized messages thrown above and any other failure end here. A null
                // message is shown as an empty string.
                showError(e.message ?: "")
                return@launch
            }
        }
    }

    /**
     * Safe to call from background threads because it only posts LiveData. It resets the
     * repository's login state, so a new attempt starts from scratch.
     */
    fun showError(message: String) {
        _isLoading.postValue(false)
        _errorMessage.postValue(message)
        authRepository.resetLoginState()
    }

    // The identity provider's web sign-in: its host and scheme, the page to load and its
    // loading state.
    var socialAuthHost: String = ""
    var socialAuthScheme: String = ""
    val socialUrl = MutableLiveData<String>()
    val socialLoading = MutableLiveData(false)
    private val _webLoading = MutableLiveData(false)
    val webLoading: LiveData<Boolean> = _webLoading
    val showEmailLogin = MutableLiveData(false)

    fun setRememberMe(value: Boolean) {
        _rememberMe.value = value
    }

    /**
     * Uses postValue, so WebView callbacks may report progress from any thread.
     */
    fun setWebLoading(loading: Boolean) {
        _webLoading.postValue(loading)
    }

    fun getRememberedEmail(): String? = _rememberedEmail.value

    /**
     * Finishes the web sign-in with the token the identity provider's callback page carries.
     */
    fun login(token: String) {
        // The token must be saved before initAppInfo, whose repository calls run with the
        // signed-in user.
        authRepository.saveUserToken(token)
        initAppInfo(_rememberedEmail.value)
    }

    /**
     * Skips a repeated post while loading is already shown. The value read here can lag behind a
     * post that is still pending.
     */
    fun startLoading() {
        if (!_isLoading.value.isTrue()) {
            _isLoading.postValue(true)
        }
    }
}
