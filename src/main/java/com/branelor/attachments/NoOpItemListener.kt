/*
 * Shared Link listener whose invoke ignores its argument and does nothing.
 */
package com.branelor.attachments

import app.attachments.Link

object NoOpItemListener : (Link) -> Unit {
    override fun invoke(p1: Link) {
    }
}
