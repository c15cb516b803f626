package tags

import requests.Request

/** Answers requests with an object. */
interface Tagged {
    /**
     * The request may be null, but the result is never null.
     */
    fun provide(request: Request?): Any
}
