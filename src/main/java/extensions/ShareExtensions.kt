package extensions

import android.content.Context
import android.view.View
import app.ui.AppUtils
import app.ui.shareText

/** Offers [text] to the apps that can share plain text. */
fun Context.share(text: String) = shareText(this, text)

/** Shows [message] in a snackbar on this view; an error stays until dismissed. */
fun View.showSnackBar(message: String, isError: Boolean) =
    AppUtils.showMessageSnackbar(this, message, isError)
