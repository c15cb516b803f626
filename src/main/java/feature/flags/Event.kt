/*
 * Hands out its content only once: the first read marks it handled, and every later read returns
 * null.
 */
package feature.flags

class Event<out T>(val content: T){

    var handled: Boolean = false
        private set

    fun getContentIfNotHandled(): T? {
        return when {
            handled-> null
            else -> {
                handled = true
                content
            }
        }
    }
}
