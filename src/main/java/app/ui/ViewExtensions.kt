package app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.StringRes

/** Shows [messageRes] in a snackbar on this view. */
fun View.showResultSnackbar(@StringRes messageRes: Int) = AppUtils.showResultSnackbar(this, messageRes)

/** Offers [text] to the apps that can share plain text. */
fun shareText(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // The chooser shows even when a single app could handle the text; a null title leaves it to
    // the system default.
    context.startActivity(Intent.createChooser(intent, null))
}
