/*
 * Navigation arguments for the thread attachments screen. They are read from a Bundle that must
 * contain one non-null threadId string.
 */
package app.messages.thread

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class ThreadAttachmentsArgs(
    val threadId: String,
) : NavArgs {

    override fun toString(): String = "MessagesThreadAttachmentsFragmentArgs(threadId=$threadId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadAttachmentsArgs {
            // The bundle gets this class's class loader before any value is read from it.
            bundle.classLoader = ThreadAttachmentsArgs::class.java.classLoader
            // A missing key and a key holding null both throw IllegalArgumentException, so any
            // instance that is returned has a threadId.
            if (!bundle.containsKey("threadId")) throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            return ThreadAttachmentsArgs(
                bundle.getString("threadId")
                    ?: throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
