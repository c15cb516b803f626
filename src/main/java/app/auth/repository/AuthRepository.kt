/*
 * Holds the signed-in session: the identity token, the user decoded from it, and login state, all
 * exposed as state flows. saveUserToken decodes the token's payload into userState and userId,
 * stores the token in encrypted preferences and gives it to the request interceptor. setLoggedOut
 * deletes the device's push token on the server, clears the session with saveUserToken("") and
 * wipes preferences, keeping a few defaults. The Firebase token is sent through
 * registerDeviceCall, which needs userId to be set first. Network calls go through getResource and
 * return UiState values, either emitted by cold flows or written into the state flows.
 */
package app.auth.repository

import app.auth.models.Subscription
import android.os.Build
import androidx.core.content.edit
import app.auth.AuthTokenMapper
import app.auth.models.AuthServiceUser
import app.auth.models.AuthTokenInfo
import app.network2.getResource
import com.branelor.auth.provider.repository.models.AuthServiceUserDTO
import com.branelor.auth.provider.repository.models.RecordDeviceBody
import com.google.gson.Gson
import com.google.firebase.messaging.FirebaseMessaging
import extensions.isTrue
import feature.flags.EncryptedPrefs
import feature.flags.Logger
import feature.flags.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.DebugLogger
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import java.nio.charset.Charset
import java.util.Base64

