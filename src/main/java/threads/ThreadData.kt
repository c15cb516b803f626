package threads

/**
 * A thread known only by what a deep link or notification carries: its id, and its title and
 * wards when known.
 */
data class ThreadData(
    val chatThreadId: String = "",
    val title: String = "",
    val wards: String = ""
)
