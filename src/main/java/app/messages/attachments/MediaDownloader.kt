/*
 * Copies a file from an HTTP URL into a caller-supplied file descriptor on a background coroutine
 * and reports through DownloadListener2. download opens the connection and streams it in chunks
 * into the descriptor. It then closes the streams and disconnects in finally. onSuccess is posted
 * to the main dispatcher only when no exception escaped the copy, while onProgress and onError are
 * called from the IO thread.
 */
package app.messages.attachments

import android.os.ParcelFileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MediaDownloader {
    /**
     * SupervisorJob keeps one failed download from cancelling other downloads launched in this
     * scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    fun download(url: String, descriptor: ParcelFileDescriptor?, listener: DownloadListener2) {

        scope.launch(Dispatchers.IO) {
            var input: InputStream? = null
            var output: FileOutputStream? = null
            var failed = false

            if (descriptor == null)
                listener.onError("FileDescriptor is null")
            var connection: HttpURLConnection? = null
            try {
                val url = URL(url)
                connection = url.openConnection() as HttpURLConnection
                connection.connect()

                // input stream to read file
                input = connection.inputStream

                // Output stream to write file
                output = FileOutputStream(descriptor?.fileDescriptor)

                // Each read fills up to 4096 bytes, and onProgress fires once per chunk before it
                // is written, so a 10,000-byte file gives at least three calls.
                val data = ByteArray(4096)

                var bytesRead = input.read(data)

                while (bytesRead != -1) {
                    listener.onProgress()
                    output.write(data, 0, bytesRead)
                    bytesRead = input.read(data)
                }
            } catch (e: Exception) {
                failed = true
                listener.onError(e.message.orEmpty())
                e.printStackTrace()
            } finally {
                // The finally block runs even on failure; onSuccess is posted to Main only when
                // the copy did not fail.
                closeStreams(output, input, listener)

                connection?.disconnect()

                if (!failed) scope.launch(Dispatchers.Main) { listener.onSuccess(url) }
            }
        }
    }

    private fun closeStreams(output: FileOutputStream?, input: InputStream?, listener: DownloadListener2) {
        try {
            output?.close()
            input?.close()
        } catch (e: IOException) {
            // An IOException on close is reported here but does not set failed in download, so
            // onSuccess still follows it.
            listener.onError(e.message.orEmpty())
        }
    }

    /** Saves the file at this url into the document the user chose. */
    fun saveAttachment(url: String, descriptor: ParcelFileDescriptor?, listener: DownloadListener2) =
        download(url, descriptor, listener)

    interface DownloadListener2 {
        fun onProgress()
        fun onSuccess(url: String)
        fun onError(error: String)
    }
}
