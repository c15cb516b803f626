/*
 * Orders SectionModel items by ascending position; equal positions compare as zero.
 */
package app.feed.mapping

import app.models.SectionModel
import java.util.Comparator

class ItemPositionComparator : Comparator<SectionModel> {
    override fun compare(attachment: SectionModel, otherAttachment: SectionModel): Int {
        return attachment.position.compareTo(otherAttachment.position)
    }
}
