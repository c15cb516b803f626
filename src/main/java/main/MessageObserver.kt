package main

import androidx.lifecycle.Observer
import app.ui.AppUtils
import com.branelor.app.main.activity.MainActivity

/**
 * Shows the main view model's messages (organization errors) in a snackbar; kind picks the owner.
 */
class MessageObserver(val kind: Int, val owner: Any) : Observer<String?> {
    override fun onChanged(value: String?) {
        when (kind) {
            // Kind 0 needs a MainActivity owner, or ClassCastException; other kinds ignore the
            // message.
            0 -> {
                val activity = owner as MainActivity
                AppUtils.showMessageSnackbar(activity.binding.root, value)
            }
        }
    }
}
