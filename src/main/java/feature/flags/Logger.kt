package feature.flags

import timber.log.Timber

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
object Logger {

    fun e(tr: Throwable?, message: String, vararg args: Any) {

        // the argument array is handed on spread, one element per argument
        Timber.e(tr, message, *args)

    }

}
