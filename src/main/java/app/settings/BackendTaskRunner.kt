package app.settings

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import com.branelor.clevelansc.R
import com.branelor.media.settings.ui.SettingsFragment
import com.google.android.datatransport.cct.CctTransportBackend
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.EncodingException
import common.orZero
import settingsbinding.SettingsBinding
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * One class serves several callback roles; mode selects the behavior and target must match the
 * cast each role performs.
 */
class BackendTaskRunner(
    private val mode: Int,
    private val target: Any
) : ActivityResultCallback<Any?>, SQLiteEventStore.Function<Any?, Any?>, OnCompleteListener<Any?> {
    /**
     * Cancels the scheduled future without interrupting it if it is already running.
     */
    override fun onComplete(t: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Only a granted permission refreshes the group count and opens the dialog; denial does
     * nothing.
     */
    override fun onActivityResult(isGranted: Any?) {
        val vm = target as SettingsFragment
        if (isGranted as Boolean) {
            // A missing list counts as zero, so the plural text still resolves.
            val checkedSize = vm.settingsViewModel.checkedGroupsLiveData.value?.size.orZero()
            (vm.binding as SettingsBinding).groupCountText.text =
                vm.resources.getQuantityString(R.plurals.group_count, checkedSize, checkedSize)
            vm.openPushGroupsDialog()
        }
    }

    fun getWritableDatabase2(): SQLiteDatabase {
        // Throws ClassCastException unless target is a SchemaManager.
        return (target as SchemaManager).writableDatabase
    }

    override fun apply(url: Any?): Any? {
        // Mode 1 sends an encoded request; any other mode records events dropped for age from a cursor
        when(mode) {
            // Failures before the response are mapped to synthetic status codes instead of being
            // thrown.
            1 -> {
                val instance = target as CctTransportBackend
                val request = url as CctTransportBackend.HttpRequest
                val transportContext = request.url
                Logging.d("CctTransportBackend", "Making request to: %s", transportContext)
                val requestBody = request.requestBody
                val apiKey = request.apiKey
                val url1 = transportContext.openConnection() as HttpURLConnection
                // Connect timeout is fixed at 30 seconds while the read timeout comes from the
                // backend.
                url1.setConnectTimeout(30000)
                url1.setReadTimeout(instance.readTimeout)
                url1.setDoOutput(true)
                // Redirects are returned to the caller as a response carrying the new URL rather
                // than followed here.
                url1.setInstanceFollowRedirects(false)
                url1.setRequestMethod("POST")
                url1.setRequestProperty(
                    "User-Agent",
                    String.format("datatransport/%s android/", "3.1.2")
                )
                // The body is always gzip-compressed, so the header must match the stream below.
                url1.setRequestProperty("Content-Encoding", "gzip")
                url1.setRequestProperty("Content-Type", "application/json")
                url1.setRequestProperty("Accept-Encoding", "gzip")
                // The key header is sent only when a key is present.
                if (apiKey != null) {
                    url1.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    val outputStream = url1.outputStream
                    // Closing the gzip stream writes its trailer before the output stream closes;
                    // order matters.
                    outputStream.use { output ->
                        GZIPOutputStream(output).use { gzipStream ->
                            instance.dataEncoder.encode(requestBody, BufferedWriter(OutputStreamWriter(gzipStream)))
                            Unit
                        }
                    }
                } catch (e: ConnectException) {
                    Log.e(
                        Logging.getTag("CctTransportBackend"),
                        "Couldn't open connection, returning with 500",
                        e
                    )
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Log.e(
                        Logging.getTag("CctTransportBackend"),
                        "Couldn't open connection, returning with 500",
                        e
                    )
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    Log.e(
                        Logging.getTag("CctTransportBackend"),
                        "Couldn't encode request, returning with 400",
                        e
                    )
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    Log.e(
                        Logging.getTag("CctTransportBackend"),
                        "Couldn't encode request, returning with 400",
                        e
                    )
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                }
                val responseCode = url1.getResponseCode()
                val statusTag = Logging.getTag("CctTransportBackend")
                val statusMessage = "Status Code: $responseCode"
                Log.i(statusTag, statusMessage)
                val contentTypeTag = Logging.getTag("CctTransportBackend")
                val contentTypeHeader = "Content-Type: ${url1.getHeaderField("Content-Type")}"
                Log.i(contentTypeTag, contentTypeHeader)
                val contentEncodingTag = Logging.getTag("CctTransportBackend")
                val contentEncodingHeader =
                    "Content-Encoding: ${url1.getHeaderField("Content-Encoding")}"
                Log.i(contentEncodingTag, contentEncodingHeader)
                // For 301, 302 and 307 the Location header becomes the retry URL; a missing header
                // makes URL construction throw.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    val newUrl = URL(url1.getHeaderField("Location"))
                    return CctTransportBackend.HttpResponse(responseCode, newUrl, 0L)
                }
                // Any other non-200 code returns without reading a body, with zero wait time.
                if (responseCode != 200) {
                    return CctTransportBackend.HttpResponse(responseCode, null, 0L)
                }
                val inputStream = url1.getInputStream()
                inputStream.use { input ->
                    val successfulInputStream =
                        if ("gzip" == url1.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(input)
                        } else {
                            input
                        }
                    successfulInputStream.use { stream ->
                        val output =
                            LogResponse.fromJson(BufferedReader(InputStreamReader(stream)))
                        // The wait time parsed from the response tells the caller how long to hold
                        // off the next request.
                        return CctTransportBackend.HttpResponse(responseCode, null, output.nextRequestWaitMillis)
                    }
                }
            }

            else -> {
                // Each cursor row is expected to hold an id in column 0 and a string in column 1.
                val instance = target as SQLiteEventStore
                val cursor = url as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(0)
                    val pendingEvent = cursor.getString(1)
                    // Every row is recorded as dropped for age; an empty cursor records nothing.
                    instance.recordLogEventDropped(id.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, pendingEvent)
                }
                return null
            }
        }
    }
}
