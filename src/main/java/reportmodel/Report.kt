package reportmodel

import java.nio.charset.Charset

/**
 * Constants of a crash report.
 */
object Report {
    /** The charset of the report's texts. */
    @JvmField
    val CHARSET: Charset = Charsets.UTF_8
}
