/*
 * Rebuilds the messages list arguments from a Bundle: chatThreadId is read only when its key is
 * present, so a missing key and a stored null both give a null id.
 */
package app.messages.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesListFragmentArgs(

  val chatThreadId: String? = null,

) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MessagesListFragmentArgs {
      bundle.setClassLoader(MessagesListFragmentArgs::class.java.classLoader)
      val __chatThreadId : String?
      if (bundle.containsKey("chatThreadId")) {
        __chatThreadId = bundle.getString("chatThreadId")
      } else {
        __chatThreadId = null
      }
      return MessagesListFragmentArgs(__chatThreadId)
    }
  }
}
