package report

/**
 * The report being written on the report screen: the reported message and the chosen reason.
 */
data class ReportDraft(
    var id: String = "",
    var reason: String = ""
) {
    // The names the send button handler reads.
    val messageId: String get() = id
    /**
     * Follows reason. These getters are not constructor properties, so equals, hashCode and copy
     * use only id and reason.
     */
    val reasonType: String get() = reason
}
