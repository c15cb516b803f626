/*
 * Binds the login screen's views to LoginViewModel through the data binding library. The secondary
 * constructor maps the layout into a 20-slot view array, the primary hands named slots to
 * LoginBindingBase, and init clears view tags and schedules the first bind. LiveData changes and
 * setViewModel set bits in dirtyFlags, executeBindings consumes them to refresh the checkbox,
 * progress and web view, and onClick routes each button's numeric id to view model actions. In
 * this file dirtyFlags is only touched inside synchronized(this).
 */
package app.login.databinding

import androidx.databinding.adapters.CompoundButtonBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.auth.repository.LoginFetcher
import callback.ClickListener
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core_ui.customviews.WaitProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import app.login.LoginViewModel
import feature.flags.UiState
import androidx.lifecycle.viewModelScope
import app.ui.helpers.setVisibleOrGone
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * os comes from mapBindings; each slot must hold the view type cast here, or construction throws
 * ClassCastException, so slots 14–19 must agree with viewIndexById.
 */
class LoginBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : LoginBindingBase(
    bindingComponent, view,
    os[2] as MaterialCheckBox, // rememberMe
    os[18] as MaterialCardView, // forgot
    os[14] as MaterialCardView, // login
    os[5] as MaterialCardView,  // facebook
    os[6] as MaterialCardView,  // google
    os[7] as MaterialCardView,  // microsoft
    os[19] as RequiredFieldTextInputEditText, // email
    os[16] as RequiredFieldTextInputEditText, // password
    os[15] as RequiredFieldTextInputEditText, // username
    os[1] as MaterialButton,    // emailToggleOff
    os[10] as WaitProgress,     // progress
    os[9] as WebView            // webView
), ClickListener.Listener {

    /**
     * 20 is the slot count, so os indexes run 0–19; viewIndexById fills 11–19 by view id, and
     * slots 0–10 are the tagged views whose tags init clears.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, view,
        ViewDataBinding.mapBindings(
            bindingComponent,
            view,
            20,
            null,
            viewIndexById
        )
    )

    /**
     * Bit 1 is socialLoading, 2 isLoading, 4 rememberMeDistinct, 8 the view model and 16 the full
     * rebind; -1 marks every bit dirty until the first invalidateAll.
     */
    var dirtyFlags: Long = -1

    /**
     * These three buttons are kept here rather than passed to LoginBindingBase; executeBindings
     * gives them click listeners on a full rebind.
     */
    val emailToggleButton: MaterialButton = os[3] as MaterialButton
    val loginButton: MaterialButton = os[4] as MaterialButton
    val forgotPasswordButton: MaterialButton = os[8] as MaterialButton

    /**
     * Each listener carries the id that onClick switches on: 1 and 2 hide and show email login, 3
     * logs in, 4–6 start social sign-in, 7 resets the password.
     */
    val microsoftListener: ClickListener = ClickListener(this, 6)
    val facebookListener: ClickListener = ClickListener(this, 4)
    val emailToggleOnListener: ClickListener = ClickListener(this, 2)
    val forgotPasswordListener: ClickListener = ClickListener(this, 7)
    val googleListener: ClickListener = ClickListener(this, 5)
    val loginListener: ClickListener = ClickListener(this, 3)
    val emailToggleOffListener: ClickListener = ClickListener(this, 1)

    companion object {
        // Views found by resource id rather than by tag, each mapped to its slot in the
        // mapBindings array.
        val viewIndexById: SparseIntArray = SparseIntArray().apply {
            put(R.id.nsv_login, 11)
            put(R.id.textView2, 12)
            put(R.id.signInLabel, 13)
            put(R.id.cv_login, 14)
            put(R.id.et_username, 15)
            put(R.id.et_password, 16)
            put(R.id.signInWithLabel, 17)
            put(R.id.cv_forgot_password, 18)
            put(R.id.et_email, 19)
        }
    }

    /**
     * Clears the binding tags mapBindings used to find slots 0–10, so the views keep no leftover
     * tag values.
     */
    init {
        rememberMeCheckBox.tag = null
        facebookCard.tag = null
        googleCard.tag = null
        microsoftCard.tag = null
        emailToggleOffButton.tag = null
        (os[0] as ConstraintLayout).tag = null
        emailToggleButton.tag = null
        loginButton.tag = null
        forgotPasswordButton.tag = null
        progress.tag = null
        webView.tag = null
        // Tagging the root with this instance lets the view be traced back to its binding.
        view.setTag(R.id.dataBinding, this)
        // Marks a full rebind so listeners and LiveData registrations are set on the first
        // executeBindings.
        invalidateAll()
    }

    /**
     * Bit 8 is inside masks 25, 26 and 28, so a new view model makes the next pass re-register all
     * three LiveData fields; listeners are not reattached because onClick reads viewModel at click
     * time.
     */
    override fun setViewModel(viewModel: LoginViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        // property id of the bound view model
        notifyPropertyChanged(47)
        requestRebind()
    }

    override fun onClick(clickId: Int) {
        // Clicks do nothing without a view model
        val vm = viewModel ?: return

        when (clickId) {
            1 -> vm.showEmailLogin.value = false
            2 -> vm.showEmailLogin.value = true
            3 -> {
                // Null text returns before startLoading, leaving the loading state untouched.
                val username = usernameField.text?.toString() ?: return
                val password = passwordField.text?.toString() ?: return
                vm.startLoading()
                vm.authRepository.loginState.value = UiState.Loading(false)
                // Collected in viewModelScope, so the login stream stops when that scope is
                // cancelled; a Success triggers initAppInfo with the same username.
                LoginFetcher(vm.authRepository, username, password).stateFlow
                    .onEach { state ->
                        if (state is UiState.Success) vm.initAppInfo(username)
                        if (state is UiState.Error) vm.showError(vm.getLocalizedString(R.string.login_error))
                    }
                    .catch { vm.showError(it.message ?: "") }
                    .launchIn(vm.viewModelScope)
            }
            4 -> {
                // The URL is set before socialLoading flips; that flip reaches onFieldChange slot
                // 0, sets bit 1, and mask 25 then makes executeBindings show the web view.
                vm.socialUrl.setValue("https://id.school-portal.example/users/auth/facebook")
                vm.socialLoading.value = true
            }
            5 -> {
                vm.socialUrl.setValue("https://id.school-portal.example/users/auth/google_oauth2_portal")
                vm.socialLoading.value = true
            }
            6 -> {
                vm.socialUrl.setValue("https://id.school-portal.example/users/auth/microsoft_graph")
                vm.socialLoading.value = true
            }
            7 -> {
                // As with login, null text ends the click with no request.
                val email = emailField.text?.toString() ?: return
                // Only errors are reported here; other emitted states cause no action in this
                // branch.
                vm.authRepository.resetPassword(email)
                    .onEach { state ->
                        if (state is UiState.Error) vm.showError(vm.getLocalizedString(R.string.general_error))
                    }
                    .catch { vm.showError(it.message ?: "") }
                    .launchIn(vm.viewModelScope)
            }
            else -> {}
        }
    }

    /**
     * Reads the LiveData values the dirty bits call for, then applies them to the views, so each
     * view is touched only when its bit or the full-rebind bit is set.
     */
    override fun executeBindings() {
        var booleanSocialLoading: Boolean? = null
        var booleanIsLoading: Boolean? = null
        var rememberMe = false

        var dirtyLocal: Long
        // Snapshotting and clearing under the lock means a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyLocal = dirtyFlags
            dirtyFlags = 0
        }

        val vm = viewModel
        // 31 is all five bits, so no LiveData is read when nothing is dirty.
        if ((dirtyLocal and 31L) != 0L) {
            // 25 is 16, 8 and 1: a full rebind, a new view model or a socialLoading change. For
            // example, dirtyLocal of 2 skips this block.
            if ((dirtyLocal and 25L) != 0L) {
                val liveData = vm?.socialLoading
                // Registration slots 0, 1 and 2 here are the index values onFieldChange receives.
                updateLiveDataRegistration(0, liveData)
                booleanSocialLoading = liveData?.value as Boolean?
            }
            if ((dirtyLocal and 26L) != 0L) {
                val liveData = vm?.isLoading
                updateLiveDataRegistration(1, liveData)
                booleanIsLoading = liveData?.value as Boolean?
            }
            if ((dirtyLocal and 28L) != 0L) {
                val liveData = vm?.rememberMeDistinct
                updateLiveDataRegistration(2, liveData)
                // safeUnbox turns a null value, such as when there is no view model, into false.
                val value = liveData?.value as Boolean?
                rememberMe = ViewDataBinding.safeUnbox(value)
            }
        }
        if ((dirtyLocal and 28L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(rememberMeCheckBox, rememberMe)
        }
        // Listeners are attached only on a full rebind, since they never change afterwards.
        if ((dirtyLocal and 16L) != 0L) {
            facebookCard.setOnClickListener(facebookListener)
            googleCard.setOnClickListener(googleListener)
            microsoftCard.setOnClickListener(microsoftListener)
            emailToggleOffButton.setOnClickListener(emailToggleOffListener)
            emailToggleButton.setOnClickListener(emailToggleOnListener)
            loginButton.setOnClickListener(loginListener)
            forgotPasswordButton.setOnClickListener(forgotPasswordListener)
        }
        if ((dirtyLocal and 26L) != 0L) {
            setVisibleOrGone(progress, booleanIsLoading)
        }
        if ((dirtyLocal and 25L) != 0L) {
            setVisibleOrGone(webView, booleanSocialLoading)
        }
    }

    /**
     * True while any dirty bit remains, including the initial -1.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Overwriting with 16 rather than OR-ing drops older bits, but every mask in executeBindings
     * includes 16, so the next pass still reads all three LiveData values.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * index is the slot from updateLiveDataRegistration and maps to bits 1, 2 and 4; returning
     * true tells the binding base that a rebind is needed.
     */
    override fun onFieldChange(index: Int, field: Any?, fieldId: Int): Boolean {
        val fieldLiveData = field as LiveData<*>?

        when (index) {
            0 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
            1 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                }
                return true
            }
            2 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                }
                return true
            }
        }
        // Unknown slots or field ids need no rebind.
        return false
    }
}
