package reportjson

import android.util.JsonReader

/**
 * Parsers that read one JSON object of a crash report.
 */
object JsonTransform {
    /**
     * read returns Any?, so each caller casts the result to the type it expects.
     */
    interface ObjectParser {
        fun read(reader: JsonReader): Any?
    }
}
