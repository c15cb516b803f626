/*
 * Rebuilds the members screen's arguments from a Bundle, requiring a non-null threadId string and
 * failing with IllegalArgumentException otherwise.
 */
package app.messages.thread

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesThreadMembersFragmentArgs(
    val threadId: String
) : NavArgs {

    companion object {

        @JvmStatic
        @Suppress("CyclomaticComplexMethod", "LongMethod")
        fun fromBundle(bundle: Bundle): MessagesThreadMembersFragmentArgs {
            bundle.classLoader = MessagesThreadMembersFragmentArgs::class.java.classLoader

            return MessagesThreadMembersFragmentArgs(
                threadId = with(bundle) {
                    // A missing key and a key present with a null value are reported with separate
                    // messages.
                    if (!containsKey("threadId")) {
                        throw IllegalArgumentException(
                            "Required argument \"threadId\" is missing and does not have an android:defaultValue"
                        )
                    }
                    // getString yields null for a stored null, so that case reaches the second
                    // error instead of the first.
                    getString("threadId")
                        ?: throw IllegalArgumentException(
                            "Argument \"threadId\" is marked as non-null but was passed a null value."
                        )
                }
            )
        }
    }
}
