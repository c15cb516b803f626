package login

import android.widget.CompoundButton
import com.branelor.auth.login.ui.LoginFragment

/**
 * Keeps the sign-in screen's "remember me" choice in its view model.
 */
class RememberMeListener(private val fragment: LoginFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Runs on every change, including setChecked calls made in code.
        fragment.viewModel.setRememberMe(isChecked)
    }
}
