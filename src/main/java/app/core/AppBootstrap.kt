package app.core

import android.content.Context
import android.database.Cursor
import com.google.android.datatransport.Encoding as PayloadEncoding
import com.google.firebase.platforminfo.LibraryVersionComponent
import java.util.ServiceConfigurationError
import kotlinx.coroutines.CoroutineExceptionHandler
import persistence.TransportStore

/**
 * Serves two roles at once: joins cursor blobs into one array, and extracts the installer package
 * name from a Context.
 */
class AppBootstrap : TransportStore.Function<Cursor, ByteArray>, LibraryVersionComponent.VersionExtractor<Context> {

    /**
     * Joins the blobs of the first column of every row into one byte array.
     */
    override fun apply(cursor: Cursor): ByteArray {
        // Reads the store's default encoding; the value is not used here.
        val encoding: PayloadEncoding = TransportStore.DEFAULT_ENCODING
        // Chunks are kept first so the total size is known before the single result array is
        // allocated.
        val chunks = ArrayList<ByteArray>()
        var totalLength = 0
        // An empty cursor skips the loop, so the result is a zero-length array. Reading starts
        // from the cursor's current position.
        while (cursor.moveToNext()) {
            val blob = cursor.getBlob(0)
            chunks.add(blob)
            // The Int total can overflow if the blobs together exceed Int.MAX_VALUE bytes.
            totalLength += blob.size
        }
        val result = ByteArray(totalLength)
        var offset = 0
        for (index in 0 until chunks.size) {
            val chunk = chunks[index]
            // Blobs are copied in row order; for chunks of 3 and 5 bytes, the second is written at
            // offset 3 and the result holds 8 bytes.
            System.arraycopy(chunk, 0, result, offset, chunk.size)
            offset += chunk.size
        }
        return result
    }

    override fun extract(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        // When the installer is unknown (null), the result is an empty string and nothing is replaced.
        return if (installerPackageName != null) installerPackageName.replace(' ', '_').replace('/', '_') else ""
    }

    companion object {
        @JvmStatic
        fun concat(first: String, second: String, third: String, fourth: String, fifth: String): String {
            // Concatenates the five strings in order with no separator.
            return first + second + third + fourth + fifth
        }

        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, value: Long, suffix: String): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun requireNonZero(value: Int, message: String) {
            // Only zero is rejected; negative values pass.
            if (value == 0) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun exceptionHandlers(): Iterator<CoroutineExceptionHandler> {
            try {
                // The list always holds exactly one handler. Any failure while building it is
                // rethrown as ServiceConfigurationError with the cause kept.
                return arrayOf<CoroutineExceptionHandler>(CoroutineExceptionHandler { _, _ -> }).asList().iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun statusName(status: Int): String {
            // Codes other than 1 and 2 map to the literal text "null", not to a null reference.
            if (status == 1) {
                return "OK"
            }
            if (status == 2) {
                return "BAD_CONFIG"
            }
            return "null"
        }
    }
}
