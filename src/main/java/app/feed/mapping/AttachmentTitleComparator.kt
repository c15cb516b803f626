/*
 * Orders FilterModel items by ascending position only; no title is compared.
 */
package app.feed.mapping

import app.models.FilterModel
import java.util.Comparator

class AttachmentTitleComparator : Comparator<FilterModel> {
    override fun compare(attachment: FilterModel, otherAttachment: FilterModel): Int {
        return attachment.position.compareTo(otherAttachment.position)
    }
}
