package utils

/**
 * The reason type sent for a report, by the position the report screen gives each option:
 * 2 bullying, 3 inappropriate content, 4 illegal activity, anything else other.
 */
fun getReason(position: Int): String = when (position) {
    // Positions 0 and 1 also fall through to other.
    2 -> "REASON_TYPE_BULLYING"
    3 -> "REASON_TYPE_INAPPROPRIATE"
    4 -> "REASON_TYPE_ILLEGAL"
    else -> "REASON_TYPE_OTHER"
}
