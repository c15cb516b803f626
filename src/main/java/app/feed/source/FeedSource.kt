/*
 * Function-style provider of the mutable participants state the feed works on.
 */
package app.feed.source

import state.MutableParticipantsState

interface FeedSource {
    operator fun invoke(): MutableParticipantsState
}
