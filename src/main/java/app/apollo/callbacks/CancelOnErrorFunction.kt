/*
 * Function object that cancels the wrapped Apollo call whenever invoked, ignoring the throwable.
 */
package app.apollo.callbacks

import com.apollographql.apollo.ApolloCall

class CancelOnErrorFunction(call: ApolloCall<Any>): (Throwable) -> Unit {
    val apolloCall: ApolloCall<Any> = call
    override fun invoke(e: Throwable) {
        apolloCall.cancel()
    }
}
