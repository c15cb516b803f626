package classwork

/** How many classwork posts the current filter has; the list header shows it. */
data class PostCountState(val count: Int)
