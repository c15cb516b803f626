/*
 * Shows terms-of-use HTML supplied by the view model in a web view and lets the user accept or
 * decline. Accept becomes clickable only after the terms are scrolled to the end. Back always
 * declines. Both view-model signals finish the hosting activity, one of them with a transition.
 */
package com.branelor.auth.login.ui

import android.annotation.SuppressLint
import android.webkit.WebSettings

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels

import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM

import databinding.TermsOfUseFragmentBinding
import app.login.TermsOfUseViewModel

class TermsOfUseFragment : BaseFragmentVM<TermsOfUseFragmentBinding>() {

    override fun getLayoutResId(): Int = R.layout.terms_of_use_fragment
    override val baseViewModel get() = viewModel
    val viewModel: TermsOfUseViewModel by viewModels { viewModelFactory }

    /**
     * Enabled from the start, so back never falls through to default handling and always declines.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.declineTermsOfUse()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupObservers() {
        binding.root.announceForAccessibility(getString(R.string.title_terms_of_use_fragment))
        binding.wvTermsOfUse.setInitialScale(1)
        val settings = binding.wvTermsOfUse.settings
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.userAgentString =
            "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"

        // Register live data and callbacks
        viewModel.content.observe(viewLifecycleOwner) {
            // The view model's string is loaded as UTF-8 HTML with no base URL.
            binding.wvTermsOfUse.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
        }

        // A decline signal finishes the activity with its exit transition, while declined finishes
        // it right away.
        viewModel.declineSignal.observe(viewLifecycleOwner) {
            requireActivity().finishAfterTransition()
        }

        viewModel.declined.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }

        binding.wvTermsOfUse.setOnScrollChangeListener { v, _, _, _, _ ->
            // Accepting is possible once the terms have been scrolled to the end
            if (!v.canScrollVertically(1)) {
                binding.btnAccept.isEnabled = true
            }
        }

        binding.btnAccept.setOnClickListener {
            viewModel.acceptTermsOfUse()
        }

        // Registered against viewLifecycleOwner so it goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    override fun onBindBinding() {
        binding.setViewModel(viewModel)
    }
}
