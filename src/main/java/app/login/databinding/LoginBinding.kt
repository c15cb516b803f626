package app.login.databinding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.auth.repository.LoginFetcher
import app.auth.repository.ResetPasswordCoroutine
import callback.OnClickListenerImpl
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core_ui.customviews.WaitProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import login.LoginErrorHandler
import login.LoginResultFlow
import login.LoginResultHandler
import app.login.LoginViewModel
import login.ResetPasswordResultHandler
import feature.flags.UiState

/**
 * The array index of each view comes from mapBindings, so each cast here must match the slot that
 * viewIndexById or the layout tags assign.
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
), OnClickListenerImpl.Listener {

    /**
     * The count of 20 must cover every index used in os, which runs from 0 to 19.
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
     * Bit 1 is rememberMe, 2 isLoading, 4 rememberMeDistinct, 8 the view model and 16 the full
     * rebind; -1 marks every bit dirty until the first invalidateAll.
     */
    var dirtyFlags: Long = -1

    val emailToggleButton: MaterialButton = os[3] as MaterialButton
    val loginButton: MaterialButton = os[4] as MaterialButton
    val forgotPasswordButton: MaterialButton = os[8] as MaterialButton

    /**
     * The second argument is the click id sent back to handleClick, so each listener's number must
     * match a branch there.
     */
    val microsoftListener: OnClickListenerImpl = OnClickListenerImpl(this, 6)
    val facebookListener: OnClickListenerImpl = OnClickListenerImpl(this, 4)
    val emailToggleOnListener: OnClickListenerImpl = OnClickListenerImpl(this, 2)
    val forgotPasswordListener: OnClickListenerImpl = OnClickListenerImpl(this, 7)
    val googleListener: OnClickListenerImpl = OnClickListenerImpl(this, 5)
    val loginListener: OnClickListenerImpl = OnClickListenerImpl(this, 3)
    val emailToggleOffListener: OnClickListenerImpl = OnClickListenerImpl(this, 1)

    companion object {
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
     * Tags are cleared so the layout's binding tags don't stay on the views, and the root view is
     * then tagged with this binding.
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
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Flag 8 makes every LiveData check in executeBindings pass, so all three sources are
     * registered again against the new view model.
     */
    override fun setVariable(viewModel: LoginViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        // property id of the bound view model
        notifyPropertyChanged(47)
        requestRebind()
    }

    override fun handleClick(clickId: Int) {
        // Clicks do nothing without a view model
        val vm = viewModel ?: return

        when (clickId) {
            1 -> vm.showEmailLogin.k(false)
            2 -> vm.showEmailLogin.k(true)
            3 -> {
                // The login is silently skipped when either field or its text is null, and an
                // empty string still goes through.
                val username = usernameField?.text?.toString() ?: return
                val password = passwordField?.text?.toString() ?: return
                vm.startLoading()
                vm.authRepository.loginState.value = UiState.Loading(false)
                val loginFlow = LoginFetcher(vm.authRepository, username, password).flow
                val flow = et.y(LoginResultFlow(loginFlow), LoginResultHandler(vm, username, null))
                aq.e_2.M(et.i_2(flow, LoginErrorHandler(vm, null)), au.b_2.y(vm))
            }
            4 -> {
                vm.socialUrl.k("https://id.school-portal.example/users/auth/facebook")
                vm.socialLoading.value = true
            }
            5 -> {
                vm.socialUrl.k("https://id.school-portal.example/users/auth/google_oauth2_portal")
                vm.socialLoading.value = true
            }
            6 -> {
                vm.socialUrl.k("https://id.school-portal.example/users/auth/microsoft_graph")
                vm.socialLoading.value = true
            }
            7 -> {
                // Without an email field or text, no reset request is made.
                val email = emailField?.text?.toString() ?: return
                val flow = et.g0_2(ResetPasswordCoroutine(vm.authRepository, email, null))
                aq.e_2.M(et.y(flow, ResetPasswordResultHandler(vm, null)), au.b_2.y(vm))
            }
            else -> {}
        }
    }

    override fun executeBindings() {
        var booleanRememberMe: Boolean? = null
        var booleanIsLoading: Boolean? = null
        var rememberMe = false

        // The flags are copied and cleared under the lock, so changes that arrive during binding
        // set fresh bits for the next pass.
        var dirtyLocal: Long
        synchronized(this) {
            dirtyLocal = dirtyFlags
            dirtyFlags = 0
        }

        val vm = viewModel
        // 31 is all five bits. Each mask below pairs its own source bit with 8 and 16. For
        // example, 25 is 1, 8 and 16.
        if ((dirtyLocal and 31L) != 0L) {
            if ((dirtyLocal and 25L) != 0L) {
                val liveData = vm?.rememberMe
                updateLiveDataRegistration(0, liveData)
                booleanRememberMe = liveData?.value as Boolean?
            }
            if ((dirtyLocal and 26L) != 0L) {
                val liveData = vm?.isLoading
                updateLiveDataRegistration(1, liveData)
                booleanIsLoading = liveData?.value as Boolean?
            }
            if ((dirtyLocal and 28L) != 0L) {
                val liveData = vm?.rememberMeDistinct
                updateLiveDataRegistration(2, liveData)
                val value = liveData?.value as Boolean?
                rememberMe = ViewDataBinding.safeUnbox(value)
            }
        }
        if ((dirtyLocal and 28L) != 0L) {
            w0.a_2.a(rememberMeCheckBox, rememberMe)
        }
        // Listeners are only attached on a full rebind, because they never change.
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
            a0.a_2.A(progress, booleanIsLoading)
        }
        if ((dirtyLocal and 25L) != 0L) {
            a0.a_2.A(webView, booleanRememberMe)
        }
    }

    /**
     * This is locked like the writers, so it never reads a flag word halfway through a change.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Only bit 16 is set here. Because every mask includes 16, all branches still run.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * The index is the registration slot passed to updateLiveDataRegistration. The function
     * returns true only when that slot's bit is marked dirty.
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
        return false
    }
}