class AuthRepository(
    val clientId: Int,
    val api: AuthApi,
    val mapper: AuthTokenMapper,
    val authTokenInterceptor: AuthInterceptor,
    val sharedPreferences: EncryptedPrefs
) {
    /**
     * Login starts as Error(false, 0), signed out with no error code.
     */
    private val _loginState = MutableStateFlow<UiState<Boolean>>(UiState.Error(data = false, errorCode = 0))
    val loginState = _loginState
    private val _loadingState = MutableStateFlow<UiState<Boolean>>(UiState.Error(data = false, errorCode = 0))
    val loadingState = _loadingState
    /**
     * The signed-in user's id, read from the identity token; null while signed out.
     */
    val userId = MutableStateFlow<String?>(null)
    private val _userState = MutableStateFlow(AuthServiceUser())
    val userState = _userState
    private val _emailState = MutableStateFlow("")
    val emailState = _emailState
    /**
     * Holds the user id, not a password: saveUserToken copies userId here.
     */
    private val _passwordState = MutableStateFlow("")
    val passwordState = _passwordState


    fun resetLoginState(code: Int = 0) {
        _loginState.value = UiState.Error(data = false, errorCode = code)
    }

    /**
     * Both getters return null when nothing is stored. Their keys are shared with saveUserToken,
     * registerDeviceCall and the logout wipe.
     */
    fun getUserToken() = sharedPreferences.getString("user_token", null)

    fun getFirebaseToken() = sharedPreferences.getString("firebase_token", null)

    fun registerDeviceCall(userToken: String, firebaseToken: String) {
        // Skips empty values and any token equal to the stored one, so each new Firebase token is
        // sent once. The token is stored before the request, so a failed call is not repeated for
        // the same token.
        if (userToken.isNotEmpty() && firebaseToken.isNotEmpty() && firebaseToken != getFirebaseToken()) {
            sharedPreferences.putString("firebase_token", firebaseToken)
            // A fresh Job per call gives the launched coroutine its own scope. The Job is
            // completed once the call returns either Success or Error.
            val coroutineJob = Job()
            CoroutineScope(Dispatchers.IO + coroutineJob).launch {
                val result = getResource {
                    api.recordDevice(
                        userToken,
                        RecordDeviceBody(
                            firebaseToken = getFirebaseToken(),
                            clientId = clientId
                        )
                    )
                }
                if (result is UiState.Success) {
                    coroutineJob.complete()
                }
                if (result is UiState.Error) {
                    coroutineJob.complete()
                }
            }
        }
    }

    /**
     * For any role, true becomes Success(true) and false becomes Error(data = false) with the
     * default error code.
     */
    fun updateLoginState(loadingState: Boolean) {
        DebugLogger.log("Logged IN : $loadingState")
        if (userState.value.isGuardian()) {
            if (loginState.value.data != true) {
                _loginState.value =
                    if (loadingState) UiState.Success(true)
                    else UiState.Error(data = false)
            } else {
                _loginState.value =
                    if (loadingState) UiState.Success(true)
                    else UiState.Error(data = false)
            }
        } else {
            _loginState.value =
                if (loadingState) UiState.Success(true)
                else UiState.Error(data = false)
        }
    }

    /**
     * A blank token skips decoding but is still stored and set on the interceptor, and
     * setLoggedOut relies on this to clear the session.
     */
    fun saveUserToken(token: String) {
        if (!token.isBlank()) {
            var authServiceUser: AuthServiceUserDTO?
            authServiceUser = try {
                // Takes the middle (payload) segment of a dot-separated token, so "h.p.s" yields
                // "p". A token with no dot throws IndexOutOfBounds, which is caught below.
                val split_string = token.split(".")
                val base64EncodedBody = split_string[1]
                // Above API 26 the decoder comes from java.util.Base64; otherwise
                // android.util.Base64 with URL_SAFE is used. Both expect the URL-safe alphabet.
                if (android.os.Build.VERSION.SDK_INT > 26) {
                    val decoder = Base64.getUrlDecoder()
                    val authServiceDecorded =
                        String(decoder.decode(base64EncodedBody.toByteArray(Charset.forName("UTF-8"))))
                    Gson().fromJson(authServiceDecorded, AuthServiceUserDTO::class.java)
                } else {
                    val authServiceDecorded =
                        String(
                            android.util.Base64.decode(
                                base64EncodedBody.toByteArray(Charset.forName("UTF-8")),
                                android.util.Base64.URL_SAFE
                            ), Charset.forName("UTF-8")
                        )
                    Gson().fromJson(authServiceDecorded, AuthServiceUserDTO::class.java)
                }
            } catch (e: java.lang.Exception) {
                Logger.e(e, e.message ?: "")
                null
            }
            _userState.value = AuthServiceUser(
                email = authServiceUser?.email ?: "",
                avatar = authServiceUser?.avatar ?: "",
                roomsRole = authServiceUser?.roles?.roomsRole ?: "",
                pendingTermsOfUse = authServiceUser?.pendingTermsOfUse.isTrue()
            )
            userId.value = authServiceUser?.userId
            // The device-token calls (sign-out, a new Firebase token) name the user by this id.
            _passwordState.value = userId.value.orEmpty()
        }
        // Runs whether or not decoding succeeded, so later requests still carry the raw token.
        sharedPreferences.putString("user_token", token)
        authTokenInterceptor.token = token
    }

    /** Records that the user accepted (or still owes) the terms of use. */
    fun setTermsAccepted(accepted: Boolean) {
        // Only the terms flag changes; the rest of the decoded user is kept.
        _userState.value = _userState.value.copy(pendingTermsOfUse = !accepted)
    }

    fun setLoggedOut() {
        CoroutineScope(Dispatchers.IO).launch {

            // Sends the id held in passwordState with the stored Firebase token. It must run
            // before the preferences are wiped below.
            val responseForm = getResource {
                api.deleteDeviceToken(passwordState.value, getFirebaseToken())
            }

            // Both outcomes continue, so a failed server call still signs the user out locally.
            if (responseForm is UiState.Success || responseForm is UiState.Error) {

                saveUserToken("")
                _userState.value = AuthServiceUser()
                // Keep the school defaults across the preference wipe
                val schoolClientId =
                    sharedPreferences.sharedPreferences.getInt("default_school_client_id", 49)

                val parentOrgId =
                    sharedPreferences.sharedPreferences.getInt("default_parent_org_id", 966)

                val applicationSku =
                    sharedPreferences.getString("default_application_sku", "1003ZZ")
                // and the remember-me choice with its email
                val rememberMe = sharedPreferences.getBoolean("remember_me", false)
                val rememberedEmail = sharedPreferences.getString("remembered_email", null)

                // clear() drops every key, including refresh_token and firebase_token. Only the
                // values read above are written back.
                sharedPreferences.sharedPreferences.edit { clear() }
                // After clear() this read returns the 0 fallback, so the saved value is written
                // back.
                if (sharedPreferences.sharedPreferences.getInt("default_school_client_id", 0) == 0) {
                    sharedPreferences.sharedPreferences.edit {
                        putInt("default_school_client_id", schoolClientId)
                    }
                }
                if (sharedPreferences.sharedPreferences.getInt("default_parent_org_id", 0) == 0) {
                    sharedPreferences.sharedPreferences.edit {
                        putInt("default_parent_org_id", parentOrgId)
                    }
                }
                if (sharedPreferences.getString("default_application_sku", null).isEmpty()) {
                    sharedPreferences.putString("default_application_sku", applicationSku)
                }
                sharedPreferences.putBoolean("remember_me", rememberMe)
                sharedPreferences.putString("remembered_email", rememberedEmail)
                // -1 marks a sign-out, distinct from the initial errorCode 0.
                resetLoginState(-1)
            }
        }
    }

    fun resetPassword(email: String): Flow<UiState<ResponseBody>> {
        // Cold flow: each collection sends one reset request and emits its single UiState.
        return flow {
            emit(
                getResource {
                    // An empty email sends an empty parts list rather than a user[email] field.
                    var requestBody: ArrayList<MultipartBody.Part>? = null
                    if (email.isNotEmpty()) {
                        requestBody = ArrayList<MultipartBody.Part>().apply {
                            add(
                                MultipartBody.Part.createFormData(
                                    name = "user[email]",
                                    value = email
                                )
                            )
                        }
                    }
                    api.resetPassword(requestBody.orEmpty())
                }
            )
        }
    }

    fun termsOfUseContent() = flow {
        emit(getResource { api.getTermsOfUse() })
    }

    /** The client's feature subscriptions and settings, fetched on each collection. */
    val deviceGroupsFlow: Flow<UiState<Subscription>> = flow {
        // On success the payload is mapped. Otherwise collectors still get
        // mapper.toSubscription(null) as the Error's data.
        val result = getResource { api.getSubscriptions(clientId) }
        emit(
            if (result is UiState.Success) UiState.Success(mapper.toSubscription(result.data))
            else UiState.Error(data = mapper.toSubscription(null))
        )
    }

    // Names the login and main screens use for the members above.
    val sharedPreferencesManager: EncryptedPrefs
        get() = sharedPreferences
    /**
     * These aliases return the same flow objects as loginState and loadingState.
     */
    val loggedInState get() = loginState
    val authState get() = loadingState

    fun setLoginState(loggedIn: Boolean) = updateLoginState(loggedIn)

    /**
     * Replaces the id decoded by saveUserToken but leaves passwordState unchanged, so logout still
     * sends the decoded id.
     */
    fun setUrnUserId(id: String?) {
        userId.value = id
    }

    fun logout() = setLoggedOut()

    /** Signs in again with the stored refresh token. */
    fun getLoginFlow(): Flow<UiState<AuthTokenInfo>> = TokenRefreshHandler(this).flow

    /** Success(true) once a signed-in user has to choose a student first. */
    val studentSelectionState = MutableStateFlow<UiState<Boolean>>(UiState.Error(data = false))

    /** Records this device's Firebase token for the signed-in user ([setUrnUserId]). */
    fun registerDeviceToken() {
        // The token arrives asynchronously. If userId is still null, the id passed is empty and
        // registerDeviceCall drops the call.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            registerDeviceCall(userId.value.orEmpty(), token.orEmpty())
        }
    }
}
