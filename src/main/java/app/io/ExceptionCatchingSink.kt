package app.io

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

/** A sink that never throws IOExceptions, even if the underlying sink does. Instead, it passively
 * captures the IOException and halts all future attempts to write to the sink. */
class ExceptionCatchingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit,
) : ForwardingSink(delegate) {

    /**
     * Once set this never clears, so every later write, flush and close on this sink becomes a
     * no-op.
     */
    private var failed: Boolean = false

    override fun close() {
        if (failed) return
        try {
            super.close()
        } catch (e: IOException) {
            this.failed = true
            onException(e)
        }
    }

    override fun flush() {
        // After a failure the delegate is not touched again, so onException runs at most once per
        // sink.
        if (failed) return
        try {
            super.flush()
        } catch (e: IOException) {
            this.failed = true
            onException(e)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        // Bytes are still consumed from the source, so callers see the write as complete and do
        // not retry the same data.
        if (failed) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            this.failed = true
            onException(e)
        }
    }

}
