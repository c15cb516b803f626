/*
 * Callback that takes no arguments and does nothing; it is the default onNoFilterSelected handler.
 */
package com.branelor.selection_bottom_dialog

object NoOpAction : (() -> Unit) {
    override fun invoke() {

    }
}
