/*
 * Orders SectionModel items by ascending position; it compares exactly as ItemPositionComparator
 * does.
 */
package app.feed.mapping

import app.models.SectionModel
import java.util.Comparator

class ItemRankComparator : Comparator<SectionModel> {
    override fun compare(attachment: SectionModel, otherAttachment: SectionModel): Int {
        return attachment.position.compareTo(otherAttachment.position)
    }
}
