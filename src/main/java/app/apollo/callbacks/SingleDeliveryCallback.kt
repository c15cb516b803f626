/*
 * Bridges an Apollo call callback to a suspended coroutine, so the caller resumes with either the
 * response or the failure. Both callback methods check and set the same delivered flag.
 */
package app.apollo.callbacks

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

// Resumes the continuation with the first result only; later callbacks are ignored.
class SingleDeliveryCallback(continuation: CancellableContinuation<Response<Any>>) : ApolloCall.Callback<Any>() {
    val delivered = AtomicBoolean(false)
    val emitter: CancellableContinuation<Response<Any>> = continuation

    override fun onFailure(e: ApolloException) {
        // getAndSet flips the flag atomically, so if a failure and a response race, only one of
        // them resumes the continuation, which would throw if resumed twice.
        if (!delivered.getAndSet(true)) {
            emitter.resumeWith(Result.failure(e))
        }
    }

    override fun onResponse(response: Response<Any>) {
        if (!delivered.getAndSet(true)) {
            emitter.resumeWith(Result.success(response))
        }
    }
}
