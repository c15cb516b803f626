/*
 * Holds the threads API client, which ThreadsPagingSource calls, together with a mapper.
 */
package data.threads

import app.jallevel.api.JalleVelApi
import app.base.EmptyAppSpec

class ThreadsRemoteSource(
    val api: JalleVelApi,
    val mapper: EmptyAppSpec
) {
}
