package app.ui

/**
 * Exposes only a read-only toggled flag.
 */
interface ToggleState {
    val isToggled: Boolean
}
