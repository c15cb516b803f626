/*
 * Declares one apply operation that takes an Action of Any.
 */
package app.json

import com.apollographql.apollo.api.internal.Action

interface Visitor {

  fun apply(action: Action<Any>)

  companion object {
    val startValue = 0
  }
}
