package app.feed

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.imageedit.CancelDeleteListener
import app.imageedit.PositionConfirmListener
import app.imageedit.binding.ImageEditActivityBinding
import bp.i0_2
import co.a0_2
import co.k0_2
import com.branelor.clevelansc.R
import com.branelor.image_editor.ImageEditorActivity
import com.google.android.material.tabs.e_2
import com.google.firebase.messaging.FirebaseMessaging
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import rk.u_2

class CallbackDispatcher(val target: Any) : e_2.b_2, Toolbar.OnMenuItemClickListener, am.a_2<a0_2, Boolean>,
    am.e_2<i0_2>, u_2.a_2<SQLiteDatabase, Any?>, bo.b_2 {

    // Starts the topic sync when auto-init is enabled and no sync is running yet
    override fun a(o: i0_2) {
        val messaging = target as FirebaseMessaging
        val autoInit = messaging.g
        // The flag is read under the lock on its holder; an explicit value wins, otherwise the
        // app-level default is used.
        val autoInitEnabled = synchronized(autoInit) {
            autoInit.a()
            autoInit.c ?: messaging.a.g()
        }
        if (autoInitEnabled && o.h.a() != null) {
            // The scheduled flag is read under the same lock as the sync object so two callers
            // cannot both see it unset.
            val syncScheduled = synchronized(o) {
                o.g
            }
            if (!syncScheduled) {
                // Zero delay starts the sync at once.
                o.f(0L)
            }
        }
    }

    override fun apply(o: SQLiteDatabase): Any? {
        val store = target as u_2
        // Dropped-event counts are cleared and the upload time stamped in the same pass, so the
        // next upload counts from this moment.
        o.compileStatement("DELETE FROM log_event_dropped").execute()
        o.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.u.a()).execute()
        return null
    }

    // Handlers are kept while the breadcrumb source is still disabled
    override fun b(handler: bo.a_2) {
        val proxy = target as yn.a_2
        synchronized(proxy) {
            // While the source is still the disabled kind, handlers are also kept so they can be
            // attached once a real source arrives.
            if (proxy.b is bo.c_2) {
                proxy.c.add(handler)
            }
            proxy.b.b(handler)
        }
    }

    override fun c(task: am.g_2<a0_2>): Boolean {
        val sent: Boolean
        if (task.m()) {
            val report = task.i()
            val logger = a0.a_2.S
            logger.l("Crashlytics report successfully enqueued to DataTransport: " + report.c())
            val file: File = report.b()
            // A failed delete is only logged; the report still counts as sent.
            if (file.delete()) {
                logger.l("Deleted report file: " + file.path)
            } else {
                logger.X("Crashlytics could not delete report file: " + file.path, null)
            }
            sent = true
        } else {
            // On failure the file stays on disk and false is returned.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h())
            sent = false
        }
        return sent
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = target as ImageEditorActivity
        val itemId = item.itemId
        if (itemId == R.id.delete_menu) {
            val builder = nm.b_2(activity)
            val title = activity.resources.getString(R.string.delete_image_title)
            builder.a.d = title
            val message = activity.resources.getString(R.string.delete_image_text)
            val params = builder.a
            params.f = message
            val cancelListener = CancelDeleteListener()
            params.i = params.a.getText(R.string.no)
            val buttonParams = builder.a
            buttonParams.j = cancelListener
            val confirmListener = PositionConfirmListener(activity)
            buttonParams.g = buttonParams.a.getText(R.string.yes)
            builder.a.h = confirmListener
            builder.a().show()
        } else if (itemId == R.id.crop_menu) {
            // Crop mode is only turned on when not already active, so a second tap does nothing.
            if (!(activity.binding as ImageEditActivityBinding).cropImageView.isShowCropOverlay) {
                activity.viewModel.cropEnabled.setValue(true)
                (activity.binding as ImageEditActivityBinding).cropImageView.setShowCropOverlay(true)
                (activity.binding as ImageEditActivityBinding).cropImageView.setGuidelines(CropImageView.Guidelines.ON)
            }
        } else if (itemId == R.id.rotate_menu) {
            (activity.binding as ImageEditActivityBinding).toolbar.menu.findItem(R.id.rotate_menu).isEnabled = false
            (activity.binding as ImageEditActivityBinding).cropImageView.rotateImage(-90)
            (activity.binding as ImageEditActivityBinding).cropImageView.getCroppedImageAsync()
        }
        // Every item is reported as handled, including ones not matched above.
        return true
    }
}
