/*
 * Callbacks for a request's lifecycle: start and end with query and variables, cancellation, raw
 * data, and success or failure carrying a response R.
 */
package app.json

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField

interface ResponseHandler<R> {

  fun onRequestStart(query: ResponseField, variables: Operation.Variables)

  fun onRequestEnd(query: ResponseField, variables: Operation.Variables)

  fun onCancel()

  fun onData(result: Any)

  fun onSuccess(query: ResponseField, response: R)

  fun onFailure(query: ResponseField, response: R)
}
