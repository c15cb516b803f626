package com.branelor.selection_bottom_dialog

import com.branelor.core_ui.models.IdName

/**
 * Default single-selection callback that ignores the chosen item.
 */
object NoOpItemConsumer : (IdName) -> Unit {

    override fun invoke(p1: IdName) {

    }
}
