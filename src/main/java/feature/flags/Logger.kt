package feature.flags

import ou.a_2

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
object Logger {

    fun e(tr: Throwable?, message: String, vararg args: Any) {

        // the argument array is handed on packed as a single element, not spread
        a_2.a.k(message, tr, arrayOf<Any>(args))

    }

}
