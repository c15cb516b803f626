package com.branelor.selection_bottom_dialog

import com.branelor.core_ui.models.IdName

/**
 * Default multi-selection callback that ignores the chosen list.
 */
object NoOpListConsumer : ((List<IdName>) -> Unit) {
    override fun invoke(p1: List<IdName>) {

    }
}
