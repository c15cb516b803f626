package app.json

import api.Operation
import api.Query

interface ResponseHandler<R> {

  /**
   * onRequestStart and onRequestEnd receive the same query and variables, which lets them be
   * paired up.
   */
  fun onRequestStart(query: Query, variables: Operation.Variables)

  fun onRequestEnd(query: Query, variables: Operation.Variables)

  fun onCancel()

  fun onData(result: Any)

  fun onSuccess(query: Query, response: R)

  fun onFailure(query: Query, response: R)
}
