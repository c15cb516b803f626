package core

import android.view.View
import app.ui.AppUtils

/**
 * Shows [message] in a short snackbar on this view; an empty message shows nothing.
 */
fun View.showMessageSnackbar(message: String?) = AppUtils.showMessageSnackbar(this, message, false)
