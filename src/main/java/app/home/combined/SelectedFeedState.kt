package app.home.combined

import androidx.databinding.BaseObservable

/**
 * The feed chosen in the combined feed; bound views are told through notifyChange when it changes.
 */
class SelectedFeedState : BaseObservable() {
    /**
     * Setting it does not notify; bound views update only when notifyChange is called.
     */
    var selectedId: Long? = null
}
