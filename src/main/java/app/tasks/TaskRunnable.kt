/*
 * Runs one action chosen by kind, casting target to the type that branch expects, so a mismatched
 * pair throws ClassCastException when run.
 */
package app.tasks

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import app.messages.attachments.MessageAttachmentAdapter
import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText
import com.launchdarkly.sdk.android.c0_2
import com.launchdarkly.sdk.android.r0_2
import com.launchdarkly.sdk.android.u_2
import java.util.concurrent.CopyOnWriteArrayList

class TaskRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            // GONE also frees the bar's layout space.
            0 -> {
                (target as ContentLoadingProgressBar).visibility = View.GONE
            }
            // Assumes the edit text sits two levels below its TextInputLayout; any other hierarchy
            // makes the cast fail.
            1 -> {
                ((target as RequiredFieldTextInputEditText).parent.parent as com.google.android.material.textfield.TextInputLayout).isEndIconVisible = false
            }
            2 -> {
                (target as MessageAttachmentAdapter.ImageViewHolder).binding.loadingView.visibility =
                    View.INVISIBLE
            }
            3 -> {
                val platformState = target as u_2
                c0_2.o.b("went foreground")
                val listeners = platformState.w as CopyOnWriteArrayList<u_2.a_2>
                for (listener in listeners) {
                    // Each listener is guarded on its own, so one that throws does not stop the
                    // rest.
                    try {
                        listener.b()
                    } catch (throwable: Exception) {
                        c0_2.o.d(throwable, "Listener threw exception!")
                    }
                }
            }
            else -> {
                val lock = target as r0_2
                // The wrapped runnable runs holding lock's monitor, excluding other code
                // synchronized on that object.
                synchronized(lock) {
                    lock.a.run()
                }
            }
        }
    }
}
