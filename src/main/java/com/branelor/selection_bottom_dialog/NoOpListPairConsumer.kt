package com.branelor.selection_bottom_dialog

import com.branelor.core_ui.models.IdName

/**
 * Default selection-change callback that ignores both lists.
 */
object NoOpListPairConsumer : ((List<IdName>, List<IdName>) -> Unit) {
    override fun invoke(p1: List<IdName>, p2: List<IdName>) {

    }
}
