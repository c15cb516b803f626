package app.dates

/**
 * The date and time patterns the screens format with; serverPattern reads the server's ISO
 * timestamps.
 */
object DateFormatProvider {

    class Formats {
        val serverPattern = "yyyy-MM-dd'T'HH:mm:ss"

        fun datePattern(): String = "MMM d, yyyy"

        fun timePattern(): String = "h:mm a"
    }

    private val formats = Formats()

    /**
     * Always returns the same Formats instance, and its patterns are fixed strings.
     */
    fun getFactory(): Formats = formats
}
