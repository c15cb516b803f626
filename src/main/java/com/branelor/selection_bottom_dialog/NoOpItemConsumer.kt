/*
 * Callback that accepts one NamedItem and ignores it; it is the default single-selection handler.
 */
package com.branelor.selection_bottom_dialog

import app.model.NamedItem

object NoOpItemConsumer : (NamedItem) -> Unit {

    override fun invoke(p1: NamedItem) {

    }
}
