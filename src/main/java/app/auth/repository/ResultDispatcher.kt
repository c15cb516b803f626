package app.auth.repository

import android.database.Cursor
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.messages.thread.AttachmentDownloadListener
import app.messages.thread.AttachmentsCallback
import app.ui.AppUtils
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import crashlytics.NativeComponent
import crashlytics.NativeComponentProxy
import inject.Deferred
import inject.Provider
import persistence.TransportStore
import tasks.SuccessListener

/**
 * Callback shared by several callers: [kind] selects which activity result is handled,
 * and [target] is the object the callback acts on.
 */
class ResultDispatcher(val kind: Int, val target: Any) :
    SuccessListener<String>,
    ActivityResultCallback<ActivityResult?>,
    TransportStore.CursorFunction<Cursor, Any?>,
    Deferred.Handler<NativeComponent> {

    /**
     * Called with a push token; target must be an AuthRepository or the cast throws
     * ClassCastException.
     */
    override fun onSuccess(token: String) {
        val authRepository = target as AuthRepository
        val userId = authRepository.userId.value
        authRepository.registerDevice(userId, token)
    }

    /**
     * Groups cursor rows by column 0 into target, which must be the caller's mutable map; results
     * go into that map and the return value is always null.
     */
    override fun apply(c: Cursor): Any? {
        @Suppress("UNCHECKED_CAST")
        val records = target as MutableMap<Long, MutableSet<TransportStore.EventMetadata>>

        // Columns are read by index: 0 is the id, 1 the name, 2 the shortcut id. A change in query
        // column order breaks this silently.
        while (c.moveToNext()) {
            val targetDatabaseId = c.getLong(0)
            val targetName = c.getString(1)
            val targetShortcutId = c.getString(2)
            var targetsForId = records[targetDatabaseId]
            if (targetsForId == null) {
                targetsForId = HashSet()
                records[targetDatabaseId] = targetsForId
            }
            // A HashSet per id, so a duplicate name/shortcut pair for one id is stored once.
            targetsForId.add(TransportStore.EventMetadata(targetName, targetShortcutId))
        }
        return null
    }

    override fun onActivityResult(result: ActivityResult?) {
        // kind 1 expects a MessagesThreadAttachmentsFragment target; every other value expects a
        // MessagesThreadFragment.
        when (kind) {
            1 -> {
                val attachmentsFragment = target as MessagesThreadAttachmentsFragment

                // -1 is Activity.RESULT_OK; any other code, or a missing result, means the user
                // cancelled the pending save.
                if (result == null || result.resultCode != -1) {
                    attachmentsFragment.attachmentsAdapter.cancelSave(attachmentsFragment.selectedAttachmentName)
                    return
                }

                // A result without an intent or a URI ends quietly, with no cancel and no error
                // shown.
                val intent = result.data ?: return

                val uri = intent.data ?: return

                val contentResolver = attachmentsFragment.c0().contentResolver
                // Opened in write mode because the chosen document is the destination for the
                // attachment bytes.
                val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "w")
                attachmentsFragment.attachmentHandler.saveAttachment(
                    attachmentsFragment.selectedAttachmentName,
                    parcelFileDescriptor,
                    AttachmentsCallback(attachmentsFragment)
                )
            }
            else -> {
                val threadFragment = target as MessagesThreadFragment

                if (result == null || result.resultCode != -1) {
                    val binding = threadFragment.binding.root
                    AppUtils.showResultSnackbar(binding, R.string.error_message, true, 12)
                    return
                }

                val intent = result.data ?: return

                val uri = intent.data ?: return

                val contentResolver = threadFragment.c0().contentResolver
                val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "w")
                threadFragment.pendingAttachments.saveAttachment(
                    threadFragment.pendingAttachmentId,
                    parcelFileDescriptor,
                    AttachmentDownloadListener(threadFragment)
                )
            }
        }
    }

    /**
     * Runs once the deferred native component is ready; target must be a NativeComponentProxy.
     */
    override fun handle(provider: Provider<NativeComponent>) {
        val crashlytics = target as NativeComponentProxy
        // 3 is Log.DEBUG, so the message is logged only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val nativeComponent = provider.get()

        val nativeComponentDeferred = crashlytics.nativeComponentDeferred
        nativeComponentDeferred.set(nativeComponent)
    }
}
