/*
 * Anything that can report whether it is currently toggled on.
 */
package app.ui

interface ToggleState {
    fun isToggled(): Boolean
}
