package app.ui

/**
 * A screen the activity asks before it handles back itself; a screen that also keeps a toggled
 * state (an open search, web history) answers through it.
 */
interface DismissibleSheet {
    /**
     * A sheet that is not a ToggleState can always go back.
     */
    fun canGoBack(): Boolean = (this as? ToggleState)?.isToggled() ?: true
}
