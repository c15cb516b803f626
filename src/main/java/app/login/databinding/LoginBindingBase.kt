/*
 * Declares the sign-in screen's views as fields filled by the subclass constructor, and adds the
 * alternate names the screen reads. The subclass supplies setViewModel; this base only holds the
 * view model field.
 */
package app.login.databinding

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import android.widget.ProgressBar
import app.login.LoginViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.AlertView
import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core_ui.customviews.WaitProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Binding of login_fragment (made by the data binding compiler in the original build);
 * [LoginBinding] implements it.
 */
abstract class LoginBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val rememberMeCheckBox: MaterialCheckBox,
    @JvmField val cvForgotPassword: MaterialCardView,
    @JvmField val cvLogin: MaterialCardView,
    @JvmField val facebookCard: MaterialCardView,
    @JvmField val googleCard: MaterialCardView,
    @JvmField val microsoftCard: MaterialCardView,
    @JvmField val emailField: RequiredFieldTextInputEditText,
    @JvmField val passwordField: RequiredFieldTextInputEditText,
    @JvmField val usernameField: RequiredFieldTextInputEditText,
    @JvmField val emailToggleOffButton: MaterialButton,
    @JvmField val progress: WaitProgress,
    @JvmField val webView: WebView
) : ViewDataBinding(bindingComponent, root, 3) {

    /**
     * Exposed as a plain Java field; setting it directly skips whatever setViewModel does in the
     * subclass.
     */
    @JvmField
    var viewModel: LoginViewModel? = null

    // The names the sign-in screen uses for the same views.
    val cbRememberMe: MaterialCheckBox get() = rememberMeCheckBox
    /**
     * etEmail is the username field; emailField has no alias here.
     */
    val etEmail: RequiredFieldTextInputEditText get() = usernameField
    val wvSocialLogin: WebView get() = webView
    val layoutIndicator: WaitProgress get() = progress
    /**
     * Throws ClassCastException on any subclass other than LoginBinding.
     */
    val loginBtn: MaterialButton get() = (this as LoginBinding).loginButton
    /**
     * Looked up by id on every read and not cached. A layout without the id fails with a
     * NullPointerException when this is read.
     */
    val alert: AlertView get() = root.findViewById(R.id.alert)
    /**
     * Uses the same lookup on each read as alert.
     */
    val webLoginProgress: ProgressBar get() = root.findViewById(R.id.web_login_progress)

    // The variables are set through the typed setters; no generated variable ids are used.
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    abstract fun setViewModel(viewModel: LoginViewModel?)
}
