package app.auth.repository

import app.network2.getResource
import kotlinx.coroutines.flow.FlowCollector

/** Emits the result of accepting the terms of use for the current user. */
class AcceptTermsOfUseCoroutine(private val repository: AuthRepository) {
    /**
     * Emits once; getResource wraps the API response, and a null userId is still sent in the
     * request.
     */
    suspend fun invoke(scope: FlowCollector<Any?>) {
        scope.emit(getResource {
            repository.api.acceptTermsOfUse(repository.userId.value)
        })
    }
}
