package feature.flags

import timber.log.Timber

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
object Logger {

    fun e(tr: Throwable?, message: String, vararg args: Any) {

        // the argument array is handed on packed as a single element, not spread
        Timber.e(tr, message, arrayOf<Any>(args))

    }

}
