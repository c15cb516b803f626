/*
 * Drives the login screen by binding the view model and mirroring its loading, error, toast,
 * remember-me and e-mail state into views. It also hosts a web view for social sign-in.
 * setupObservers wipes web data, sets cookies and web settings, and then attaches
 * LoginWebViewClient, which reads a token or error text out of page URLs and reports back to the
 * same view model. The back-press callback is enabled only while web loading is on, so back steps
 * through web history and, once that runs out, ends the web login.
 */
package com.branelor.auth.login.ui

import android.view.Gravity
import android.view.accessibility.AccessibilityEvent
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM

import app.login.databinding.LoginBindingBase
import app.login.LoginViewModel
import app.tallera.internal.LiveDataObserver
import login.RememberMeListener
import utils.getMatchedText

class LoginFragment : BaseFragmentVM<LoginBindingBase>() {

    override fun getLayoutResId(): Int = R.layout.login_fragment
    override val baseViewModel get() = viewModel
    val viewModel: LoginViewModel by viewModels { viewModelFactory }

    /**
     * Built on first use and then reused, so its history-clearing flag persists across page loads.
     */
    val webViewClient by lazy { LoginWebViewClient(viewModel) }

    /**
     * Starts disabled, and the webLoading observer switches it on and off.
     */
    val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (binding.wvSocialLogin.canGoBack()) {
                binding.wvSocialLogin.goBack()
            } else {
                // With no web history left, ending web loading hides the web progress view and
                // disables this callback. clearView then blanks the page.
                viewModel.setWebLoading(false)
                binding.wvSocialLogin.clearView()
            }
        }
    }

    override fun setupObservers() {
        binding.root.announceForAccessibility(getString(R.string.title_login_fragment))
        binding.root.post {
            binding.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
        binding.etEmail.setText(viewModel.getRememberedEmail())

        binding.cbRememberMe.setOnCheckedChangeListener(
            RememberMeListener(this)
        )

        // These are set here, before any social sign-in starts, so the view model has them when it
        // needs them.
        viewModel.socialAuthHost = getString(R.string.social_auth_host)
        viewModel.socialAuthScheme = getString(R.string.social_auth_scheme)

        // Live data and callbacks
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            val params = binding.layoutIndicator.layoutParams
            // The indicator is collapsed to zero height rather than hidden. For example, true
            // gives the loading_bar_height dimension truncated to whole pixels.
            params.height =
                if (isLoading) requireActivity().resources.getDimension(R.dimen.loading_bar_height)
                    .toInt() else 0
            binding.layoutIndicator.layoutParams = params
        }

        // This is a second observer on the same LiveData, so each change resizes the indicator and
        // also toggles the button.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.loginBtn.isEnabled = !it
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            val alert = binding.alert

            alert.setAlertText(it)
            alert.display()
        }

        viewModel.toastResId.observe(viewLifecycleOwner) {
            val toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT)
            // The offset is 55 dp converted to pixels. At density 2.0 the toast sits 110 px above
            // the bottom.
            toast.setGravity(
                Gravity.FILL_HORIZONTAL or Gravity.BOTTOM,
                0,
                (55 * resources.displayMetrics.density).toInt()
            )
            toast.show()
        }

        viewModel.rememberMe.observe(viewLifecycleOwner) {
            binding.cbRememberMe.isChecked = it
        }

        // Configure web view
        viewModel.clearWebData(binding.wvSocialLogin)

        // Cookies, including third-party cookies for this web view, are accepted so that sign-in
        // provider sessions can be stored.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.wvSocialLogin, true)

        val settings = binding.wvSocialLogin.settings
        // LOAD_NO_CACHE makes every page come from the network.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.userAgentString =
            "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
        binding.wvSocialLogin.webViewClient = webViewClient

        // A social sign-in button sets the provider's page; it loads in the web view.
        viewModel.socialUrl.observe(viewLifecycleOwner, LiveDataObserver(5, this))

        viewModel.rememberedEmail.observe(viewLifecycleOwner) {
            binding.etEmail.setText(it)
        }

        viewModel.webLoading.observe(viewLifecycleOwner) {
            binding.webLoginProgress.isVisible = it
            binding.layoutIndicator.isGone = it
            // Back handling is routed here only while web loading is true.
            backPressCallback.isEnabled = it
        }

        // This is tied to viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    override fun onBindBinding() {
        binding.setViewModel(viewModel)
    }

    class LoginWebViewClient(private val viewModel: LoginViewModel) : WebViewClient() {

        /**
         * Must be assigned before the sign_in URL is intercepted, because reading a lateinit
         * property before it is set throws.
         */
        lateinit var socialLoginUrl: String
        private var clearHistroy: Boolean = true

        /**
         * If getMatchedText finds a non-blank value for the token key in the finished URL, that
         * value is passed to login and web loading ends.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            // Deal with single sign on authentication and credential login
            url.getMatchedText("auth._token.branelor")?.takeIf { it.isNotBlank() }?.let { token ->
                viewModel.login(token)
                viewModel.setWebLoading(false)
            }
            // History is cleared only on the first finished page whose URL contains google or
            // microsoft, so back cannot return to earlier pages. The flag is re-armed when the
            // sign_in URL is intercepted.
            if (url != null && (url.contains("google") || url.contains("microsoft")) && clearHistroy) {
                super.onPageFinished(view, url)
                view?.clearHistory()
                clearHistroy = false
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // Error text is looked for in the current page URL, not in the error response.
            val errorMsg = view?.url?.getMatchedText("mobile_error")?.takeIf { it.isNotBlank() }
            if (view != null && errorMsg != null) {
                viewModel.showError(errorMsg)
                viewModel.clearWebData(view)
                viewModel.setWebLoading(false)
            } else {
                // When no usable text is found, or the view is null, the generic localized login
                // error is shown instead and web data is kept.
                viewModel.showError(viewModel.getLocalizedString(R.string.login_error))
                viewModel.setWebLoading(false)
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // The exact sign_in URL is replaced by socialLoginUrl, and returning true cancels the
            // original load. Callback URLs are swallowed, so nothing loads. A null request or URL
            // yields false and lets the web view load normally.
            return request?.url?.toString()?.run {
                when {
                    this == "https://id.portal.example/users/sign_in" -> {
                        clearHistroy = true
                        view?.loadUrl(socialLoginUrl)
                        true
                    }
                    this.startsWith("https://id.portal.example/auth/oidc/callback") -> {
                        true
                    }
                    else -> super.shouldOverrideUrlLoading(view, request)
                }
            } ?: false
        }
    }
}
