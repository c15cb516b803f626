package actions

/**
 * Runs deferred actions; an [Action] is a unit of work whose result the runner may ignore.
 */
class ActionRunner {

    interface Action {
        /**
         * The result may be null, and callers may drop it without reading it.
         */
        fun run(): Any?
    }
}
