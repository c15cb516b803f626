/*
 * Rebuilds the report screen's arguments from a Bundle: a required, non-null message item and an
 * optional thread that is null when its key is absent. Each value is read with get and cast after
 * checking that its type is Parcelable or Serializable, so a type supporting neither fails with
 * UnsupportedOperationException before any read.
 */
package app.messages.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import java.io.Serializable

data class ReportMessageFragmentArgs(
    val item: MessageUI,
    val thread: ThreadUI? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportMessageFragmentArgs {
            bundle.classLoader = ReportMessageFragmentArgs::class.java.classLoader

            return ReportMessageFragmentArgs(
                item = with(bundle) {
                    // A missing item key throws, since item has no default.
                    if (!containsKey("item")) {
                        throw IllegalArgumentException(
                            "Required argument \"item\" is missing and does not have an android:defaultValue"
                        )
                    }

                    // This check depends only on MessageUI's declared interfaces, so it fails the
                    // same way on every call or never.
                    if (!Parcelable::class.java.isAssignableFrom(MessageUI::class.java) &&
                            !Serializable::class.java.isAssignableFrom(MessageUI::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            MessageUI::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    (get("item") as MessageUI?)
                        ?: throw IllegalArgumentException(
                            "Argument \"item\" is marked as non-null but was passed a null value."
                        )
                },
                thread = with(bundle) {
                    // An absent thread key gives null, and a present key holding null also yields
                    // null through the nullable cast.
                    if (!containsKey("thread")) return@with null

                    if (!Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) &&
                            !Serializable::class.java.isAssignableFrom(ThreadUI::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            ThreadUI::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }

                    (get("thread") as ThreadUI?)
                }
            )
        }
    }
}
