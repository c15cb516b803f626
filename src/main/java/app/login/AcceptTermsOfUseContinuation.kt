package app.login

import feature.flags.UiState

/** Handles the result of accepting the terms of use. */
class AcceptTermsOfUseContinuation(
    private val viewModel: TermsOfUseViewModel,
) {

    fun invoke(uiState: UiState<Boolean>) {
        if ( uiState is UiState.Success<*>) {
            // Stores the acceptance before marking the user as logged in.
            viewModel.sharedPreferences.putBoolean("accept_terms_of_use", true)
            viewModel.authRepository.updateLoginState(true)
        }

        if ( uiState is UiState.Error<*> ) {
            viewModel.declineTermsOfUse()
        }

        // Any state that is neither Success nor Error, such as one still in progress, is shown as
        // an accept error.
        if (uiState !is UiState.Error<*> && uiState !is UiState.Success<*>) {
            viewModel._acceptError.value = true
        }
    }

}
