/*
 * Callback that accepts two NamedItem lists and ignores both; it is the default selection-change
 * handler.
 */
package com.branelor.selection_bottom_dialog

import app.model.NamedItem

object NoOpListPairConsumer : ((List<NamedItem>, List<NamedItem>) -> Unit) {
    override fun invoke(p1: List<NamedItem>, p2: List<NamedItem>) {

    }
}
