package classesmenu

import androidx.lifecycle.LiveData
import app.auth.models.AuthServiceUser

/** What the classes menu layout shows: the chosen child of a guardian, as a selector line. */
interface ClassesMenuState {
    /**
     * LiveData, so the layout reads the latest value and updates when it changes.
     */
    val selectedWard: LiveData<Ward>
    val authUser: LiveData<AuthServiceUser>
}
