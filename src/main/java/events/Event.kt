package events

/** An event handed to a [Callback]. */
interface Event
