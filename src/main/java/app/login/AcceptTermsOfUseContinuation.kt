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

        // Only an Error state is shown as an accept error; a state still in progress is not.
        if (uiState is UiState.Error<*>) {
            viewModel._acceptError.value = true
        }
    }

}
