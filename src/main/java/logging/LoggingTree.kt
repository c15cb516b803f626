package logging

import timber.log.Timber

/** The Timber tree of the app: every log line goes to logcat, tagged with the calling class. */
class LoggingTree : Timber.DebugTree()
