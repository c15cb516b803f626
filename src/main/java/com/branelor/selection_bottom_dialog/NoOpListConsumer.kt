/*
 * Callback that accepts a list of NamedItem and ignores it; it is the default multi-selection
 * handler.
 */
package com.branelor.selection_bottom_dialog

import app.model.NamedItem

object NoOpListConsumer : ((List<NamedItem>) -> Unit) {
    override fun invoke(p1: List<NamedItem>) {

    }
}
